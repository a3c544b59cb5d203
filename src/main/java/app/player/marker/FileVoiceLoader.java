/*
 * Builds a FileVoice from a saved recording on whatever thread runs it (saveRecordingFile hands it
 * to an executor), then switches to the main thread to post it to VoiceChangeLiveData as an ADD
 * change.
 */
package app.player.marker;

import app.voicechange.VoiceChangeLiveData;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;

import java.io.File;

public class FileVoiceLoader implements Runnable {
    public final RecorderFragment fragment;
    public final File file;

    public FileVoiceLoader(RecorderFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void run() {
        FileVoice voice = FileVoiceKt.buildFileVoice(file);

        d.a.a.c.AppThreads.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The fragment may have lost its activity while the file was being read, and in
                // that case nothing is posted.
                if (!RecorderFragment.isActivityAliveFor(fragment)) {
                    return;
                }
                VoiceChangeLiveData.instance.postChange(voice, VoiceChangeLiveData.ChangeType.ADD);
            }
        });
    }
}
