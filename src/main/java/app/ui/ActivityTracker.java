/*
 * Registers itself with the application when constructed and forwards every resumed activity to
 * callback, ignoring all other lifecycle events. Setting callback to null stops the reports
 * without unregistering.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports each activity that comes to the front into callback.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Function1<Activity, Unit> callback;

    public ActivityTracker(Application application) {
        // Registration happens in the constructor, so activities resumed before this object exists
        // are not reported.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // callback is read on every resume, so it can be set or replaced at any time after
        // construction.
        if (callback != null) {
            callback.invoke(activity);
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
