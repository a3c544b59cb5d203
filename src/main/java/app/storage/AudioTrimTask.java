package app.storage;

import app.garsatec.player.AudioTrimmer;

import java.io.File;
import java.io.IOException;

/**
 * Trims file to the startMs to endMs range and reports through callback. A non-null path means
 * success and null means failure, so callers must tell the two apart by null.
 */
public final class AudioTrimTask implements Runnable {
    public final f.b.b_2 callback;
    public final File file;
    public final int startMs;
    public final int endMs;
    public final AudioTrimmer editor;
    public final String path;

    @Override
    public void run() {
        try {
            this.editor.trim(this.file, this.startMs, this.endMs);
            // Success is delivered through a posted Runnable, and callback may be null.
            d.a.a.c.a_2.a(new Runnable() {
                @Override
                public void run() {
                    f.b.b_2 callback = AudioTrimTask.this.callback;
                    if (callback != null) {
                        callback.a(AudioTrimTask.this.path);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException, callback runs directly on the thread that executed run.
            f.c.a_2.b(this.file);
            f.b.b_2 callback = this.callback;
            if (callback != null) {
                callback.a(null);
            }
        }
    }

    public AudioTrimTask(AudioTrimmer audioTrimmer, File file, int startMs, int endMs, f.b.b_2 callback, String path) {
        this.editor = audioTrimmer;
        this.file = file;
        this.startMs = startMs;
        this.endMs = endMs;
        this.callback = callback;
        this.path = path;
    }
}
