/*
 * Applies app-wide voice add and delete events from VoiceChangeLiveData to the shown list. Events
 * that arrive before dataLoaded is set are neither applied nor cleared. After that, each event is
 * applied, cleared by setting the LiveData to null, and followed by an empty-state refresh.
 */
package app.ui.main.mylist;

import app.voice.list.menu.VoiceListAdapter;
import app.voicechange.VoiceChange;
import app.voicechange.VoiceChangeLiveData;

import androidx.lifecycle.Observer;

import b.v.SharedHelpers;

import com.almefen.editor.readfile.FileVoice;

public class VoiceEventObserver implements Observer {

    public final MyListFragment fragment;

    public VoiceEventObserver(final MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Object voiceChange) {
        VoiceChange newVoiceChange = (VoiceChange) voiceChange;
        // Null is the cleared state set below, so the observer's own reset passes through here
        // without effect.
        if (newVoiceChange != null) {
            if (fragment.dataLoaded) {
                VoiceChangeLiveData.ChangeType type = newVoiceChange.type;
                if (type != VoiceChangeLiveData.ChangeType.ADD) {
                    if (type == VoiceChangeLiveData.ChangeType.DELETE) {
                        fragment.adapter.removeVoice(newVoiceChange.voice);
                    }
                } else if (SharedHelpers.durationMs(newVoiceChange.voice.getFile()) != -1L) {
                    // An ADD is inserted only when durationMs does not return -1 for the file; the
                    // event is cleared either way, and event types other than ADD and DELETE are
                    // only cleared.
                    VoiceListAdapter adapter = fragment.adapter;
                    FileVoice voice = newVoiceChange.voice;
                    // New voices go to the top, so indexOf finds the voice at index 0 and the list
                    // scrolls back to it.
                    adapter.voices.add(0, voice);
                    int index = adapter.voices.indexOf(voice);
                    if (index != -1) {
                        adapter.notifyItemRangeInserted(index, 1);
                        int count = adapter.getItemCount();
                        adapter.notifyItemRangeChanged(index, count);
                    }
                    fragment.binding.recyclerView.scrollToPosition(0);
                }
                // the event has been handled, clear it
                VoiceChangeLiveData.instance.setValue(null);
                // Runs after every handled event, so a delete that empties the list shows the
                // empty view.
                fragment.updateEmptyState();
            }
        }
    }
}
