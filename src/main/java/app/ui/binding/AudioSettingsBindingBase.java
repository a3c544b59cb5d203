/*
 * Holds final references to the settings screen's rows, switches and result texts, all assigned
 * once in the constructor. A concrete binding maps the layout, casts each slot and calls this
 * constructor with the views in its fixed parameter order. The local field count is passed
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must pass a local field count matching the observables they register;
 * AudioSettingsBinding passes 0.
 */
public abstract class AudioSettingsBindingBase extends ViewDataBinding {

    /**
     * In AudioSettingsBinding this receives slot 26, bt_audio_noisesuppressor.
     */
    public final ConstraintLayout brNoiseSuppressor;
    /**
     * Receives slot 1, bt_back, in AudioSettingsBinding.
     */
    public final AppCompatImageView backButton;
    public final ConstraintLayout btnAudioBrightness;
    public final ConstraintLayout btnAudioChancel;
    public final ConstraintLayout btnAudioFormat;
    public final ConstraintLayout btnAudioSamplerate;
    public final ConstraintLayout btnAudioSource;
    public final ConstraintLayout btnCall;
    /**
     * Receives slot 21, sw_audio_brightness, in AudioSettingsBinding.
     */
    public final SwitchCompat brightnessSwitch;
    public final SwitchCompat swAudioNoisesuppressor;
    /**
     * Receives slot 25, sw_call, in AudioSettingsBinding.
     */
    public final SwitchCompat callSwitch;
    public final AppCompatTextView tvChancelResult;
    public final AppCompatTextView tvFormatResult;
    public final AppCompatTextView tvPro;
    public final AppCompatTextView tvRateResult;
    public final AppCompatTextView tvSourceResult;

    /**
     * Arguments are positional and many share a type (seventeen AppCompatTextView, eight
     * ConstraintLayout, three SwitchCompat), so a swapped pair still compiles and shows up only as
     * the wrong view in the wrong field.
     */
    public AudioSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, ConstraintLayout brNoiseSuppressor, AppCompatImageView backButton, ConstraintLayout btnAudioBrightness, ConstraintLayout btnAudioChancel, ConstraintLayout btnAudioFormat, ConstraintLayout btnAudioSamplerate, ConstraintLayout btnAudioSource, ConstraintLayout btnCall, ConstraintLayout constraintLayout3, SwitchCompat brightnessSwitch, SwitchCompat swAudioNoisesuppressor, SwitchCompat callSwitch, AppCompatTextView tvAudiobrightness,
                                       AppCompatTextView tvAudiochannel, AppCompatTextView tvAudioformat, AppCompatTextView tvAudiosamplerate, AppCompatTextView tvBrightness, AppCompatTextView tvCall, AppCompatTextView tvCallMessage, AppCompatTextView tvChancelResult, AppCompatTextView tvFormatResult, AppCompatTextView tvNoisesuppressor, AppCompatTextView tvPath, AppCompatTextView tvPathResult, AppCompatTextView tvPro, AppCompatTextView tvRateResult, AppCompatTextView tvSourceResult
    ) {
        // Must run before any field assignment; the local field count tells ViewDataBinding how
        // many observable fields the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.brNoiseSuppressor = brNoiseSuppressor;
        this.backButton = backButton;
        this.btnAudioBrightness = btnAudioBrightness;
        this.btnAudioChancel = btnAudioChancel;
        this.btnAudioFormat = btnAudioFormat;
        this.btnAudioSamplerate = btnAudioSamplerate;
        this.btnAudioSource = btnAudioSource;
        this.btnCall = btnCall;
        this.brightnessSwitch = brightnessSwitch;
        this.swAudioNoisesuppressor = swAudioNoisesuppressor;
        this.callSwitch = callSwitch;
        this.tvChancelResult = tvChancelResult;
        this.tvFormatResult = tvFormatResult;
        this.tvPro = tvPro;
        this.tvRateResult = tvRateResult;
        this.tvSourceResult = tvSourceResult;
    }
}
