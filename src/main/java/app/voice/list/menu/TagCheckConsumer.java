package app.voice.list.menu;

import com.almefen.editor.room.TagFileModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Represents an RxJava consumer of the check whether a voice file has a tag in the tag database.
 */
public class TagCheckConsumer implements Consumer {

    public final Function1 callback;

    /**
     * The adapter argument is not stored; only the callback receives the looked-up tag record.
     */
    public TagCheckConsumer(VoiceListAdapter adapter, Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        TagFileModel model = (TagFileModel) result;
        // With no callback, the result is dropped.
        if (callback != null) {
            callback.invoke(model);
        }
    }
}
