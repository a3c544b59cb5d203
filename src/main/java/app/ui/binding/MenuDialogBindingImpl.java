package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.musjoy.voice.changer.R;

/**
 * The root LinearLayout is exposed as rootLayout, so there is no mboundView0 field.
 */
public class MenuDialogBindingImpl extends MenuDialogBinding {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gird_view, 1);
    }

    public MenuDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and gird_view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }
    private MenuDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.LinearLayout) bindings[0]
            ,(android.widget.GridView) bindings[1]
            );
        // Clears the root's tag, then stores this binding on the same view under the dataBinding
        // key.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones default with the one flag, cleared by the first
                // executeBindings() call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // nothing is bound; only the dirty flags are cleared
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
        }
        return false;
    }

    // no observable fields
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
