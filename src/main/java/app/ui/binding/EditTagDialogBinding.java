package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps only nameEdit, tagView, tvCancel and tvSave.
 */
public abstract class EditTagDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatTextView tagView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * appCompatTextView2, appCompatTextView4 and tvTag are accepted so the argument positions line up, but they are
   * not stored.
   */
  public EditTagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView4, AppCompatEditText nameEdit,
      AppCompatTextView tagView, AppCompatTextView tvCancel, AppCompatTextView tvSave,
      AppCompatTextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.tagView = tagView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }
}
