/*
 * Plays one recording that arrives as JSON in the "data" extra, and wires up the player screen.
 * start() bumps three counters in SettingsStore, serializes the FileVoice with Gson and launches
 * this screen for a result. initData decodes the voice, builds an AudioPlayer for its file and
 * attaches callback objects that each receive this activity. It starts playback and then connects
 * the volume/speed panel and the buttons. Progress reaches the screen through updateProgress and
 * onProgressUpdate. The player is released and the service unbound either in onDestroy or in
 * releasePlayer, and both reset serviceBound.
 */
package com.almefen.editor.ui.play;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import b.v.SharedHelpers;

import com.google.android.exoplayer2.PlaybackParameters;

import app.common.AudioPlayer;
import app.ui.base.BaseActivity;
import app.ui.dialog.PlayerDialog;
import app.player.ui.BindServiceRunnable;
import app.player.ui.ChangeClickListener;
import app.player.ui.GarsaTecClickListener;
import app.player.ui.DeleteClickListener;
import app.player.ui.ExitConfirmClickListener;
import app.player.ui.ForwardClickListener;
import app.player.ui.MaxSizeChangeClickListener;
import app.player.ui.NoOpClickListener;
import app.player.ui.PauseClickListener;
import app.player.ui.PauseStateCallback;
import app.player.ui.PlayStateCallback;
import app.player.ui.PlayerSeekCallback;
import app.player.ui.PlayerViewModel;
import app.player.ui.ResumeStateCallback;
import app.player.ui.RewindClickListener;
import app.player.ui.ShareFileClickListener;
import app.player.ui.SliderChangeListener;
import app.player.ui.SliderTouchListener;
import app.player.ui.SpeedClickListener;
import app.player.ui.StopStateCallback;
import app.player.ui.VolumeClickListener;
import com.google.gson.Gson;
import app.ui.binding.PlayerBinding;
import com.musjoy.voice.changer.R;
import app.prefs.SettingsStore;
import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PlayerActivity extends BaseActivity<PlayerBinding, PlayerViewModel> {

    /**
     * Decoded from the "data" extra in initData. It stays null when the extra is missing or
     * decoding yields null.
     */
    public FileVoice voice;
    public FrameLayout adContainer;
    public AudioPlayer audioPlayer;
    public PlayerDialog speedPanel;
    /**
     * Checked before each unbindService call and reset to false afterwards, so a second release
     * path skips the unbind.
     */
    public boolean serviceBound;

    /**
     * Its callbacks do nothing. It is passed to unbindService in onDestroy and in releasePlayer.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    public PlayerActivity() {
        super(PlayerViewModel.class);
    }

    /**
     * Forwards progress and duration unchanged to onProgressUpdate.
     */
    public static void updateProgress(PlayerActivity activity, long progress, long duration, boolean fromUser) {
        activity.onProgressUpdate(progress, duration);
    }

    /**
     * A duration of 0 is treated as an unplayable file: the player is released, an error toast is
     * shown and the screen closes. Otherwise the clock text and slider move. For example, 45000 of
     * 180000 gives 45000*100/180000 = 25, and 1999 of 2000 gives 99, not 99.95.
     */
    public final void onProgressUpdate(long curProgress, long duration) {
        if (duration == 0) {
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            SharedHelpers.showToast(R.string.tv_error);
            finish();
        } else {
            binding.tvDurationHeard.setText(SharedHelpers.playerClock(curProgress));
            // Percentage is computed with whole-number division before the slider gets it
            float percent = curProgress * 100L / duration;
            // Caps the value at 100 when progress reports run past the duration.
            binding.seekSlider.setValue(percent > 100 ? 100 : percent);
        }
    }

    @Override
    public void initViews() {
        MyApp.releaseResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initData() {
        // A missing extra leaves voice null without calling the decoder.
        String data = getIntent().getStringExtra("data");
        voice = data == null ? null : SharedHelpers.fileVoiceFromJson(data);
        if(binding == null || voice == null ){
            SharedHelpers.showToast(R.string.tv_error);
            finish();
        }
        SettingsStore.getInstance().prefs.getInt("countshowopenaudio",0);

        SettingsStore.getInstance().prefs.getBoolean("ab_inter_player",true);
        // finish() does not stop this method, so this return keeps the code below from running
        // with a null voice or binding.
        if(binding == null || this.voice == null ){
            SharedHelpers.showToast(R.string.tv_error);
            finish();
            return;
        }
        // Service binding is posted to the UI thread through BindServiceRunnable.
        runOnUiThread(new BindServiceRunnable(this));
        File file = this.voice.getFile();
        // A file that no longer exists ends the screen with an error toast instead of building a
        // player.
        if(file.exists()) {
            this.audioPlayer = new AudioPlayer(file);
            this.audioPlayer.prepare();
            // Each callback wrapper gets this activity so it can update the screen when the player
            // reports a state change or progress.
            this.audioPlayer.onReadyCallback = new PauseStateCallback(this);
            this.audioPlayer.onCompletionCallback = new PlayStateCallback(this);
            this.audioPlayer.onPauseCallback = new StopStateCallback(this);
            this.audioPlayer.onStartCallback = new ResumeStateCallback(this);
            this.audioPlayer.progressListener = new PlayerSeekCallback(this);
            // Volume is set to 1.0, and speed and pitch to 1.0, before togglePlayback is called.
            this.audioPlayer.player.setVolume(1.0f);
            this.audioPlayer.player.setPlaybackParameters(new PlaybackParameters(1.0f, 1.0f));
            // The loading indicator is hidden once the player has been prepared.
            this.binding.progressBar.setVisibility(View.GONE);
            this.audioPlayer.togglePlayback();
        }else {
            SharedHelpers.showToast(R.string.tv_error);
            finish();
        }
        // The panel is created once and kept in speedPanel. Its two callbacks act directly on
        // audioPlayer.player.
        PlayerDialog panel = new PlayerDialog(this);
        panel.createDialog();
        panel.onVolumeChanged = new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float volume) {
                PlayerActivity.this.audioPlayer.player.setVolume(volume);
                return Unit.INSTANCE;
            }
        };
        panel.onSpeedChanged = new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float speed) {
                // Pitch stays at 1.0 when the speed changes. The button label follows the value,
                // for example 1.5 becomes "1.5x".
                PlayerActivity.this.audioPlayer.player.setPlaybackParameters(new PlaybackParameters(speed.floatValue(), 1.0f));
                PlayerActivity.this.binding.btSpeed.setText(speed+"x");
                return Unit.INSTANCE;
            }
        };
        this.speedPanel = panel;
        binding.btVoiceChanger.setOnClickListener(new MaxSizeChangeClickListener(this));
        binding.lottieWave.setOnClickListener(new ChangeClickListener(this));
        binding.btCut.setOnClickListener(new GarsaTecClickListener(this));
        this.binding.seekSlider.addOnSliderTouchListener(new SliderTouchListener(this));
        this.binding.seekSlider.addOnChangeListener(new SliderChangeListener(this));
        binding.btPlayAndPause.setOnClickListener(new PauseClickListener(this));
        binding.btFor.setOnClickListener(new ForwardClickListener(this));
        binding.btReplay.setOnClickListener(new RewindClickListener(this));
        binding.backButton.setOnClickListener(new ExitConfirmClickListener(this));
        binding.btShare.setOnClickListener(new ShareFileClickListener(this));
        binding.btDelete.setOnClickListener(new DeleteClickListener(this));
        binding.btVol.setOnClickListener(new VolumeClickListener(this));
        binding.btSpeed.setOnClickListener(new SpeedClickListener(this));
        // viewDisableClick gets a listener that does nothing, so it consumes taps while
        // releasePlayer has made it visible.
        binding.viewDisableClick.setOnClickListener(new NoOpClickListener(this));
        // The total-duration label is read from the file itself.
        this.binding.tvDurationSum.setText(SharedHelpers.durationText(this.voice.getFile()));
        // This has to come before the viewModel reads below, which leave name and path unset when
        // the binding holds no view model.
        this.binding.setViewModel(this.viewModel);
        PlayerViewModel nameModel = this.binding.viewModel;
        if (nameModel != null) {
            // Shows the file name without its extension, for example "memo.m4a" becomes "memo".
            // postValue delivers the value to observers on the main thread.
            nameModel.nameData.postValue(FilesKt.getNameWithoutExtension(this.voice.getFile()));
        }
        PlayerViewModel pathModel = this.binding.viewModel;
        if (pathModel != null) {
            // The subtitle has the form "date - size".
            pathModel.pathData.postValue(SharedHelpers.dateText(this.voice.getFile()) + " - " + SharedHelpers.sizeText(this.voice.getFile()));
        }
        // The binding's container is only used when no container has been assigned yet.
        if (this.adContainer == null) {
            this.adContainer = binding.adContainer;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The service is unbound before the player is torn down, and only if it is still bound.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        if (audioPlayer != null) {
            // Pauses before release, matching the order used in releasePlayer.
            audioPlayer.pause();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }

    // Static accessors for the activity's binding
    public static ViewDataBinding bindingOf(PlayerActivity activity)
    {
        return activity.binding;
    }
    public static ViewDataBinding getBinding(PlayerActivity activity)
    {
        return activity.binding;
    }
    public static ViewDataBinding accessBinding(PlayerActivity activity)
    {
        return activity.binding;
    }
    public static ViewDataBinding bindingFor(PlayerActivity activity)
    {
        return activity.binding;
    }
    public static ViewDataBinding currentBinding(PlayerActivity activity)
    {
        return activity.binding;
    }
    public static ViewDataBinding viewBinding(PlayerActivity activity)
    {
        return activity.binding;
    }

    /**
     * Requires a non-null audioPlayer. Shows viewDisableClick, stops and releases playback and unbinds
     * before running the callback.
     */
    public static void releasePlayer(PlayerActivity activity, Function0<Unit> callback) {

        activity.binding.viewDisableClick.setVisibility(View.VISIBLE);

        activity.audioPlayer.pause();
        activity.audioPlayer.release();
        if (activity.serviceBound) {
            activity.unbindService(activity.serviceConnection);
            activity.serviceBound = false;
        }

        // Runs after the player has been released, so the callback must not use audioPlayer again.
        callback.invoke();
    }

    public static void start(Activity activity, FileVoice voice) {
        // Each counter is read and then incremented by one in its own apply, for example 4 becomes
        // 5.
        SettingsStore.getInstance().prefs.edit().putInt("countopenaudio",SettingsStore.getInstance().prefs.getInt("countopenaudio",0)+1).apply();
        SettingsStore.getInstance().prefs.edit().putInt("countshowopenaudio",SettingsStore.getInstance().prefs.getInt("countshowopenaudio",0)+1).apply();
        SettingsStore.getInstance().prefs.edit().putInt("countPlayerAudio",SettingsStore.getInstance().prefs.getInt("countPlayerAudio",0)+1).apply();

        Intent intent = new Intent(activity, PlayerActivity.class);
        // The voice travels as Gson JSON; initData turns it back with fileVoiceFromJson.
        intent.putExtra("data", new Gson().toJson(voice));
        // Request code 333 lets the caller tell this result apart in onActivityResult.
        activity.startActivityForResult(intent, 333);
    }
}
