/*
 * Binds the tag dialog layout, which observes no data. It maps the six views by id into slots 0 to
 * 5, hands five of them to the base class and keeps the ConstraintLayout root itself.
 * executeBindings only clears the dirty bits, and onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public class TagDialogBindingImpl extends TagDialogBinding  {

    /**
     * Every child view is found by id through this map, in slots 1 to 5; slot 0 holds the root.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.appCompatTextView2, 1);
        sViewIds.put(R.id.tv_tag, 2);
        sViewIds.put(R.id.edt_tag, 3);
        sViewIds.put(R.id.tv_cancel, 4);
        sViewIds.put(R.id.tv_save, 5);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TagDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewIds));
    }

    private TagDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the slot order: slots 1, 3, 4, 5 and 2 go to the base
        // constructor's appCompatTextView2, edtTag, tvCancel, tvSave and tvTag parameters.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Setting 0x1 keeps hasPendingBindings true until the first scheduled executeBindings
        // zeroes it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
