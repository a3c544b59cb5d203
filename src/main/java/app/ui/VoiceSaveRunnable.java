/*
 * Saves the recorded audio with the activity's selected voice effect under the given title and
 * path, then switches to the UI thread to replace the activity's player with one for the saved
 * file. It reads and writes state owned by VoiceEffectsActivity: the voicer, the selected effect,
 * the progress dialog and the player. The new player's ready callback shows the wave line, and its
 * completion callback hides the line and calls MyApp.prepareResources.
 */
package app.ui;

import com.obrinex.voicerecorder.audiorecorder.recorder.voice.VoicerUtil;
import com.almefen.editor.MyApp;
import com.almefen.editor.VoiceEffectsActivity;

import app.common.AudioPlayer;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class VoiceSaveRunnable implements Runnable {

    public final VoiceEffectsActivity activity;

    public final String title;
    public final String path;

    public VoiceSaveRunnable(VoiceEffectsActivity activity, String title, String path) {
        this.activity = activity;
        this.title = title;
        this.path = path;
    }

    @Override
    public void run() {
        // The voicer is created only on first use and kept on the activity, so later saves reuse
        // it.
        if (activity.voicer == null) {
            activity.voicer = new VoicerUtil();
        }

        // The effect code is passed offset by 1000, so a selected code of 1003 reaches save as 3.
        activity.voicer.save(title, path, activity.selectedEffect.code - 1000);
        // Dismissing the dialog and creating or driving the player are view and UI work, so they
        // are posted to the main thread after the save call returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                // The previous player is released before being replaced, so it does not keep
                // holding its resources once the field points at the new one.
                if (activity.player != null) {
                    activity.player.release();
                }
                AudioPlayer player = new AudioPlayer(new File(path));
                player.prepare();
                activity.player = player;
                activity.player.onReadyCallback = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        VoiceEffectsActivity.showWaveLine(activity);
                        return Unit.INSTANCE;
                    }
                };
                activity.player.onCompletionCallback = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        VoiceEffectsActivity.hideWaveLine(activity);
                        MyApp.prepareResources();
                        return Unit.INSTANCE;
                    }
                };
                // The pause, start and progress callbacks are set to handlers that only return
                // Unit.
                activity.player.onPauseCallback = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                };
                activity.player.onStartCallback = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                };
                activity.player.progressListener = new Function3<Long, Long, Boolean, Unit>() {
                    @Override
                    public Unit invoke(Long value1, Long value2, Boolean value3) {
                        return Unit.INSTANCE;
                    }
                };
                // Playback is toggled only after every callback has been attached to the new
                // player.
                activity.player.togglePlayback();
            }
        });

    }

}
