/*
 * A Kotlin callback that receives the path of a trimmed file and forwards it to GarsaTecActivity
 * as a TrimResultTask.
 */
package app.garsatec.task;

import com.almefen.editor.ui.garsatec.GarsaTecActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the trimmed path to TrimResultTask on the UI thread. It does nothing when the activity is
 * closing, and returns Unit.INSTANCE either way.
 */
public class TrimResultCallback implements Function1<String, Unit> {
    public final GarsaTecActivity activity;

    public TrimResultCallback(GarsaTecActivity garsaTecActivity) {
        this.activity = garsaTecActivity;
    }

    @Override
    public Unit invoke(final String path) {
        // Checked on the calling thread before posting, so no task is posted for a screen that is
        // already closing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        activity.runOnUiThread(new TrimResultTask(this, path));
        return Unit.INSTANCE;
    }
}
