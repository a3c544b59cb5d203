/*
 * Error branch of TagCheckFunction's lookup: any error from isTag counts as a missing record. A
 * new TagFileModel linking the tag id to the file's last-modified time is inserted, and
 * TagRefreshAction then redraws the row.
 */
package app.ui.main.mylist;

import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;

import io.reactivex.functions.Consumer;

public class TagInsertErrorHandler implements Consumer {
    public final TagCheckFunction parent;
    public final Tag tag;

    public TagInsertErrorHandler(TagCheckFunction parent, Tag tag) {
        this.parent = parent;
        this.tag = tag;
    }

    // no tag entry exists for the file yet, so create one
    @Override
    public void accept(Object throwable) {
        // The error object itself is not inspected.
        final TagFileModel tagFileModel = new TagFileModel(tag.getId(), parent.voice.getFile().lastModified());
        Room.getRoom().insert(new TagFileModel[]{tagFileModel}, new TagRefreshAction(this));
    }
}
