/*
 * Takes the record found by TagCheckTask's lookup, sets its tag id to the chosen tag, and saves it
 * through Room.update.
 */
package app.search;

import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;

import io.reactivex.functions.Consumer;

/**
 * Called when a tag is found for this file (success path)
 */
public class TagUpdateSuccessHandler implements Consumer {

    public final TagCheckTask owner;
    public final Tag tag;

    public TagUpdateSuccessHandler(TagCheckTask owner, Tag tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void accept(Object result) {

        // The cast assumes the lookup emits a TagFileModel; any other type throws
        // ClassCastException.
        TagFileModel model = (TagFileModel) result;
        model.setIdTag(tag.getId());

        Room.getRoom().update(model, new TagUpdateDoneCallback(this));
    }
}
