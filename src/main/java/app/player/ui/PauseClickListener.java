/*
 * Click handler that builds a ClickDebouncer on the clicked view and then calls togglePlayback on
 * the activity's audioPlayer.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.ui.play.PlayerActivity;

public class PauseClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public PauseClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        // Which state results depends on audioPlayer's current state, not on anything this
        // listener holds.
        activity.audioPlayer.togglePlayback();
    }
}
