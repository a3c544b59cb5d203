/*
 * Checks runtime permissions for an Activity and either asks the system for the missing ones or
 * reports them granted to a list of callbacks. requestPermissions replaces the callbacks field
 * with the list it is given. When every named permission is already held, or the platform predates
 * runtime permissions, it calls onGranted on each callback straight away.
 */
package app.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    public static PermissionHelper instance;
    public Activity activity;

    public List<PermissionCallback> callbacks = new ArrayList<>();

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public interface PermissionCallback {
        void onGranted(String... permissions);
        void onDenied(String... permissions);
        void onRationale(String... permissions);
    }

    public boolean hasPermission(String permission) {
        // Before API 23 permissions are granted at install, so every permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (activity == null) {
            return false;
        } else {
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public void requestPermissions(final int requestCode, List<PermissionCallback> callbacks, final String... permissions) {
        this.callbacks = callbacks;
        // With an empty array the new callbacks are stored, but none of them is called.
        if (permissions.length == 0) return;
        boolean granted = true;
        for (String perm: permissions) {
            // Null or empty names are skipped and leave granted unchanged; the loop stops at the
            // first permission not held.
            if (perm == null || perm.length() == 0) {
                continue;
            }
            granted = hasPermission(perm);
            if (!granted) {
                break;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !granted) {
            if (activity != null) {
                // The whole array, including names already held, goes to the system request and no
                // callback runs here; with a null activity nothing is requested.
                activity.requestPermissions(permissions, requestCode);
            }
        } else {
            for (PermissionCallback cb : this.callbacks) {
                // Each callback gets its own copy of the array, so changes one callback makes
                // cannot reach the next.
                cb.onGranted(Arrays.copyOf(permissions, permissions.length));
            }
        }
    }

}
