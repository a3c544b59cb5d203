/*
 * Click handler that passes a callback to PlayerActivity.releasePlayer; the activity is finished
 * only from inside that callback, so closing waits until releasePlayer invokes it.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.ui.play.PlayerActivity;

import kotlin.Unit;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public ExitConfirmClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        PlayerActivity.releasePlayer(activity, () -> {
            activity.finish();
            return Unit.INSTANCE;
        });
    }
}
