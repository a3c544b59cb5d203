package app.storage;

import android.app.Activity;

import app.recorder.RecordConfig;

import app.wav.WavHeaderWriter;

import c.g.c.j_2;

/**
 * Parses json into a RecordConfig and passes it with url to WavHeaderWriter. The auto-save notice
 * follows only through SaveResultCallback.
 */
public final class RemoteFetchTask implements Runnable {
    public final Activity activity;
    public final f.b.a_2 callback;
    public final String json;
    public final String url;

    public RemoteFetchTask(String url, String json, Activity activity, f.b.a_2 callback) {
        this.url = url;
        this.json = json;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        new WavHeaderWriter(this.url, new j_2().b(this.json, RecordConfig.class)).writeHeader(new SaveResultCallback(this));
    }



    public static class SaveResultCallback implements f.b.b_2<Boolean, f.a_2> {
        public final RemoteFetchTask task;

        public SaveResultCallback(RemoteFetchTask task) {
            this.task = task;
        }

        @Override
        public Object a(Object obj) {
            // The notice is posted only if the save succeeded and the activity is neither
            // finishing nor destroyed. Otherwise the result is dropped.
            if (!this.task.activity.isFinishing() && !this.task.activity.isDestroyed() && ((Boolean) obj).booleanValue()) {
                this.task.activity.runOnUiThread(new AutoSaveNoticeTask(this));
            }
            // Returns null, not the unit value.
            return null;
        }
    }
}
