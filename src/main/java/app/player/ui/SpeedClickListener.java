/*
 * Click handler that selects the SPEED tab on the activity's shared speedPanel and shows its
 * dialog; VolumeClickListener does the same with the VOL tab.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;
import app.ui.dialog.PlayerDialog;

import com.almefen.editor.ui.play.PlayerActivity;

public class SpeedClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public SpeedClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
    
        activity.speedPanel.data = PlayerDialog.Tab.SPEED;
        // show() runs only if the dialog is hidden, while animateTab runs on every click, after
        // data is set.
        if(!activity.speedPanel.dialog.isShowing()) {
            activity.speedPanel.dialog.show();
        }
        activity.speedPanel.animateTab();
    }
}
