/*
 * Maps ten tagged search views plus the root into an 11-slot array, passes them to
 * SearchBindingBase and registers this object as the root's binding. The constructor sets a single
 * pending bit and requests a rebind. hasPendingBindings() and executeBindings() share dirtyFlags
 * under the lock on this object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.musjoy.voice.changer.R;

/**
 * Static layout with nothing to observe: onFieldChange() always returns false and executeBindings()
 * only clears the pending bit.
 */
public class SearchBinding extends SearchBindingBase {

    /**
     * Slot 0 is the root; the tagged views take slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bt_back, 2);
        sViewsWithIds.put(R.id.edt_search, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.iv_search_not_file, 5);
        sViewsWithIds.put(R.id.tv_search_not_file, 6);
        sViewsWithIds.put(R.id.cs_layout_empty, 7);
        sViewsWithIds.put(R.id.appCompatImageView, 8);
        sViewsWithIds.put(R.id.appCompatTextView3, 9);
        sViewsWithIds.put(R.id.tv_create_voice, 10);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Overwritten with 0x1 in the constructor before any rebind, so -1 is never observed.
     */
    public long dirtyFlags = -1L;

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 covers slots 0 to 10; adding a view with slot 11 needs this raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
    }

    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Casts follow SearchBindingBase's parameter order, not slot order:
        // slot 5 goes to ivSearchNotFile and slot 1 to toolbar.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (AppCompatEditText) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (RecyclerView) bindings[4]
                , (CardView) bindings[1]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[6]
        );
        // The root layout comes from slot 0, and its plain tag is cleared after mapping.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The keyed tag lets code holding only the root view find this binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-bind bit, so hasPendingBindings() stays true until executeBindings()
            // clears it.
            this.dirtyFlags = 0x1L;
        }
        // Scheduled after the flag is set, so the rebind sees pending work.
        this.requestRebind();
    }

    /**
     * Read under the same lock the constructor and executeBindings() use.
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
     * No local fields are registered, so no observable can call in here with work.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole bind; afterwards hasPendingBindings() returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
