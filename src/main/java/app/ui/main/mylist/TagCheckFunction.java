/*
 * Handles a tag picked in the retag dialog. It looks up the file's tag record by last-modified
 * time on an IO thread and handles the result on the main thread. A found record is updated by
 * TagFileUpdater; an error leads TagInsertErrorHandler to insert a new record. Both paths then
 * redraw the row at position.
 */
package app.ui.main.mylist;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TagCheckFunction implements Function1<Tag, Unit> {

    public final MyListFragment fragment;
    public final FileVoice voice;
    public final int position;

    public TagCheckFunction(MyListFragment fragment, FileVoice voice, int position) {
        this.fragment = fragment;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public Unit invoke(Tag tag) {
        Room.getRoom().isTag(voice.getFile().lastModified())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagFileUpdater(this, tag), new TagInsertErrorHandler(this, tag));
        return Unit.INSTANCE;
    }
}
