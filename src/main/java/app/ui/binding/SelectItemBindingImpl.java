/*
 * Binds the spinner item layout, which has no observed data. A local field count of 0 means
 * nothing is registered, onFieldChange always returns false, and executeBindings only clears the
 * dirty bits. Its real work is collecting the five views, with the root RelativeLayout in slot 0
 * and the rest in slots 1 to 4 by id, and tagging the root so the binding can be found from it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public class SelectItemBindingImpl extends SpinnerItemBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ll_layout, 1);
        sViewIds.put(R.id.iv_add, 2);
        sViewIds.put(R.id.tv_title, 3);
        sViewIds.put(R.id.bt_select, 4);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout rootLayout;

    public SelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewIds));
    }

    private SelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x1 is the only bit used; it keeps hasPendingBindings true until the first
        // executeBindings clears it.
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
