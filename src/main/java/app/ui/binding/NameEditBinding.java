/*
 * Exposes three views of the name edit layout as final fields: a text field and two texts. They
 * come from a positional constructor that the subclass fills from mapped slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NameEditBinding extends ViewDataBinding {
  public final AppCompatEditText nameEdit;
  public final AppCompatTextView cancelText;
  public final AppCompatTextView saveText;
  public NameEditBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView4,
      AppCompatEditText nameEdit, AppCompatTextView cancelText, AppCompatTextView saveText) {
    // The two leading text parameters are not stored. Four of the five view parameters are
    // AppCompatTextView, so only their order keeps each in place.
    super(bindingComponent, root, localFieldCount);
    this.nameEdit = nameEdit;
    this.cancelText = cancelText;
    this.saveText = saveText;
  }

}
