/*
 * Saves every checked-state change as the boolean under key "screenBrightness" in SettingsStore's
 * shared preferences. apply writes asynchronously without blocking.
 */
package app.setting;

import android.widget.CompoundButton;

import app.prefs.SettingsStore;
import com.almefen.editor.ui.setting.SettingActivity;

public class ScreenBrightnessCheckListener implements CompoundButton.OnCheckedChangeListener {

    public ScreenBrightnessCheckListener(SettingActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsStore.getInstance().prefs.edit().putBoolean("screenBrightness", isChecked).apply();
    }
}
