package app.ui.main.mylist;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;

public class TagCheckFunction implements f.b.b_2<Tag, f.a_2> {

    public final MyListFragment fragment;
    public final FileVoice voice;
    public final int position;

    public TagCheckFunction(MyListFragment fragment, FileVoice voice, int position) {
        this.fragment = fragment;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public f.a_2 a(Tag tag) {
        Room.getRoom().isTag(voice.getFile().lastModified())
                .e(d.b.k.a_2.a)
                .a(d.b.f.a.a_2.a())
                .b(new TagFileUpdater(this, tag), new TagInsertErrorHandler(this, tag));
        return f.a_2.a;
    }
}
