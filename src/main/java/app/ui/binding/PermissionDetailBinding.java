/*
 * Keeps only the grant view of a permission detail layout; the other four views passed to the
 * constructor fill argument positions and are dropped.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView grantView;

  /**
   * The first parameter is typed as an image view despite its name.
   */
  public PermissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatTextView2, AppCompatTextView grantView,
      AppCompatTextView tvPermissionAndroid11, AppCompatTextView tvPermissionContent,
      AppCompatTextView tvPermissionHd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grantView = grantView;
  }
}
