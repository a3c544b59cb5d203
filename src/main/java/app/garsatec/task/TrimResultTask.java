/*
 * Runs on the UI thread with the result of a trim save. It either reports the failure, or
 * publishes the new file and marks the activity's save as done.
 */
package app.garsatec.task;

import android.text.TextUtils;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;

import app.voicechange.VoiceChangeLiveData;

import java.io.File;

/**
 * A null or empty path counts as a failed save and closes the screen.
 */
public class TrimResultTask implements Runnable {
    public final TrimResultCallback owner;
    public final String path;

    public TrimResultTask(TrimResultCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(path)) {
            SharedHelpers.showToast(R.string.tv_save_failed);
            // The toast is shown before finish, and nothing is published on this path.
            owner.activity.finish();
        } else {
            // The new file is announced as ADD to VoiceChangeLiveData observers, and the activity
            // keeps a reference to it.
            owner.activity.isSaveFinished = true;
            File file = new File(path);
            FileVoice fileVoice = FileVoiceKt.buildFileVoice(file);
            VoiceChangeLiveData.instance.postChange(fileVoice, VoiceChangeLiveData.ChangeType.ADD);
            owner.activity.outputFile = file;
        }
    }
}
