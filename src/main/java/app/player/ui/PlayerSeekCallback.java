/*
 * Kotlin three-argument callback that forwards a position, a duration and a fromUser flag to the
 * static PlayerActivity.updateProgress, passing its stored activity first, and returns
 * Unit.INSTANCE.
 */
package app.player.ui;

import com.almefen.editor.ui.play.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class PlayerSeekCallback implements Function3<Long, Long, Boolean, Unit> {
    public final PlayerActivity activity;
    
    public PlayerSeekCallback(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Unit invoke(Long position, Long duration, Boolean fromUser) {
        PlayerActivity.updateProgress(activity, position, duration, fromUser);
        return Unit.INSTANCE;
    }
}
