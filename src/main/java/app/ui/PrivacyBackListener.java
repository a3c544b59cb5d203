/*
 * Click handler that routes a view click to the privacy settings activity's back handling, so the
 * view acts like the back key.
 */
package app.ui;

import android.view.View;

import com.almefen.editor.PrivacySettingActivity;

public class PrivacyBackListener implements View.OnClickListener {
    public final PrivacySettingActivity activity;

    public PrivacyBackListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
