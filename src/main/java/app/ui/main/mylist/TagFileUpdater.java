package app.ui.main.mylist;

import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;

public class TagFileUpdater implements d.b.i.a_2 {
    public final TagCheckFunction parent;
    public final Tag tag;

    public TagFileUpdater(TagCheckFunction parent, Tag tag) {
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public void a(Object model) {
        TagFileModel tf = (TagFileModel) model;
        tf.setIdTag(tag.getId());
        Room.getRoom().update(tf, new RefreshAdapterAction(this));
    }
}
