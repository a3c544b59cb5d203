/*
 * Concrete binding for the retag layout. The static id map tells mapBindings which slot each view
 * lands in, and the constructor hands those views to RetagVoiceBinding and tags the root.
 * dirtyFlags tracks whether the first bind is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

/**
 * A binding with no local fields: onFieldChange() never reports a change and executeBindings()
 * only clears the pending bit.
 */
public class RetagVoiceBindingImpl extends RetagVoiceBinding {

    /**
     * Maps each view id to its index in the array that mapBindings returns; the root is not
     * listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // With the root at 0, slots run 0 to 5, one less than the 6 passed below.
        sViewsWithIds.put(R.id.appCompatTextView2, 1);
        sViewsWithIds.put(R.id.tv_tag, 2);
        sViewsWithIds.put(R.id.edt_tag, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
    }

    public final ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor narrows the value to the first-bind bit; it is read
     * and written under this object's lock.
     */
    public long dirtyFlags = -1L;

    public RetagVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the views under root and returns them indexed as sViewsWithIds says.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private RetagVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the views go in the parent's order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
        );
        // Slot 0 always holds the root view, which is a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag; the keyed dataBinding tag set next is the one kept.
        this.rootLayout.setTag(null);
        // The keyed tag lets this binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The single first-bind bit keeps hasPendingBindings() true until executeBindings()
            // first runs.
            this.dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the flag set just above.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings writes under.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so binding only marks the views as up to date.
            this.dirtyFlags = 0;
        }
    }
}
