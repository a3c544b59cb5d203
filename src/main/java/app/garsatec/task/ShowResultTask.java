package app.garsatec.task;

import com.almefen.editor.ui.garsatec.GarsaTecActivity;

/**
 * Runnable form of GarsaTecActivity.refreshMarkers for this activity.
 */
public class ShowResultTask implements Runnable {

    public final GarsaTecActivity activity;

    public ShowResultTask(GarsaTecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GarsaTecActivity.invokeUpdateMarkers(activity);
    }
}
