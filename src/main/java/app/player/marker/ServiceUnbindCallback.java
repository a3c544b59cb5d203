package app.player.marker;

import android.app.Activity;

/**
 * Runs after a SAVE stop and unbinds without starting the service. The result is ignored and the
 * callback returns null.
 */
public class ServiceUnbindCallback implements f.b.b_2<Boolean, f.a_2> {
    public final RecorderFragment fragment;

    public ServiceUnbindCallback(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public f.a_2 a(Boolean result) {
        Activity activity = fragment.m();
        if (activity != null) {
            fragment.unbindRecordService(activity, false);
        }
        return null;
    }
}
