/*
 * Passed to stopAndSave when saving. When invoked, it unbinds the record service with startService
 * false, which also animates the page to STOP, provided the fragment still has an activity.
 */
package app.player.marker;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ServiceUnbindCallback implements Function1<Boolean, Unit> {
    public final RecorderFragment fragment;

    public ServiceUnbindCallback(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean result) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            fragment.unbindRecordService(activity, false);
        }
        return null;
    }
}
