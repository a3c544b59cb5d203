/*
 * Holds the display name of the current recording, worked out once from its path.
 */
package app.notification;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * The take RecordService is recording: its name is the file name without the extension, which is
 * what the save dialog offers and what the screen shows.
 */
public class RecordServiceState {
    public String recordName;

    public RecordServiceState(String path) {
        // Only the last dot splits off the extension: a.b.wav gives a.b, and a name without a dot
        // is kept whole.
        this.recordName = FilesKt.getNameWithoutExtension(new File(path));
    }
}
