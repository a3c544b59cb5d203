package app.player.marker;

import com.almefen.editor.room.Tag;

/**
 * Forwards the chosen tag and path to saveRecordingFile, the same as the callback built in
 * setupSaveDialog.
 */
public class SaveTagCallback implements f.b.c_2<Tag, String, f.a_2> {
    public final RecorderFragment fragment;

    public SaveTagCallback(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public f.a_2 a(Tag tag, String path) {
        RecorderFragment.saveRecordingFile(fragment, path, tag);
        return f.a_2.a;
    }
}
