/*
 * Holds the three text views of a delete dialog layout as final fields, each set once by the
 * constructor from views a subclass has already found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final AppCompatTextView confirmView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Subclasses must pass views in this order; DeleteDialogBindingImpl passes slots 2, 3 and 1.
   */
  public DeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelView, AppCompatTextView confirmView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.titleView = titleView;
  }
}
