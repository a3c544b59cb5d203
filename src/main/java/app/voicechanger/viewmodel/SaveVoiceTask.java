/*
 * Runs the voice engine's save for the chosen effect, then switches to the UI thread to check the
 * output file. If the output can't be read it shows an error and closes the progress dialog;
 * otherwise it marks the effect applied and reloads the activity with the new file. The check
 * happens only after save returns.
 */
package app.voicechanger.viewmodel;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.voicechanger.VoiceChangerActivityMVVM;

import java.io.File;

public class SaveVoiceTask implements Runnable {
    public final VoiceChangerActivityMVVM activity;
    public final String inputPath;
    public final String outputPath;
    public final EffectItem item;

    public SaveVoiceTask(VoiceChangerActivityMVVM activity,
                         String inputPath, String outputPath,
                         EffectItem item) {
        this.activity = activity;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.item = item;
    }

    @Override
    public void run() {
        activity.voiceUtil.save(inputPath, outputPath, item.code - 1000);
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                // The activity may have closed during the save, so the UI work is skipped then.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // A duration of -1 for the output file is treated as a failed save; this method
                // dismisses the progress dialog only on this failure path.
                if (SharedHelpers.durationMs(new File(outputPath)) == -1) {
                    SharedHelpers.showToast(R.string.tv_error);
                    activity.progressDialog.dismiss();
                } else {
                    // The result can be saved from now on.
                    activity.effectApplied = 1;
                    // The processed output file replaces the input, so further playback and saving
                    // use the new audio.
                    VoiceChangerActivityMVVM.reloadFile(activity, new File(outputPath));
                }
            }
        });
    }
}
