/*
 * Wraps the error-and-close step for GarsaTecActivity as a Runnable, so it can be passed to a
 * thread or handler; the target activity is fixed when the task is built.
 */
package app.garsatec.task;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;

/**
 * Shows tv_error through SharedHelpers.showToast, then finishes the cut activity.
 */
public class ErrorFinishTask implements Runnable {

    public final GarsaTecActivity activity;

    public ErrorFinishTask(GarsaTecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedHelpers.showToast(R.string.tv_error);
        activity.finish();
    }
}
