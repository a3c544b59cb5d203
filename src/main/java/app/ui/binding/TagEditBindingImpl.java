/*
 * Builds the tag edit binding. Six view ids map to slots 1 to 6, and mapBindings fills a 7-slot
 * array with the root in slot 0. The constructor casts the slots into the base class in its own
 * parameter order and keeps the root in a local field. It then tags the root with itself and sets
 * a dirty bit with requestRebind to schedule a first pass. That pass only clears dirtyFlags, since
 * the layout has no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.musjoy.voice.changer.R;

public class TagEditBindingImpl extends TagEditBinding {
  public long dirtyFlags = -1L;

  /**
   * Holds slot 0. csLayoutAll in the base comes from slot 1, which is a separate ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.cs_layout_all, 1);
    viewIdsMap.put(R.id.tv_add_tag, 2);
    viewIdsMap.put(R.id.edt_tag, 3);
    viewIdsMap.put(R.id.tv_save, 4);
    viewIdsMap.put(R.id.recyclerview, 5);
    viewIdsMap.put(R.id.iv_close, 6);
  }

  public TagEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIdsMap));
  }

  private TagEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order here is 1, 3, 6, 5, 2, 4. It matches the base parameters csLayoutAll,
    // tagEdit, closeImage, recyclerView, addTagText and saveText.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (AppCompatEditText) bindings[3]
        , (AppCompatImageView) bindings[6]
        , (RecyclerView) bindings[5]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets 1 under the lock that executeBindings and hasPendingBindings take, so the state is
    // pending until the first pass.
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // There are no observables, so every id falls to default and returns false.
    switch (localFieldId) {
      default: 
        return false;
    }
  }

}
