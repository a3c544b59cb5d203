/*
 * Kotlin no-argument callback that changes the play button icon and the loading animation through
 * the activity's binding, returning Unit.INSTANCE as Function0 requires of Java code.
 */
package app.player.ui;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.play.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the play icon and calls pauseAnimation(), the same steps as PlayStateCallback.
 */
public class StopStateCallback implements Function0<Unit> {
    public final PlayerActivity activity;
    
    public StopStateCallback(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Unit invoke() {
        activity.binding.btPlayAndPause.setImageResource(R.drawable.all_ic_play);
        // pauseAnimation halts the Lottie view at its current frame instead of rewinding it.
        activity.binding.lottieLoading.pauseAnimation();
        return Unit.INSTANCE;
    }
}
