/*
 * On a click, sets the brightness switch to the opposite of its current state as read from
 * activity.binding. setChecked notifies the switch's checked-change listener, if one is set.
 */
package app.setting;

import android.view.View;

import com.almefen.editor.ui.setting.SettingActivity;

public class BrightnessClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public BrightnessClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.getBrightnessBinding(activity).brightnessSwitch
                .setChecked(!activity.binding.brightnessSwitch.isChecked());
    }
}
