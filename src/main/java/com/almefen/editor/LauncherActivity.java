package com.almefen.editor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.main.MainActivityMVVM;

import app.ui.dialog.UserAgreementDialog;

/**
 * com.almefen.editor.LauncherActivity
 *
 *
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * The posted launch, removed in onDestroy so a splash left early opens nothing.
     */
    public Runnable pendingLaunch;

    /**
     * Finishes the splash after starting the main screen, so Back does not return to it.
     */
    public static void launchMain(LauncherActivity launcherActivity) {
        launcherActivity.startActivity(new Intent(launcherActivity, MainActivityMVVM.class));
        launcherActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Until "key_show_agreement" is stored as true, only the agreement dialog shows and
        // nothing opens the main screen from here. SharedHelpers.defaultPrefs is assigned in MyApp.onCreate, which runs
        // before any activity.
        if (!SharedHelpers.defaultPrefs.getBoolean("key_show_agreement", false)) {
            new UserAgreementDialog(this, new UserAgreementDialog.AgreementHost() {
                @Override
                public LauncherActivity getActivity() {
                    return LauncherActivity.this;
                }
            }).show();
            return;
        }
        Runnable launchTask = new Runnable() {
            @Override
            public final void run() {
                LauncherActivity.launchMain(LauncherActivity.this);
            }
        };
        // Lazily create the shared main-thread handler
        if (d.a.a.c.AppThreads.mainHandler == null) {
            d.a.a.c.AppThreads.mainHandler = new Handler(Looper.getMainLooper());
        }
        // The main screen opens 3000 ms after onCreate.
        d.a.a.c.AppThreads.mainHandler.postDelayed(launchTask, 3000L);
        pendingLaunch = launchTask;
    }

    @Override
    public void onDestroy() {
        if (pendingLaunch != null) d.a.a.c.AppThreads.mainHandler.removeCallbacks(pendingLaunch);
        super.onDestroy();
    }
}
