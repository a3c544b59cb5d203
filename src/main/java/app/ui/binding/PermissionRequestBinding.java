/*
 * Gives typed access to the views of a permission request layout, filled once through the
 * constructor by a subclass that has already located them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps denyButton, grantView and tvPermission; appCompatTextView2 and tvPermissionContent are accepted for argument
 * position only.
 */
public abstract class PermissionRequestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView denyButton;

  /**
   * The grant view is a button, unlike the text views around it.
   */
  @NonNull
  public final AppCompatButton grantView;

  @NonNull
  public final AppCompatTextView tvPermission;

  /**
   * Subclasses must match this order; PermissionRequestBindingImpl passes slots 1, 5, 4, 2 and 3.
   */
  public PermissionRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatTextView2, AppCompatTextView denyButton, AppCompatButton grantView,
      AppCompatTextView tvPermission, AppCompatTextView tvPermissionContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.denyButton = denyButton;
    this.grantView = grantView;
    this.tvPermission = tvPermission;
  }
}
