/*
 * Click handler that turns the slider's percentage into a player position and seeks back from that
 * point.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.ui.play.PlayerActivity;

public class RewindClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public RewindClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        float value = activity.binding.seekSlider.getValue();
        float dur = activity.audioPlayer.getDuration();
        // Jump 5000 back, not below the start.
        float res = ((value * dur) / 100) - 5000;
        if(res <= 0) {
            res = 0;
        }
        activity.audioPlayer.player.seekTo((long) res);
    }
}
