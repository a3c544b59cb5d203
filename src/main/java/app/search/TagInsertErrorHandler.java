package app.search;

import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;

import io.reactivex.functions.Consumer;

/**
 * Called when no tag could be found for this file (error path)
 */
public class TagInsertErrorHandler implements Consumer {
    public final TagCheckTask owner;
    public final Tag tag;

    public TagInsertErrorHandler(TagCheckTask owner, Tag tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void accept(Object result) {

        // The Throwable is never inspected, so any failed lookup leads to an insert. The new
        // record is keyed by the file's lastModified, which is the same key TagCheckTask looks up.
        // There is not tag, insert the new TagFileModel
        Room.getRoom().insert(
                new TagFileModel[] {
                        new TagFileModel(tag.getId(), Long.valueOf(owner.voice.getFile().lastModified()))
                }, new TagInsertDoneCallback(this)
        );
    }
}
