package app.garsatec.task;

import com.almefen.editor.ui.garsatec.GarsaTecActivity;

/**
 * Passes a selected path to FileLoadTask on the UI thread. It does nothing when the activity is
 * closing, and returns f.a_2.a either way.
 */
public class FileSelectCallback implements f.b.b_2<String, f.a_2> {
    public final GarsaTecActivity activity;

    public FileSelectCallback(GarsaTecActivity garsaTecActivity) {
        this.activity = garsaTecActivity;
    }

    @Override
    public f.a_2 a(final String path) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return f.a_2.a;
        }
        activity.runOnUiThread(new FileLoadTask(this, path));
        return f.a_2.a;
    }
}
