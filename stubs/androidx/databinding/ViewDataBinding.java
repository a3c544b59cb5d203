// Stands in for the androidx.databinding runtime's ViewDataBinding, which no registry here serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.musjoy.voice.changer.R;

/**
 * Base of the generated bindings: holds the layout root, collects the layout's views into slots,
 * and re-runs executeBindings() on the main thread when a bound variable or an observed LiveData
 * changes.
 */
public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    public final View root;

    /** The LiveData each local field slot observes, or null. */
    private final LiveData<?>[] liveDataFields;
    private final Observer<Object>[] liveDataObservers;
    private LifecycleOwner lifecycleOwner;
    /** Set while a LiveData is being observed, which may deliver its current value at once. */
    private boolean registeringLiveData;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private boolean executingBindings;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // Binds even when the root is detached from its window, whereas the library defers the
            // rebind until the root is reattached.
            executePendingBindings();
        }
    };

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.liveDataFields = new LiveData<?>[localFieldCount];
        this.liveDataObservers = new Observer[localFieldCount];
    }

    /**
     * Collects the views of a layout into an array of numBindings slots: slot 0 is the root, a view
     * tagged "binding_N" goes to slot N, and a view whose id is in viewsWithIds goes to that slot.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The binding stored on a layout root by its constructor, or null. */
    static ViewDataBinding getBinding(View view) {
        return view != null ? (ViewDataBinding) view.getTag(R.id.dataBinding) : null;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent);
    }

    /** Writes the pending changes to the views. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks the change of the observed value in local field slot localFieldId; true to rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Schedules one executePendingBindings on the main thread. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posts on a main-looper Handler whatever the lifecycle owner's state. The library returns
        // without scheduling while the owner is not yet started, and on newer platforms uses a
        // Choreographer frame callback instead.
        uiHandler.post(rebindRunnable);
    }

    /** Runs executeBindings() now if anything is pending. Call on the main thread. */
    public void executePendingBindings() {
        if (executingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executingBindings = true;
        try {
            executeBindings();
        } finally {
            executingBindings = false;
        }
    }

    /** The owner whose lifecycle the observed LiveData follow; null stops observing them. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        this.lifecycleOwner = lifecycleOwner;
        for (int i = 0; i < liveDataFields.length; i++) {
            LiveData<?> liveData = liveDataFields[i];
            if (liveData != null) {
                liveData.removeObserver(liveDataObservers[i]);
                observe(liveData, liveDataObservers[i]);
            }
        }
    }

    /**
     * Makes local field slot localFieldId follow liveData (null: nothing) with the lifecycle owner;
     * a new value marks the slot through onFieldChange() and requests a rebind.
     */
    protected void updateLiveDataRegistration(final int localFieldId, LiveData<?> liveData) {
        LiveData<?> current = liveDataFields[localFieldId];
        if (current == liveData) {
            return;
        }
        if (current != null) {
            current.removeObserver(liveDataObservers[localFieldId]);
        }
        liveDataFields[localFieldId] = liveData;
        if (liveData == null) {
            return;
        }
        if (liveDataObservers[localFieldId] == null) {
            liveDataObservers[localFieldId] = new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    // The bind pass that registers the LiveData reads its current value itself.
                    if (registeringLiveData) {
                        return;
                    }
                    if (onFieldChange(localFieldId, liveDataFields[localFieldId], 0)) {
                        requestRebind();
                    }
                }
            };
        }
        registeringLiveData = true;
        try {
            observe(liveData, liveDataObservers[localFieldId]);
        } finally {
            registeringLiveData = false;
        }
    }

    private void observe(LiveData<?> liveData, Observer<Object> observer) {
        if (lifecycleOwner != null) {
            liveData.observe(lifecycleOwner, observer);
        }
    }

    /**
     * Tells property-change callbacks that a bound variable changed. This stand-in takes no such
     * callbacks (nothing registers one), so there is no one to tell; the rebind is requested by
     * the setter itself.
     */
    public void notifyPropertyChanged(int fieldId) {
    }
}
