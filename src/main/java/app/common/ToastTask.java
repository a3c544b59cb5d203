package app.common;

import b.v.t;

/**
 * Shows a short toast through the application context, so no activity is needed (t.x1).
 */
public final class ToastTask implements Runnable {
    public final int messageRes;

    public ToastTask(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override public void run() {
        t.x1(messageRes);
    }
}
