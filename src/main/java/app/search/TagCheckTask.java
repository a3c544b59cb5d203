/*
 * Assigns a chosen tag to a search result's file. It looks up the tag record keyed by the file's
 * lastModified on the io scheduler and handles the answer on the main thread. A found record goes
 * to TagUpdateSuccessHandler; an error goes to TagInsertErrorHandler, which inserts a new record.
 */
package app.search;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.ui.search.SearchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TagCheckTask implements Function1<Tag, Unit> {

    public final SearchActivity activity;

    public final FileVoice voice;
    /**
     * Adapter position that TagInsertDoneCallback refreshes after an insert.
     */
    public final int index;

    public TagCheckTask(SearchActivity activity, FileVoice voice, int index) {
        this.activity = activity;
        this.voice = voice;
        this.index = index;
    }

    @Override
    public Unit invoke(Tag tag) {

        Room.getRoom()
                .isTag(voice.getFile().lastModified())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new TagUpdateSuccessHandler(this, tag),
                        new TagInsertErrorHandler(this, tag)
                );

        return Unit.INSTANCE;
    }
}
