package app.voice.list.menu;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;

/**
 * The adapter attaches this to ivMenu. It opens GarsaTecActivity with the voice file's path and
 * does nothing when there is no context.
 */
public class CutClickListener implements View.OnClickListener {
    public final FileVoice voice;
    public final VoiceListAdapter adapter;

    public CutClickListener(VoiceListAdapter adapter, FileVoice voice) {
        this.adapter = adapter;
        this.voice = voice;
    }

    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        // start the cutter activity
        if (adapter.context != null) {
            GarsaTecActivity.start(adapter.context, voice.getFile().getPath());
        }
    }
}
