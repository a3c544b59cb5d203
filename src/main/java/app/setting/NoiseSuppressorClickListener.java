/*
 * On a click, sets the noise suppressor switch to the opposite of its current state as read from
 * activity.binding. setChecked notifies the switch's checked-change listener, if one is set.
 */
package app.setting;

import android.view.View;

import com.almefen.editor.ui.setting.SettingActivity;

public class NoiseSuppressorClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public NoiseSuppressorClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.getNoiseSuppressorBinding(activity).swAudioNoisesuppressor
                .setChecked(!activity.binding.swAudioNoisesuppressor.isChecked());
    }
}
