/*
 * Applies a new name chosen for a search result. It renames the voice's file through
 * SharedHelpers.rename and shows an error toast when no path comes back. On success it moves any
 * tag record to the new file's key, builds a fresh FileVoice, and swaps it into both the
 * activity's full list and the adapter's list before refreshing rows.
 */
package app.search;

import android.text.TextUtils;

import b.v.SharedHelpers;

import app.common.FileSizeFormatter;
import app.voice.list.menu.VoiceListAdapter;
import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.room.Room;
import com.almefen.editor.ui.search.SearchActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RenameFileTask implements Function1<String, Unit> {

    public final SearchActivity activity;

    public final FileVoice voice;
    public final int index;

    public RenameFileTask(SearchActivity activity, FileVoice voice, int index) {
        this.activity = activity;
        this.voice = voice;
        this.index = index;
    }

    @Override
    public Unit invoke(String newName) {

        String newPath = SharedHelpers.rename(voice.getFile(), newName);

        // isEmpty treats both null and "" as a failed rename.
        if (TextUtils.isEmpty(newPath)) {
            SharedHelpers.showToast(R.string.tv_error);
        } else {
            File newFile = new File(newPath);
            if (voice.isTag() && voice.getTagFileModel() != null) {
                // Tag records are keyed by lastModified, the same key TagCheckTask looks up, so
                // the record is re-keyed to the renamed file.
                voice.getTagFileModel().setIdFile(newFile.lastModified());
                Room.getRoom().update(voice.getTagFileModel(), null);
            }

            FileVoice newVoice = FileVoiceKt.buildFileVoice(newFile);

            // indexOf compares with equals; -1 means the old voice is not in the full list, and
            // that list is then left unchanged.
            int i = activity.voiceList.indexOf(voice);
            if (i != -1) {
                activity.voiceList.set(i, newVoice);
            }

            VoiceListAdapter adapter = activity.adapter;
            if (adapter != null) {
                // index is the adapter position given at construction, which can differ from i
                // when the adapter shows filtered results.
                adapter.voices.set(index, newVoice);

                adapter.notifyItemRangeChanged(index, 1);
                adapter.notifyItemRangeChanged(index, adapter.getItemCount());
            }
        }

        return Unit.INSTANCE;
    }
}
