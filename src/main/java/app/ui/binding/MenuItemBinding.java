/*
 * Exposes the views of one menu item row, a root layout with two icons and a title, and inflates
 * item_menu into a binding whose root is not attached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView secondIconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Parameters put iconView second, ahead of secondIconView and titleView; MenuItemBindingImpl
   * passes slots 0 to 3 in this order.
   */
  public MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconView, AppCompatImageView secondIconView,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.secondIconView = secondIconView;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public static MenuItemBinding inflate(LayoutInflater inflater) {
    // The null parent and false mean the returned root is not added to any view group.
    return (MenuItemBinding) inflateInternal(inflater, R.layout.item_menu, null, false, DataBindingUtil.getDefaultComponent());
  }
}
