/*
 * Seeks made while the finger is on the slider land on a paused player, and lifting it calls
 * play() even when playback was paused before the touch began.
 */
package app.player.ui;

import com.almefen.editor.ui.play.PlayerActivity;

import com.google.android.material.slider.Slider;

/**
 * onStartTrackingTouch pauses playback and onStopTrackingTouch resumes it; the slider argument
 * is ignored.
 */
public class SliderTouchListener implements Slider.OnSliderTouchListener {
    public final PlayerActivity activity;
    
    public SliderTouchListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStartTrackingTouch(Slider slider) {
        activity.audioPlayer.pause();
    }
    
    @Override
    public void onStopTrackingTouch(Slider slider) {
        activity.audioPlayer.play();
    }
}
