/*
 * Maps seven tagged list views plus the root into an eight-slot array, hands them by position to
 * RecyclerLoadingBinding and registers this object as the root's binding. The constructor sets a
 * pending bit and requests a rebind. hasPendingBindings() and executeBindings() read and clear
 * that bit under the lock on this object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.musjoy.voice.changer.R;

/**
 * List screen binding with no local fields: executeBindings() only clears the pending bit.
 */
public class VoiceListBinding extends RecyclerLoadingBinding {

    /**
     * Slot 0 is the root; the tagged views take slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.progress_load, 2);
        sViewsWithIds.put(R.id.cs_layout_empty, 3);
        sViewsWithIds.put(R.id.appCompatImageView, 4);
        sViewsWithIds.put(R.id.appCompatTextView3, 5);
        sViewsWithIds.put(R.id.tv_create_voice, 6);
        sViewsWithIds.put(R.id.card_ads, 7);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Replaced by 0x1 in the constructor before the first rebind.
     */
    public long dirtyFlags = -1L;

    public VoiceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the array length for slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }

    private VoiceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Casts follow RecyclerLoadingBinding's parameter order: slot 4 comes
        // first, and slot 7 (card_ads) lands in adContainer.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (FrameLayout) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[6]
        );
        // The root comes from slot 0, and its plain tag is cleared once mapping is done.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stored under the keyed R.id.dataBinding tag so the binding can be found from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One first-bind bit, so hasPendingBindings() reports pending work until
            // executeBindings() runs.
            this.dirtyFlags = 0x1L;
        }
        // Requested after the flag is set, so the scheduled bind finds work.
        this.requestRebind();
    }

    /**
     * Reads the flags under the lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is observed, so every change is reported as unhandled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is all a bind does; nothing in this class sets it again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
