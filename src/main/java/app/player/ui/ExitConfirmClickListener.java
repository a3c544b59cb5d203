package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.ui.play.PlayerActivity;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public ExitConfirmClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        // The activity finishes only when releasePlayer invokes this callback, not straight after
        // the click.
        PlayerActivity.releasePlayer(activity, (f.b.a_2<f.a_2>) () -> {
            activity.finish();
            return f.a_2.a;
        });
    }
}
