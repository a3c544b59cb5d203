/*
 * Runs audio recording as a foreground service that drives a RecordController and reports to a
 * bound RecorderFragment. Clients bind through LocalBinder and may set viewModel and listener
 * before calling createRecordFile. That call picks a new path, starts the controller and stores
 * the path and a JSON config in SettingsStore preferences. Notification actions arrive through a
 * RecordActionReceiver registered in onCreate with this service as its target. Controller failures
 * come back through reportError, which stops recording with a save mode chosen per error, then
 * stops or unbinds the service. onDestroy stops any recording whose path is still cached, in
 * WAITING mode.
 */
package com.almefen.editor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import app.notification.RecordActionReceiver;
import app.notification.RecordNotification;
import app.notification.RecordServiceState;
import app.notification.RecordingListener;
import app.player.marker.RecorderFragment;
import app.player.marker.RecorderViewModel;
import app.prefs.SettingsStore;
import app.recorder.RecordCallback;
import app.recorder.RecordConfig;
import app.recorder.RecordController;
import app.recorder.RecordError;
import app.recorder.RecordStatus;
import app.recorder.SaveMode;

import b.v.SharedHelpers;

import com.google.gson.Gson;
import com.musjoy.voice.changer.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecordService extends Service implements RecordActionReceiver.ActionListener, RecordCallback {
    public RecorderViewModel viewModel;
    public RecordingListener listener;
    public RecordController controller;
    public RecordNotification notification;
    public RecordActionReceiver actionReceiver;

    public RecordServiceState serviceState;
    public final IBinder binder;
    public RecordStatus status;

    public RecordService() {
        this.controller = new RecordController();
        // The controller's state gets a back reference to this service in the constructor, before
        // any recording can start.
        this.controller.state.service = this;
        this.binder = new RecordService.LocalBinder();
        this.status = RecordStatus.STOP;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An existing notification is reused instead of being rebuilt.
        if (this.notification == null){
            this.notification = new RecordNotification(this);
        }
        // Foreground id 999 is the same id that onDestroy cancels.
        this.startForeground(999, this.notification.getBuilder().build());
        this.actionReceiver =  new RecordActionReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("action_recording_resume");
        filter.addAction("action_recording_start");
        filter.addAction("action_cancel");
        filter.addAction("action_save");
        filter.addAction("action_pause");
        // The flagged overload exists from API 33. RECEIVER_NOT_EXPORTED stops other apps from
        // sending these five actions to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.actionReceiver, filter);
        }
        this.actionReceiver.service = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again after all have
        // unbound.
        return true;
    }

    @Override
    public void onDestroy() {
        // A non-empty pathfilecache means createRecordFile started a recording and did not clear
        // the key. For example, "" skips the stop, while a stored path triggers it.
        final String path = SettingsStore.getInstance().prefs.getString("pathfilecache", "");

        final boolean isEmptyPath = path == null || path.length() == 0;

        if (!isEmptyPath){
            this.controller.stopRecording(SaveMode.WAITING, null);
        }
        if (this.actionReceiver != null) unregisterReceiver(actionReceiver);
        this.viewModel = null;
        this.listener = null;
        stopForeground(true);
        // The notification is cancelled only if it exists and is currently shown.
        if (this.notification != null && this.notification.isShown()){
            this.notification.state = RecordNotification.State.STOP;
            this.notification.getNotificationManager().cancel(999);
        }
        this.viewModel = null;
        this.listener = null;
        super.onDestroy();
    }

    public void createRecordFile() {
        try {
            final String path = SharedHelpers.newRecordingPath();
            this.serviceState = new RecordServiceState(path);
            if (this.viewModel != null) {
                // postValue can be called from any thread, and the name reaches observers before
                // recording starts.
                this.viewModel.recordName.postValue(this.serviceState.recordName);
            }
            this.controller.startRecording(path);
            // The path is stored only after startRecording returns, so a start that throws leaves
            // no cached path for onDestroy to act on.
            SettingsStore.getInstance().prefs.edit().putString("pathfilecache", path).apply();
            final String config = new Gson().toJson(new RecordConfig(0, 0, 0, 0, 15));
            SettingsStore.getInstance().prefs.edit().putString("recordConfig", config).apply();
        } catch (IllegalStateException e) {
            this.controller.stopRecording(SaveMode.NOT_SAVE, null);
            this.serviceState = null;
            SettingsStore.getInstance().prefs.edit().putString("pathfilecache", "").apply();
            SettingsStore.getInstance().prefs.edit().putString("recordConfig", "").apply();
            SharedHelpers.showToast(R.string.tv_error);
            // With no bound listener the service stops itself. Otherwise the fragment unbinds it,
            // but only when getActivity() is non-null.
            if (this.listener == null){
                this.stopSelf();
            } else {
                // The listener must be a RecorderFragment, because this cast throws
                // ClassCastException for any other RecordingListener.
                RecorderFragment fragment = (RecorderFragment) this.listener;
                if (fragment.getActivity() != null) {
                    fragment.unbindRecordService(fragment.getActivity(), false);
                }
            }
        }
    }

    public RecordStatus getStatus() {
        // Reports the controller's own status, not the service's status field.
        return this.controller.state.status;
    }

    public class LocalBinder extends Binder {
        public RecordService getService() {
            return RecordService.this;
        }
    }

    public void setViewModel(RecorderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void reportError(RecordError error) {
        SharedHelpers.showToast(R.string.tv_error);
        if (error == RecordError.ENOSPC){
            // On ENOSPC the partial recording is saved. pathfileenospc keeps its path only if the
            // file exists, has non-zero length and SharedHelpers.durationMs does not return -1. Otherwise the key is
            // cleared.
            this.controller.stopRecording(SaveMode.SAVE, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean result) {
                    // The callback runs after the save attempt and reads the path from the
                    // controller's state, not from serviceState.
                    File file = new File(controller.state.filePath);
                    boolean saved;
                    if (SharedHelpers.durationMs(file) != -1L && file.length() > 0L && file.exists()) {
                        SettingsStore.getInstance().prefs.edit().putString("pathfileenospc", controller.state.filePath).apply();
                        saved = true;
                    } else {
                        SettingsStore.getInstance().prefs.edit().putString("pathfileenospc", "").apply();
                        saved = false;
                    }
                    // The listener may have been cleared by onDestroy before this callback runs,
                    // in which case no notice is shown.
                    if (listener == null) return null;
                    ((RecorderFragment) listener).showNoSpaceNotice(saved);
                    return null;
                }
            });
        } else if (error == RecordError.NOT_ACTIVE || error == RecordError.NULL_OR_UNINITIALIZED || error == RecordError.FILE_NOT_EXISTS){
            this.controller.stopRecording(SaveMode.NOT_SAVE, null);
        } else if (error == RecordError.ERROR_ALL) {
            this.controller.stopRecording(SaveMode.SAVE, null);
        }
        // Every error, whatever its kind, ends with the service stopping itself or being unbound
        // by the fragment.
        if (this.listener == null){
            this.stopSelf();
        } else {
            RecorderFragment fragment = (RecorderFragment) this.listener;
            if (fragment.getActivity() != null) {
                fragment.unbindRecordService(fragment.getActivity(), false);
            }
        }
    }
}
