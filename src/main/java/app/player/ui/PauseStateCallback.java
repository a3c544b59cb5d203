package app.player.ui;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.play.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the pause icon on btPlayAndPause, doing the same steps as ResumeStateCallback.
 */
public class PauseStateCallback implements Function0<Unit> {
    public final PlayerActivity activity;
    
    public PauseStateCallback(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Unit invoke() {
        activity.binding.btPlayAndPause.setImageResource(R.drawable.all_ic_record_pause);
        // playAnimation() is skipped whenever isAnimating() already returns true.
        if (!activity.binding.lottieLoading.isAnimating()) {
            activity.binding.lottieLoading.playAnimation();
        }
        return Unit.INSTANCE;
    }
}
