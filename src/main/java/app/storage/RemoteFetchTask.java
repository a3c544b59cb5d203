package app.storage;

import android.app.Activity;

import app.recorder.RecordConfig;

import app.wav.WavHeaderWriter;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Parses json into a RecordConfig and passes it with url to WavHeaderWriter. The auto-save notice
 * follows only through SaveResultCallback.
 */
public final class RemoteFetchTask implements Runnable {
    public final Activity activity;
    public final Function0 callback;
    public final String json;
    public final String url;

    public RemoteFetchTask(String url, String json, Activity activity, Function0 callback) {
        this.url = url;
        this.json = json;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        new WavHeaderWriter(this.url, new Gson().fromJson(this.json, RecordConfig.class)).writeHeader(new SaveResultCallback(this));
    }



    public static class SaveResultCallback implements Function1<Boolean, Unit> {
        public final RemoteFetchTask task;

        public SaveResultCallback(RemoteFetchTask task) {
            this.task = task;
        }

        @Override
        public Unit invoke(Boolean obj) {
            // The notice is posted only if the save succeeded and the activity is neither
            // finishing nor destroyed. Otherwise the result is dropped.
            if (!this.task.activity.isFinishing() && !this.task.activity.isDestroyed() && obj.booleanValue()) {
                this.task.activity.runOnUiThread(new AutoSaveNoticeTask(this));
            }
            // Returns null, not the unit value.
            return null;
        }
    }
}
