/*
 * Runnable that binds PlayerActivity to PlayerServiceNotify through the activity's
 * serviceConnection and records the result in activity.serviceBound.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;

import com.almefen.editor.service.PlayerServiceNotify;
import com.almefen.editor.ui.play.PlayerActivity;

public class BindServiceRunnable implements Runnable {
    public final PlayerActivity activity;
    
    public BindServiceRunnable(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // BIND_AUTO_CREATE creates the service if it is not running; bindService returns false
        // when the binding cannot be made, and that boolean is what serviceBound holds.
        activity.serviceBound = activity.bindService(new Intent(activity, PlayerServiceNotify.class),
                activity.serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
