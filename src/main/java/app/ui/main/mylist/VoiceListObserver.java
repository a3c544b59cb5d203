/*
 * Renders each list posted to MyListViewModel.files. It hides the loading bar and makes the posted
 * list the adapter's backing list, so later rename and add edits change that same list. It then
 * redraws all rows, replays the layout animation and updates the empty view.
 */
package app.ui.main.mylist;

import android.view.View;
import android.view.ViewGroup;

import app.voice.list.menu.VoiceListAdapter;

import androidx.lifecycle.Observer;

import com.almefen.editor.readfile.FileVoice;

import java.util.List;

public class VoiceListObserver implements Observer {

    public final MyListFragment fragment;

    public VoiceListObserver(final MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Object voices) {
        List<FileVoice> voiceList = (List<FileVoice>) voices;
        fragment.binding.loadingBar.setVisibility(View.GONE);
        VoiceListAdapter adapter = fragment.adapter;
        adapter.voices = voiceList;
        adapter.notifyDataSetChanged();
        ViewGroup parentView = adapter.recyclerView;
        // When the adapter holds no RecyclerView, only the layout animation is skipped.
        if (parentView != null) {
            parentView.scheduleLayoutAnimation();
        }
        fragment.updateEmptyState();
    }
}
