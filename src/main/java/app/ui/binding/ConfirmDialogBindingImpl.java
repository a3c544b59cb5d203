package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.musjoy.voice.changer.R;

/**
 * Binding for a dialog with three text views and no variables, so the single flag is its only
 * state.
 */
public class ConfirmDialogBindingImpl extends TitleSubtitleBinding {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView2, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_yesiwant, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the highest slot in sViewsWithIds plus one, with slot 0 for the root; adding a view
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In TitleSubtitleBinding's order: appCompatTextView2 is slot 1, tvCancel slot 2 and
        // tvYesiwant slot 3.
        super(bindingComponent, root, 0
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[1]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under the dataBinding key.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones field default with the one flag, so hasPendingBindings()
                // reports work until the first executeBindings() call.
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

    /**
     * True only between construction and the first executeBindings() call, since nothing here
     * raises the flag again.
     */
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
