/*
 * Connects a permission request layout to PermissionRequestBinding without any data expressions.
 * The id table places five views in slots 1 to 5 of the array that mapBindings builds. The private
 * constructor hands them to the superclass in its parameter order, keeps slot 0 as the root layout
 * and tags the root with this binding. One dirty flag, set during construction and cleared by
 * executeBindings, is all that hasPendingBindings checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.musjoy.voice.changer.R;

public class PermissionRequestBindingImpl extends PermissionRequestBinding {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView2, 1);
        sViewsWithIds.put(R.id.tv_permission, 2);
        sViewsWithIds.put(R.id.tv_permission_content, 3);
        sViewsWithIds.put(R.id.bt_grant, 4);
        sViewsWithIds.put(R.id.bt_deny, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PermissionRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6: the root in slot 0 and the five listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private PermissionRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bt_deny from slot 5 becomes denyButton and bt_grant from slot 4 becomes grantView, since
        // the arguments follow the superclass order rather than slot order.
        super(bindingComponent, root, 0
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[5]
            ,(androidx.appcompat.widget.AppCompatButton) bindings[4]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Locks on this, as executeBindings and hasPendingBindings do, so writes and reads of the
        // flag do not interleave.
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
