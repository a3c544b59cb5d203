/*
 * Turns notification button broadcasts into recorder actions on the running RecordService. The
 * service field must be set before broadcasts arrive, and every broadcast is ignored while it is
 * null. action_pause and action_recording_resume update the controller's RecordState.
 * action_cancel collapses the status bar, stops the service and may end the process.
 */
package app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.recorder.RecordStatus;
import app.recorder.RecordState;

import com.almefen.editor.service.RecordService;

public final class RecordActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            RecordService recordService = (RecordService) service;
            if (Intrinsics.areEqual(action, "action_pause")) {
                RecordState state = recordService.controller.state;
                // The paused flag is set before setStatus, so the state change
                // already sees the new flag.
                state.paused = true;
                state.setStatus(RecordStatus.PAUSE);
            } else if (Intrinsics.areEqual(action, "action_recording_resume")) {
                RecordState state = recordService.controller.state;
                // Same order as pause: the flag is cleared before the status change is announced.
                state.paused = false;
                state.setStatus(RecordStatus.RECORDING);
            } else if (!Intrinsics.areEqual(action, "action_save") && Intrinsics.areEqual(action, "action_cancel")) {
                try {
                    // Collapse the status bar panel through the hidden StatusBarManager API
                    Object statusBarService = recordService.getSystemService("statusbar");
                    Class.forName("android.app.StatusBarManager").getMethod("collapsePanels").invoke(statusBarService);
                } catch (Exception e) {
                    // A failed reflective call is only logged, so cancelling still goes on to stop
                    // the service.
                    e.printStackTrace();
                }
                recordService.stopSelf();
                // When serviceState is set, the whole app process is killed after stopSelf.
                if (recordService.serviceState != null) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    }

    public interface ActionListener {
    }

    public ActionListener service;
}
