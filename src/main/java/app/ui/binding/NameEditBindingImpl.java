/*
 * Builds the name edit binding. Five ids map to slots 1 to 5, and mapBindings fills a 6-slot array
 * with the root in slot 0. The constructor passes slots 1 to 5 in order to the base class and
 * keeps the root in its own field. It then tags the root with itself and sets one dirty bit with
 * requestRebind to schedule a first pass, which only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public class NameEditBindingImpl extends NameEditBinding {
  public long dirtyFlags = -1L;

  /**
   * Holds slot 0, the root view, because the base class has no field for it.
   */
  public final ConstraintLayout rootLayout;

  public static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.appCompatTextView2, 1);
    viewIdsMap.put(R.id.appCompatTextView4, 2);
    viewIdsMap.put(R.id.edt_name, 3);
    viewIdsMap.put(R.id.tv_cancel, 4);
    viewIdsMap.put(R.id.tv_save, 5);
  }

  public NameEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: index 0 for the root, plus one for each of the five entries in viewIdsMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, viewIdsMap));
  }

  private NameEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatEditText) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    // Sets 1 under the same lock that executeBindings and hasPendingBindings take.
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
        // Returns true while any flag bit is set, which is from construction until
        // executeBindings() clears them.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // There are no observed fields, so every change is declined and no rebind follows.
    switch (localFieldId) {
      default: 
        return false;
    }
  }

}
