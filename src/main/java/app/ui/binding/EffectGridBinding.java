/*
 * Abstract base for a preset grid screen with playback controls: nine views are fixed at
 * construction, while the view model is a plain mutable field. A concrete binding supplies
 * setViewModel() and decides how a new model reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.voicechanger.viewmodel.VoiceChangerViewModel;

public abstract class EffectGridBinding extends ViewDataBinding {
    /**
     * Public and non-final, so it starts null; assigning it directly skips whatever the concrete
     * setViewModel() does.
     */
    public VoiceChangerViewModel viewModel;

    // UI components
    public final AppCompatImageView closeButton;
    public final AppCompatImageView btPlayAndPause;
    public final AppCompatButton btSave;
    public final GridView presetGrid;
    public final SeekBar seekbar;
    public final AppCompatTextView presetTitle;
    public final AppCompatTextView tvDurationHeard;
    public final AppCompatTextView tvDurationSum;
    public final AppCompatTextView statusText;

    /**
     * Arguments are positional; the four text views share one type, so swapping two of them still
     * compiles.
     */
    public EffectGridBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView closeButton, AppCompatImageView btPlayAndPause, AppCompatButton btSave, ConstraintLayout layout, GridView presetGrid, SeekBar seekbar, AppCompatTextView presetTitle, AppCompatTextView tvDurationHeard, AppCompatTextView tvDurationSum, AppCompatTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.btPlayAndPause = btPlayAndPause;
        this.btSave = btSave;
        this.presetGrid = presetGrid;
        this.seekbar = seekbar;
        this.presetTitle = presetTitle;
        this.tvDurationHeard = tvDurationHeard;
        this.tvDurationSum = tvDurationSum;
        this.statusText = statusText;
    }

    /**
     * Left to the concrete binding, which owns any dirty flags and rebind requests.
     */
    public abstract void setViewModel(VoiceChangerViewModel viewModel);
}
