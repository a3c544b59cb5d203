/*
 * On a click, sets the call switch to the opposite of its current state as read from
 * activity.binding. setChecked notifies the switch's checked-change listener, if one is set.
 */
package app.setting;

import android.view.View;

import com.almefen.editor.ui.setting.SettingActivity;

public class CallClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public CallClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.getCallBinding(activity).callSwitch
                .setChecked(!activity.binding.callSwitch.isChecked());
    }
}
