/*
 * Opens the same action menu sheet as a long press, from a tap on the row's ivIcon; the chosen
 * action reaches the adapter callback with this voice and position.
 */
package app.voice.list.menu;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.readfile.FileVoice;

public class MoreClickListener implements View.OnClickListener {
    public final int position;
    public final FileVoice voice;
    public final VoiceListAdapter adapter;

    public MoreClickListener(VoiceListAdapter adapter, FileVoice voice, int position) {
        this.adapter = adapter;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        // show dialog menu
        if (adapter.fragmentManager != null) {
            VoiceListAdapter.showMenuDialog(adapter, voice, position, adapter.fragmentManager);
        }
    }
}
