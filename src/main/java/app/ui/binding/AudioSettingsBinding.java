/*
 * Maps the settings layout's tagged views into an array, hands them by position to
 * AudioSettingsBindingBase, and registers this object as the root view's binding. The dirtyFlags
 * field is the only state: the constructor sets the first-bind bit and requests a rebind,
 * hasPendingBindings() reads it, and executeBindings() clears it. All three steps that touch the
 * flags take the lock on this object. No view content is written by this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

/**
 * Settings screen binding with no local fields: onFieldChange() returns false for every change and
 * executeBindings() only clears the first-bind bit.
 */
public class AudioSettingsBinding extends AudioSettingsBindingBase {

    /**
     * Maps each layout id to its slot in the array built by mapBindings. Slot 0 is left for the
     * root, and the tagged views use slots 1 to 29.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bt_back, 1);
        sViewsWithIds.put(R.id.appCompatTextView5, 2);
        sViewsWithIds.put(R.id.btn_audio_source, 3);
        sViewsWithIds.put(R.id.appCompatTextView6, 4);
        sViewsWithIds.put(R.id.tv_source_result, 5);
        sViewsWithIds.put(R.id.btn_audio_samplerate, 6);
        sViewsWithIds.put(R.id.tv_audiosamplerate, 7);
        sViewsWithIds.put(R.id.tv_rate_result, 8);
        sViewsWithIds.put(R.id.btn_audio_format, 9);
        sViewsWithIds.put(R.id.tv_audioformat, 10);
        sViewsWithIds.put(R.id.tv_format_result, 11);
        sViewsWithIds.put(R.id.btn_audio_chancel, 12);
        sViewsWithIds.put(R.id.tv_audiochannel, 13);
        sViewsWithIds.put(R.id.tv_chancel_result, 14);
        sViewsWithIds.put(R.id.constraintLayout3, 15);
        sViewsWithIds.put(R.id.tv_path, 16);
        sViewsWithIds.put(R.id.tv_path_result, 17);
        sViewsWithIds.put(R.id.btn_audio_brightness, 18);
        sViewsWithIds.put(R.id.tv_audiobrightness, 19);
        sViewsWithIds.put(R.id.tv_brightness, 20);
        sViewsWithIds.put(R.id.sw_audio_brightness, 21);
        sViewsWithIds.put(R.id.btn_call, 22);
        sViewsWithIds.put(R.id.tv_call, 23);
        sViewsWithIds.put(R.id.tv_call_message, 24);
        sViewsWithIds.put(R.id.sw_call, 25);
        sViewsWithIds.put(R.id.bt_audio_noisesuppressor, 26);
        sViewsWithIds.put(R.id.tv_noisesuppressor, 27);
        sViewsWithIds.put(R.id.tv_pro, 28);
        sViewsWithIds.put(R.id.sw_audio_noisesuppressor, 29);
    }

    /**
     * Slot 0 of the bindings array, the root ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The -1 initializer never survives construction, because the constructor overwrites it with
     * 0x1 before requesting a rebind.
     */
    public long dirtyFlags = -1L;

    public AudioSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 is the array length: slots 0 to 29. A view given slot 30 or higher would need this
        // number raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sViewsWithIds));
    }

    private AudioSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. Casts follow the base constructor's
        // parameter order, not slot order: for example, slot 26 (bt_audio_noisesuppressor) goes
        // third, into brNoiseSuppressor, and slot 1 (bt_back) fourth, into backButton.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[26]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[15]
                , (SwitchCompat) bindings[21]
                , (SwitchCompat) bindings[29]
                , (SwitchCompat) bindings[25]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[5]
        );
        // The root is cast from slot 0 and its plain tag is cleared once mapping is done.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stored under the keyed R.id.dataBinding tag, which is separate from the plain tag
        // cleared above, so later lookups on this root can find the binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-bind bit, so hasPendingBindings() is true until the first
            // executeBindings().
            this.dirtyFlags = 0x1L;
        }
        // The flag is already set, so the rebind scheduled here finds pending work.
        this.requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings(), since nothing else in this
     * class sets a bit.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, clearing the flag is all a bind does; afterwards
     * hasPendingBindings() returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
