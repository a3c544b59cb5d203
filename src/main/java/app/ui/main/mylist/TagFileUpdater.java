/*
 * Success branch of TagCheckFunction's lookup: the record found for the file gets the chosen tag's
 * id and is saved, and once Room finishes, RefreshAdapterAction redraws the row.
 */
package app.ui.main.mylist;

import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;

import io.reactivex.functions.Consumer;

public class TagFileUpdater implements Consumer {
    public final TagCheckFunction parent;
    public final Tag tag;

    public TagFileUpdater(TagCheckFunction parent, Tag tag) {
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public void accept(Object model) {
        // The raw Consumer receives an Object, which here is the TagFileModel emitted by isTag.
        TagFileModel tagFileModel = (TagFileModel) model;
        tagFileModel.setIdTag(tag.getId());
        Room.getRoom().update(tagFileModel, new RefreshAdapterAction(this));
    }
}
