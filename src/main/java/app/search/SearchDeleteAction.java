package app.search;

import b.v.SharedHelpers;

import app.voicechange.VoiceChangeLiveData;
import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.ui.search.SearchActivity;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

/**
 * Deletes the file of a search result and updates the list.
 */
public class SearchDeleteAction implements Function1<Boolean, Unit> {

    public final SearchActivity activity;
    public final FileVoice voice;

    public SearchDeleteAction(SearchActivity activity, FileVoice voice) {
        this.activity = activity;
        this.voice = voice;
    }

    /**
     * Only a confirmed answer deletes. The list and the views change only when the check on the
     * file returns true.
     */
    @Override
    public Unit invoke(Boolean confirm) {
        if (confirm && FilesKt.deleteRecursively(voice.getFile())) {
            // voiceList may be null. Every use is guarded, so a null list skips removal and the
            // list refresh.
            if (activity.voiceList != null) {
                activity.voiceList.remove(voice);
            }
            // Posted even when no list is held, so other observers still get the DELETE change.
            VoiceChangeLiveData.instance.postChange(voice, VoiceChangeLiveData.ChangeType.DELETE);

            SharedHelpers.showToast(R.string.tv_delete_complete);
            // An emptied list shows the empty state. Otherwise the query is cleared and the
            // adapter reloaded.
            if (activity.voiceList != null && activity.voiceList.isEmpty()) {
                activity.showEmptyState();
            } else {
                activity.binding.searchInput.setText("");
                if (activity.voiceList != null && activity.adapter != null) {
                    activity.adapter.setVoices(activity.voiceList);
                }

            }
        }
        return Unit.INSTANCE;
    }
}
