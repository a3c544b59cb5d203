/*
 * Runnable that rebuilds a RecordConfig from JSON with Gson and asks WavHeaderWriter to write the
 * header for filePath. SaveResultCallback receives whether the save succeeded.
 */
package app.storage;

import android.app.Activity;

import app.recorder.RecordConfig;

import app.wav.WavHeaderWriter;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Parses configJson into a RecordConfig and passes it with filePath to WavHeaderWriter. The auto-save notice
 * follows only through SaveResultCallback.
 */
public final class RemoteFetchTask implements Runnable {
    public final Activity activity;
    public final Function0 callback;
    public final String configJson;
    public final String filePath;

    public RemoteFetchTask(String filePath, String configJson, Activity activity, Function0 callback) {
        this.filePath = filePath;
        this.configJson = configJson;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        new WavHeaderWriter(this.filePath, new Gson().fromJson(this.configJson, RecordConfig.class)).writeHeader(new SaveResultCallback(this));
    }



    public static class SaveResultCallback implements Function1<Boolean, Unit> {
        /**
         * Gives AutoSaveNoticeTask access to the task's activity, filePath and callback.
         */
        public final RemoteFetchTask task;

        public SaveResultCallback(RemoteFetchTask task) {
            this.task = task;
        }

        @Override
        public Unit invoke(Boolean saved) {
            // The notice is posted to the UI thread only when saved is true and the activity is
            // neither finishing nor destroyed. saved is unboxed, so it must be non-null.
            if (!this.task.activity.isFinishing() && !this.task.activity.isDestroyed() && saved.booleanValue()) {
                this.task.activity.runOnUiThread(new AutoSaveNoticeTask(this));
            }
            return null;
        }
    }
}
