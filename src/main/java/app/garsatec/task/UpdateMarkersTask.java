/*
 * Wraps the activity's marker update so that it can be posted as a Runnable.
 */
package app.garsatec.task;

import com.almefen.editor.ui.garsatec.GarsaTecActivity;

/**
 * Runnable form of GarsaTecActivity.updateMarkers for this activity.
 */
public class UpdateMarkersTask implements Runnable {

    public final GarsaTecActivity activity;

    public UpdateMarkersTask(GarsaTecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Goes through the static accessor with the stored activity, on whatever thread runs this
        // task.
        GarsaTecActivity.invokeUpdateMarkers(activity);
    }
}
