/*
 * Runnable that wraps one AudioTrimmer.trim call and reports its outcome to an optional callback.
 */
package app.storage;

import app.garsatec.player.AudioTrimmer;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

/**
 * Trims file to frameCount frames from startFrame and reports through callback. A non-null path means
 * success and null means failure, so callers must tell the two apart by null.
 */
public final class AudioTrimTask implements Runnable {
    public final Function1 callback;
    public final File file;
    public final int startFrame;
    public final int frameCount;
    public final AudioTrimmer trimmer;
    public final String path;

    @Override
    public void run() {
        try {
            this.trimmer.trim(this.file, this.startFrame, this.frameCount);
            // On success the callback is posted through AppThreads.runOnMain and receives path,
            // the separately supplied value, not file.
            d.a.a.c.AppThreads.runOnMain(new Runnable() {
                @Override
                public void run() {
                    Function1 callback = AudioTrimTask.this.callback;
                    if (callback != null) {
                        callback.invoke(AudioTrimTask.this.path);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the file is deleted recursively. The callback then gets null
            // directly on the thread running run(), not through runOnMain.
            FilesKt.deleteRecursively(this.file);
            Function1 callback = this.callback;
            if (callback != null) {
                callback.invoke(null);
            }
        }
    }

    /**
     * callback may be null, and then both outcomes end without any report.
     */
    public AudioTrimTask(AudioTrimmer audioTrimmer, File file, int startFrame, int frameCount, Function1 callback, String path) {
        this.trimmer = audioTrimmer;
        this.file = file;
        this.startFrame = startFrame;
        this.frameCount = frameCount;
        this.callback = callback;
        this.path = path;
    }
}
