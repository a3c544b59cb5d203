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

/**
 * Base for the effect grid screen. The views are final, while viewModel is not set by this
 * constructor and starts null.
 */
public abstract class EffectGridBinding extends ViewDataBinding {
    public VoiceChangerViewModel viewModel;

    // UI components
    public final AppCompatImageView closeButton;
    public final AppCompatImageView saveButton;
    public final AppCompatButton actionButton;
    public final GridView presetGrid;
    public final SeekBar volumeSeekBar;
    public final AppCompatTextView presetTitle;
    public final AppCompatTextView volumeLabel;
    public final AppCompatTextView infoText;
    public final AppCompatTextView statusText;

    /**
     * Arguments are positional; layout is the fourth and the remaining views follow it, so
     * subclass casts must keep this order.
     */
    public EffectGridBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView closeButton, AppCompatImageView saveButton, AppCompatButton actionButton, ConstraintLayout layout, GridView presetGrid, SeekBar volumeSeekBar, AppCompatTextView presetTitle, AppCompatTextView volumeLabel, AppCompatTextView infoText, AppCompatTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.actionButton = actionButton;
        this.presetGrid = presetGrid;
        this.volumeSeekBar = volumeSeekBar;
        this.presetTitle = presetTitle;
        this.volumeLabel = volumeLabel;
        this.infoText = infoText;
        this.statusText = statusText;
    }

    /**
     * Each concrete binding decides how a new or null model reaches the views.
     */
    public abstract void setViewModel(VoiceChangerViewModel viewModel);
}
