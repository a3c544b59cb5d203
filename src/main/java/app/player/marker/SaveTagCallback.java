/*
 * Adapts saveRecordingFile to the Function2 shape of saveDialog.onSaved, passing the chosen tag
 * and name together with the held fragment.
 */
package app.player.marker;

import com.almefen.editor.room.Tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SaveTagCallback implements Function2<Tag, String, Unit> {
    public final RecorderFragment fragment;

    public SaveTagCallback(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Tag tag, String path) {
        RecorderFragment.saveRecordingFile(fragment, path, tag);
        return Unit.INSTANCE;
    }
}
