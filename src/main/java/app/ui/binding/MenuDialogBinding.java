/*
 * Exposes a menu dialog's root LinearLayout and its girdView grid as fields, and inflates the
 * dialog_menu layout into a binding with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public abstract class MenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final GridView girdView;

  public MenuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, GridView girdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.girdView = girdView;
  }

  public static MenuDialogBinding inflate(LayoutInflater inflater) {
    // The null parent and false attach flag leave the caller to add the returned root view; the
    // cast holds only if the layout yields this binding type.
    return (MenuDialogBinding) inflateInternal(inflater, R.layout.dialog_menu, null, false, DataBindingUtil.getDefaultComponent());
  }
}
