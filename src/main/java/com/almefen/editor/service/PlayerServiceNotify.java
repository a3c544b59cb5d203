/*
 * Bound service that, when created, promotes itself to the foreground with a notification built by
 * SharedHelpers.playerNotification under id 1998, and gives binders an empty LocalBinder.
 */
package com.almefen.editor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import b.v.SharedHelpers;

public class PlayerServiceNotify extends Service {

    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return this.binder;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        try {
            startForeground(1998, SharedHelpers.playerNotification(this).build());
        } catch(Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate this service after killing it.
        return Service.START_NOT_STICKY;
    }
}
