/*
 * Builds and updates the ongoing recording notification, id 999, whose custom layout carries a
 * play/pause button, a save button and a status text. The constructor prepares the builder, with a
 * tap that opens NotifiActivity, and fetches the NotificationManager. updateState then rewires the
 * buttons and reposts the notification for the PAUSE and RECORDING states. The state field
 * remembers the last posted state and backs isShown below API 23.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.notifi.NotifiActivity;

@SuppressLint("RestrictedApi")
public class RecordNotification {

    public Context context;
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;

    public RecordNotification(Context context) {
        this.context = context;
        if (builder == null) {

            // Using RemoteViews to bind custom layouts into Notification
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_custom);

            // Open NotifiActivity when the notification is tapped
            Intent startHostActivity = new Intent(context, NotifiActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing NotifiActivity at the top of its task
            // instead of stacking a new one.
            startHostActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startHostActivity.setAction("action_open");
            // The action_open action keeps this PendingIntent distinct from the action_save one in
            // updateState, which targets the same activity with the same request code.
            // FLAG_UPDATE_CURRENT refreshes a matching one in place.
            PendingIntent startHostActivityPending = PendingIntent.getActivity(context, 0, startHostActivity, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "VoiceRecord");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                builder.setPriority(Notification.PRIORITY_HIGH);
            }
            builder.setContentIntent(startHostActivityPending);
            builder.setSmallIcon(R.drawable.all_ic_notificaiton_statusbar);
            builder.setAutoCancel(false);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setOngoing(true);
            builder.setVibrate(new long[]{0});
            builder.setSound(null);

            builder.setCustomContentView(views);

            this.builder = builder;
        }
        if (notificationManager == null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    public enum State {
        STOP, PAUSE, START, RECORDING,
    }

    public State state = State.STOP;

    public void updateState(State state) {
        // A repeat call with the current state returns at once. STOP and START change neither the
        // state nor the notification, so after the first successful update state only holds PAUSE
        // or RECORDING.
        if (state == this.state) return;
        if (state == State.PAUSE) {
            if (isReady()) {
                // State is recorded only once builder and manager exist, so a call that fails the
                // readiness check can be retried with the same state.
                this.state = state;
                // This action is the one RecordActionReceiver handles as resume; while paused, the
                // play button resumes recording.
                Intent resumeIntent = new Intent("action_recording_resume");
                PendingIntent resumePendingIntent = PendingIntent.getBroadcast(context, 0, resumeIntent, 0);
                builder.getContentView().setOnClickPendingIntent(R.id.iv_play_and_pause, resumePendingIntent);
                builder.getContentView().setImageViewResource(R.id.iv_play_and_pause, R.drawable.all_ic_noti_recording);
                builder.getContentView().setTextViewText(R.id.tv_state, context.getString(R.string.tv_record_pause));
                try {
                    // Posting failures here are printed and swallowed, and state stays PAUSE.
                    getNotificationManager().notify(999, getBuilder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (state == State.RECORDING) {
            if (isReady()) {
                if (this.state == state) return;
                this.state = state;

                // While recording, the same button sends action_pause, and the second button opens
                // NotifiActivity with action_save.
                Intent pauseIntent = new Intent("action_pause");
                PendingIntent pausePendingIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, 0);
                builder.getContentView().setOnClickPendingIntent(R.id.iv_play_and_pause, pausePendingIntent);
                builder.getContentView().setImageViewResource(R.id.iv_play_and_pause, R.drawable.all_ic_noti_pause);

                Intent saveIntent = new Intent(context, NotifiActivity.class);
                saveIntent.setAction("action_save");
                saveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent savePendingIntent = PendingIntent.getActivity(context, 0, saveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.getContentView().setOnClickPendingIntent(R.id.iv_save_and_cancel, savePendingIntent);
                builder.getContentView().setImageViewResource(R.id.iv_save_and_cancel, R.drawable.all_ic_noti_save);

                builder.getContentView().setTextViewText(R.id.tv_state, context.getString(R.string.tv_record_running));
                // In this branch a posting failure propagates to the caller.
                getNotificationManager().notify(999, getBuilder().build());
            }
        }
    }

    public NotificationCompat.Builder getBuilder() {
        if (builder != null) {
            return builder;
        } else {
            return null;
        }
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager != null) {
            return notificationManager;
        } else {
            return null;
        }
    }


    /**
     * Both branches of updateState act only when this is true.
     */
    public final boolean isReady() {
        return builder != null && notificationManager != null;
    }

    /**
     * True while the recording notification (id 999) is posted. Before API 23 the manager cannot
     * list its notifications, so a state set by updateState counts as shown.
     */
    public boolean isShown() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return state != State.STOP;
        // Id 999 matches the id used by both notify calls in updateState.
        for (StatusBarNotification shown : getNotificationManager().getActiveNotifications()) {
            if (shown.getId() == 999) return true;
        }
        return false;
    }
}
