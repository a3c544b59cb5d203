/*
 * Click handler that turns the slider's percentage into a player position and seeks forward from
 * that point.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.ui.play.PlayerActivity;

public class ForwardClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public ForwardClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        float value = activity.binding.seekSlider.getValue();
        float dur = activity.audioPlayer.getDuration();
        // Jump 5000 ahead, capped at the end.
        float res = ((value * dur) / 100) + 5000;
        if(res > activity.audioPlayer.getDuration()) {
            res = activity.audioPlayer.getDuration();
        }
        // The cast to long drops any fraction.
        activity.audioPlayer.player.seekTo((long) res);
    }
}
