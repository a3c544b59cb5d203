package app.player.ui;

import com.almefen.editor.ui.play.PlayerActivity;

import c.g.a.b.h0.b_2;

/**
 * Method a pauses playback and b resumes it; the slider argument is ignored.
 */
public class SliderTouchListener implements b_2 {
    public final PlayerActivity activity;
    
    public SliderTouchListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(Object slider) {
        activity.audioPlayer.pause();
    }
    
    @Override
    public void b(Object slider) {
        activity.audioPlayer.play();
    }
}
