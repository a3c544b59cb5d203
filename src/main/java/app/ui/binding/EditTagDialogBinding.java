package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps only nameEdit, tagView, titleView and tvSave.
 */
public abstract class EditTagDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatTextView tagView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * cancelView, saveView and tvTag are accepted so the argument positions line up, but they are
   * not stored.
   */
  public EditTagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelView, AppCompatTextView saveView, AppCompatEditText nameEdit,
      AppCompatTextView tagView, AppCompatTextView titleView, AppCompatTextView tvSave,
      AppCompatTextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.tagView = tagView;
    this.titleView = titleView;
    this.tvSave = tvSave;
  }
}
