/*
 * Click handler that selects the VOL tab on the same speedPanel used by SpeedClickListener and
 * brings its dialog up.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;
import app.ui.dialog.PlayerDialog;

import com.almefen.editor.ui.play.PlayerActivity;

public class VolumeClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public VolumeClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        // data is assigned before show() and animateTab; a dialog that is already showing is not
        // shown again, and animateTab runs on each click.
        activity.speedPanel.data = PlayerDialog.Tab.VOL;
        if (!activity.speedPanel.dialog.isShowing()){
            activity.speedPanel.dialog.show();
        }
        activity.speedPanel.animateTab();
    }
}
