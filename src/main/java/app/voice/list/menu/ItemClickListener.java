/*
 * Forwards a tap on a whole row to the adapter's callback as ALL_ITEM_CLICK, with the voice and
 * the position fixed when the row was bound.
 */
package app.voice.list.menu;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.readfile.FileVoice;

/**
 * callback for handler click event in item
 */
public class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final FileVoice voice;
    public final VoiceListAdapter adapter;

    public ItemClickListener(VoiceListAdapter adapter, FileVoice voice, int position) {
        this.adapter = adapter;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        // The adapter's callback is read at tap time rather than captured, so it must be set
        // before any row is tapped.
        adapter.callback.invoke(voice, MenuAction.ALL_ITEM_CLICK, position);
    }
}
