/*
 * Opens the action menu sheet for a row on long press, through showMenuDialog, so the chosen
 * action reaches the adapter callback with this voice and bind-time position.
 */
package app.voice.list.menu;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.readfile.FileVoice;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final FileVoice voice;
    public final VoiceListAdapter adapter;

    public ItemLongClickListener(VoiceListAdapter adapter, FileVoice voice, int position) {
        this.adapter = adapter;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        new ClickDebouncer(v);
        if (adapter.fragmentManager != null) {
            VoiceListAdapter.showMenuDialog(adapter, voice, position, adapter.fragmentManager);
        }
        // Returning true consumes the long press, so the row's click listener does not also fire
        // on release.
        return true;
    }
}
