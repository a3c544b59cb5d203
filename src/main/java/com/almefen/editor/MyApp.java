/*
 * Sets up process-wide state when the application starts. onCreate stores the most recently
 * reported activity through an ActivityTracker callback, publishes this object as the static
 * instance, and adds a log sink to AppLog. On Android O and later it creates three notification
 * channels, then installs a Room instance and opens the "default" shared preferences into
 * SharedHelpers.defaultPrefs. attachBaseContext installs MultiDex before onCreate runs, and the
 * three static hooks have empty bodies.
 */
package com.almefen.editor;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import b.v.SharedHelpers;

import app.ui.ActivityTracker;
import app.ui.SilentLogSink;

import com.almefen.editor.room.Room;

import androidx.multidex.MultiDex;

import logging.AppLog;
import logging.LogWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * com.almefen.editor.MyApp
 *
 *
 */
public class MyApp extends Application {

    /**
     * Written by the ActivityTracker callback with whichever activity it reports, and null until
     * the first report.
     */
    public Activity currentActivity;
    /**
     * Assigned in onCreate, so it is null only before the application object has been created.
     */
    public static MyApp instance;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        ActivityTracker activityTracker = new ActivityTracker(this);
        // The callback only records the activity; when it fires is up to ActivityTracker.
        activityTracker.callback = new Function1<Activity, Unit>() {
            @Override
            public Unit invoke(Activity activity) {
                currentActivity = activity;
                return Unit.INSTANCE;
            }
        };
        instance = this;
        // A method reference that forwards each write to android.util.Log.println.
        LogWriter logWriter = android.util.Log::println;
        SilentLogSink silentLogSink = new SilentLogSink(this, logWriter);
        // Adds to the shared sinks list, so a second call would add a second sink.
        AppLog.logger.sinks.add(silentLogSink);
        // NotificationChannel and createNotificationChannel exist only from API 26, so older
        // devices skip all three channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Lights, vibration and sound are all turned off. Once a channel exists, calling this
            // again with the same id does not change its importance.
            NotificationChannel notificationChannel = new NotificationChannel("VoiceRecord", "VoiceRecord", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0L});
            notificationChannel.setSound(null, null);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        // Also low importance, with the default light, vibration and sound settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class)
                .createNotificationChannel(
                new NotificationChannel("VoiceRecordPlayer", "VoiceRecordPlayer", NotificationManager.IMPORTANCE_LOW));
        }
        // The highest importance of the three channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class)
                .createNotificationChannel(
                new NotificationChannel("SmartRecord", "SmartRecord", NotificationManager.IMPORTANCE_MAX));
        }
        // Built with the application context and installed through the static setter before
        // defaultPrefs is assigned below.
        Room.setRoom(new Room(this));

        // Set here in Application.onCreate, so activities that read SharedHelpers.defaultPrefs find it assigned.
        SharedHelpers.defaultPrefs = getSharedPreferences("default", MODE_PRIVATE);
    }

    /**
     * Empty body, so any call does nothing.
     */
    public static void initTracking() {
    }

    /**
     * Empty body; VoiceEffectsActivity.onStart calls it, and that call does nothing.
     */
    public static void prepareResources() {
    }

    /**
     * Empty body, so any call does nothing.
     */
    public static void releaseResources() {
    }

    @Override // android.app.Application
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext so secondary dex files are loaded before onCreate touches any
        // class in them.
        MultiDex.install(this);
    }
}
