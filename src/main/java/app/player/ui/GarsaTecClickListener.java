/*
 * Click handler that pauses playback, then, when the activity has a voice, starts GarsaTecActivity
 * with that file's path and finishes the player.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;
import com.almefen.editor.ui.play.PlayerActivity;

public class GarsaTecClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public GarsaTecClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        
        activity.audioPlayer.pause();
        
        FileVoice voice = activity.voice;
        // With a null voice, playback stays paused and the player remains open.
        if(voice != null) {
            GarsaTecActivity.start(activity, voice.getFile().getPath());
            activity.finish();
        }
    }
}
