/*
 * Shows a short toast whose text is a string resource, looked up through the application instance,
 * each time the task is run.
 */
package app.common;

import android.app.Application;
import android.widget.Toast;

import com.almefen.editor.MyApp;

public final class ToastTask implements Runnable {
    public final int messageRes;

    public ToastTask(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override public void run() {
        Application app = MyApp.instance;
        Toast.makeText(app, app.getString(messageRes), Toast.LENGTH_SHORT).show();
    }
}
