/*
 * Holds four views of the tag edit layout: a text field, a close image, a list and a save text.
 * They are passed positionally by a subclass that maps the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TagEditBinding extends ViewDataBinding {
  public final AppCompatEditText tagEdit;
  public final AppCompatImageView closeImage;
  public final RecyclerView recyclerView;
  public final AppCompatTextView saveText;
  public TagEditBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout csLayoutAll, AppCompatEditText tagEdit, AppCompatImageView closeImage,
      RecyclerView recyclerView, AppCompatTextView addTagText, AppCompatTextView saveText) {
    // csLayoutAll and addTagText get no field. Only the two AppCompatTextView parameters share a
    // type, so swapping addTagText and saveText would still compile.
    super(bindingComponent, root, localFieldCount);
    this.tagEdit = tagEdit;
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
    this.saveText = saveText;
  }

}
