package app.search;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.ui.search.SearchActivity;

/**
 * Assigns the given tag to a voice file. The record is updated when the lookup succeeds and
 * inserted when it fails.
 */
public class TagCheckTask implements f.b.b_2<Tag, f.a_2> {

    public final SearchActivity activity;

    public final FileVoice voice;
    public final int index;

    public TagCheckTask(SearchActivity activity, FileVoice voice, int index) {
        this.activity = activity;
        this.voice = voice;
        this.index = index;
    }

    @Override
    public f.a_2 a(Tag tag) {

        // Records are keyed by the file's lastModified time. Both handlers get this task so they
        // can reach the activity and the row index.
        Room.getRoom()
                .isTag(voice.getFile().lastModified())
                .e(d.b.k.a_2.a)
                .a(d.b.f.a.a_2.a())
                .b(
                        new TagUpdateSuccessHandler(this, tag),
                        new TagInsertErrorHandler(this, tag)
                );

        return f.a_2.a;
    }
}
