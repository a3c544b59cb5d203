/*
 * On a click, creates a ClickDebouncer for the clicked view and then finishes the settings
 * activity.
 */
package app.setting;

import android.view.View;

import com.almefen.editor.ui.setting.SettingActivity;

public class SettingBackClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new app.common.ClickDebouncer(view);
        activity.finish();
    }
}
