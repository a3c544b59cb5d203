/*
 * Makes a view unclickable on construction and, when the current thread has a looper, posts a task
 * that makes it clickable again 350 ms later; a null view is left alone.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ClickDebouncer {
    public ClickDebouncer(final View view) {
        if (view == null) {
            return;
        } else {
            view.setClickable(false);
        }
        final Looper looper = Looper.myLooper();
        if (looper == null) return;
        new Handler(looper).postDelayed(new Runnable() {
            @Override public void run() {
                try { view.setClickable(true); } catch (Exception ex) { ex.printStackTrace(); }
            }
        }, 350);
    }
}
