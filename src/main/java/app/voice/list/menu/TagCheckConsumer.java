package app.voice.list.menu;

import com.almefen.editor.room.TagFileModel;

/**
 * Represents an RxJava consumer of the check whether a voice file has a tag in the tag database.
 */
public class TagCheckConsumer implements d.b.i.a_2 {

    public final f.b.b_2 callback;

    /**
     * The adapter argument is not stored; only the callback receives the looked-up tag record.
     */
    public TagCheckConsumer(VoiceListAdapter adapter, f.b.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object result) {
        TagFileModel model = (TagFileModel) result;
        // With no callback, the result is dropped.
        if (callback != null) {
            callback.a(model);
        }
    }
}
