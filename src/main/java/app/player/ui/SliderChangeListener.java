/*
 * Slider listener that turns user drags into seeks and updates the heard-time label to match.
 */
package app.player.ui;

import com.almefen.editor.ui.play.PlayerActivity;

import b.v.SharedHelpers;
import com.google.android.material.slider.Slider;

public class SliderChangeListener implements Slider.OnChangeListener {
    public final PlayerActivity activity;
    
    public SliderChangeListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Changes where fromUser is false, such as values set from code, are ignored and cause no
        // seek.
        if(fromUser) {
            // The slider value is a percentage of getDuration().
            long position = (long) ((value * activity.audioPlayer.getDuration()) / 100);
            activity.binding.tvDurationHeard.setText(SharedHelpers.playerClock(position));
            activity.audioPlayer.player.seekTo(position);
        }
    }
}
