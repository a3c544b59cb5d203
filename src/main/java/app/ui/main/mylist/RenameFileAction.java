/*
 * Applies a name typed in the rename dialog: it renames the file, moves any tag record to the
 * renamed file, and replaces the adapter row at the dialog's position with a FileVoice built from
 * the new path.
 */
package app.ui.main.mylist;

import android.text.TextUtils;

import app.voice.list.menu.VoiceListAdapter;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.TagFileModel;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RenameFileAction implements Function1<String, Unit> {
    public final MyListFragment fragment;
    public final FileVoice voice;
    public final int position;

    public RenameFileAction(MyListFragment fragment, FileVoice voice, int position) {
        this.fragment = fragment;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public Unit invoke(String newName) {
        String newPath = SharedHelpers.rename(voice.getFile(), newName);
        // An empty or null path from rename means the rename failed, and the list is left as it
        // was.
        if (TextUtils.isEmpty(newPath)) {
            SharedHelpers.showToast(R.string.tv_error);
        } else {
            File myFile = new File(newPath);
            // Tag records identify a file by its last-modified time, as TagCheckFunction's lookup
            // does, so the record's file id is set to the renamed file's value and saved without a
            // completion callback.
            if (voice.isTag() && voice.getTagFileModel() != null) {
                TagFileModel tagFileModel = voice.getTagFileModel();
                tagFileModel.setIdFile(myFile.lastModified());
                Room.getRoom().update(tagFileModel, null);
            }
            FileVoice newFileVoice = FileVoiceKt.buildFileVoice(myFile);
            VoiceListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // The row is replaced in place, so position must still index the same voice in
                // adapter.voices; the notify calls then redraw from that row onward.
                adapter.voices.set(position, newFileVoice);
                adapter.notifyItemRangeChanged(position, 1);
                int count = adapter.getItemCount();
                adapter.notifyItemRangeChanged(position, count);
            }
        }
        return Unit.INSTANCE;
    }
}
