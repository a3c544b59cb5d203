/*
 * Dialog whose grant button opens this app's system settings page and then closes the dialog. The
 * settings screen is started from the activity held by the PermissionHelper singleton.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.musjoy.voice.changer.R;

import app.ui.binding.PermissionDetailBinding;
import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;
import app.common.PermissionHelper;

public class PermissionDialog extends BaseDialog<PermissionDetailBinding> {
    public Activity activity;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Returning true makes the base createDialog call setCancelable(false), so the back key does
     * not close this dialog.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void bindViews() {
        binding.grantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                PermissionHelper helper = PermissionHelper.instance;
                // When the helper holds no activity, no settings page opens, but the dialog still
                // closes.
                if (helper.activity != null) {
                    // Open this app's system settings page
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + helper.activity.getPackageName()));
                    intent.addCategory("android.intent.category.DEFAULT");
                    // NEW_TASK starts the settings screen in its own task instead of the caller's.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    helper.activity.startActivity(intent);
                }
                dismissDialog();
            }
        });
    }

}
