/*
 * Holds the shared background executor and a main-thread handler that runOnMain creates on first
 * need.
 */
package d.a.a.c;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's threads: a shared pool for background work (it also runs the recorder's endless
 * write loop, so it is not single-threaded) and the main-thread handler.
 */
public class AppThreads {
    public static final Executor executor = Executors.newCachedThreadPool();
    public static Handler mainHandler;

    /**
     * Runs the task on the main thread: at once when already there, else posted.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the task finishes before runOnMain returns.
            runnable.run();
            return;
        }
        if (mainHandler == null) {
            // Created by the first call that comes from a background thread.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
