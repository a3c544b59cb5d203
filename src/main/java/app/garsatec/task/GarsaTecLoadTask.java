/*
 * Loads an audio file and hands the result back to GarsaTecActivity. run decodes the path with
 * AudioTrimmer into activity.soundFile, then posts UI work that builds the AudioPlayer, closes the
 * progress dialog and draws the waveform. A load exception or a null result ends with an error
 * toast and the activity finishing.
 */
package app.garsatec.task;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;

import app.garsatec.player.AudioPlayer;
import app.garsatec.player.AudioTrimmer;

public class GarsaTecLoadTask implements Runnable {

    public final GarsaTecActivity activity;
    public final String path;

    public GarsaTecLoadTask(GarsaTecActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            activity.soundFile = AudioTrimmer.load(path, activity.listener);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have closed while the file loaded, so no views are touched
                    // then.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (activity.soundFile == null) {
                        activity.progressDialog.cancel();
                        SharedHelpers.showToast(R.string.tv_error);
                        activity.finish();
                        return;
                    }
                    activity.audioPlayer = new AudioPlayer(activity.soundFile);

                    activity.progressDialog.cancel();
                    try {
                        // The waveform is drawn only while this flag is set, and the flag is
                        // cleared afterwards, so a later run skips drawing.
                        if (!activity.isActivityRunning) {
                            return;
                        }
                        if (activity.soundFile != null) {
                            GarsaTecActivity.loadWaveform(activity, activity.soundFile, 0);
                        }
                        activity.isActivityRunning = false;
                    } catch (OutOfMemoryError e) {
                        SharedHelpers.showToast(R.string.tv_error);
                        activity.finish();
                    }
                }
            });

        } catch (final Exception e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SharedHelpers.showToast(R.string.tv_error);
                    activity.finish();
                }
            });
        }
    }
}
