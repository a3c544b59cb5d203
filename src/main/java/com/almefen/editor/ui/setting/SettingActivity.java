/*
 * Settings screen for audio recording: it shows the saved source, sample rate, encoding and
 * channel choices as text, keeps three boolean preferences in switches, and gives each tap to a
 * separate listener object that receives the activity. initViews builds four single-choice
 * selector dialogs, each tied to a preference key and a collection of option names. initData fills
 * the labels, starts the pulse on tvPro and wires the listeners, and skips all of it when binding
 * is null. onResume reads the switch states from SettingsStore again each time the screen comes
 * back.
 */
package com.almefen.editor.ui.setting;

import android.animation.ValueAnimator;

import androidx.fragment.app.DialogFragment;

import app.recorder.RecordOptions;
import app.prefs.SettingsStore;
import app.ui.base.BaseActivity;
import app.ui.binding.AudioSettingsBindingBase;
import app.ui.dialog.SingleChoiceDialog;
import app.setting.AudioChannelClickListener;
import app.setting.AudioFormatClickListener;
import app.setting.CallCheckListener;
import app.setting.CallClickListener;
import app.setting.NoiseSuppressorCheckListener;
import app.setting.NoiseSuppressorClickListener;
import app.setting.SamplerateClickListener;
import app.setting.ScreenBrightnessCheckListener;
import app.setting.SettingBackClickListener;
import app.setting.SettingViewModel;
import app.setting.SourceResultClickListener;
import app.setting.BrightnessClickListener;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import com.musjoy.voice.changer.R;

public class SettingActivity extends BaseActivity<AudioSettingsBindingBase, SettingViewModel>  implements SingleChoiceDialog.OnOptionSelectedListener {

    /**
     * Built once in initViews and public, so any code holding the activity, such as the row
     * listeners, can reach them.
     */
    public DialogFragment audioSourceSelector;
    public DialogFragment audioEncodingSelector;
    public DialogFragment sampleRateSelector;
    public DialogFragment channelsSelector;
    /** The pulse on tvPro, kept so a choice made in a selector dialog refreshes the labels. */
    public ViewAnimator animation;

    // Static accessors for the activity's binding, used by the rows' click listeners
    public static AudioSettingsBindingBase getBrightnessBinding(SettingActivity activity) {
        return activity.binding;
    }

    /**
     * Returns the same binding object as getBrightnessBinding and getNoiseSuppressorBinding; the
     * three accessors differ only in name.
     */
    public static AudioSettingsBindingBase getCallBinding(SettingActivity activity) {
        return activity.binding;
    }

    public static AudioSettingsBindingBase getNoiseSuppressorBinding(SettingActivity activity) {
        return activity.binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(binding!=null){
            // Switch states come from the keys screenBrightness, call and noiseSuppressorActive,
            // each false when absent. They are read again on every resume, so a value changed
            // elsewhere shows when the user returns.
            binding.brightnessSwitch.setChecked(SettingsStore.getInstance().prefs.getBoolean("screenBrightness", false));
            binding.callSwitch.setChecked(SettingsStore.getInstance().prefs.getBoolean("call", false));
            binding.swAudioNoisesuppressor.setChecked(SettingsStore.getInstance().prefs.getBoolean("noiseSuppressorActive", false));
        }

    }

    /**
     * Fills the four summary labels from the saved recording options, then builds the animation on
     * tvPro.
     */
    public final ViewAnimator buildAnimation() {
        // Each label is looked up in its names collection by the saved option value, so the label
        // and the selector dialog built from the same collection in initViews use the same
        // wording.
        binding.tvSourceResult.setText(RecordOptions.audioSourceNames.get(RecordOptions.savedSource()));
        binding.tvRateResult.setText(RecordOptions.sampleRateNames.get(RecordOptions.savedSampleRate()));
        binding.tvFormatResult.setText(RecordOptions.encodingNames.get(RecordOptions.savedEncoding()));
        binding.tvChancelResult.setText(RecordOptions.channelConfigNames.get(RecordOptions.savedChannels()));

        AnimationBuilder builder = ViewAnimator.animate(binding.tvPro);
        builder.pulse();
        ViewAnimator animator = builder.viewAnimator;
        // One pulse lasts 500 ms and repeats without end, and each second run plays backward, so
        // the text keeps growing and shrinking until the animation is stopped.
        animator.duration = 500;
        animator.repeatCount = ValueAnimator.INFINITE;
        animator.repeatMode = ValueAnimator.REVERSE;
        // Kept, so the selector dialogs know the labels are shown and refresh them after a choice.
        animation = animator;
        return builder.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    public SettingActivity() {
        super(SettingViewModel.class);
    }
    @Override
    public void initViews() {
        // Each dialog gets this activity twice, once as context and once as its
        // OnOptionSelectedListener, along with a title string, the preference key it stores under
        // and the option names it shows as choices.
        audioSourceSelector = new SingleChoiceDialog(this, this, getString(R.string.tv_audio_source), "audioSource", RecordOptions.audioSourceNames);
        sampleRateSelector = new SingleChoiceDialog(this, this, getString(R.string.tv_audio_sample_rate), "sampleRate", RecordOptions.sampleRateNames);
        audioEncodingSelector = new SingleChoiceDialog(this, this, getString(R.string.tv_audio_format), "audioEncoding", RecordOptions.encodingNames);
        channelsSelector = new SingleChoiceDialog(this, this, getString(R.string.tv_chancel), "channels", RecordOptions.channelConfigNames);
    }

    @Override
    public void initData() {
        if (binding != null) {
            // Runs before any listener is set; when the binding is missing the whole block is
            // skipped and the screen has no handlers.
            buildAnimation();

            binding.backButton.setOnClickListener(new SettingBackClickListener(this));

            binding.btnAudioSource.setOnClickListener(new SourceResultClickListener(this));
            binding.btnAudioSamplerate.setOnClickListener(new SamplerateClickListener(this));
            binding.btnAudioFormat.setOnClickListener(new AudioFormatClickListener(this));
            binding.btnAudioChancel.setOnClickListener(new AudioChannelClickListener(this));

            // The three switches get check listeners and their rows get separate click listeners,
            // so flipping a switch and tapping its row reach different handlers.
            binding.brightnessSwitch.setOnCheckedChangeListener(new ScreenBrightnessCheckListener(this));
            binding.swAudioNoisesuppressor.setOnCheckedChangeListener(new NoiseSuppressorCheckListener(this));
            binding.callSwitch.setOnCheckedChangeListener(new CallCheckListener(this));

            binding.btnAudioBrightness.setOnClickListener(new BrightnessClickListener(this));
            binding.brNoiseSuppressor.setOnClickListener(new NoiseSuppressorClickListener(this));
            binding.btnCall.setOnClickListener(new CallClickListener(this));
        }
    }
}
