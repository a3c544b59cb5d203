/*
 * Click handler whose only step is building a ClickDebouncer on the view; the activity argument is
 * ignored.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.ui.play.PlayerActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(PlayerActivity activity) {}
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
    }
}
