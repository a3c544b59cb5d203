/*
 * Saves the privacy screen switch's state under the personalized-ad preference key each time the
 * user flips it.
 */
package app.ui;

import android.widget.CompoundButton;

import com.almefen.editor.PrivacySettingActivity;

import core.util.AppUtils;

public class PersonalizedAdSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public PersonalizedAdSwitchListener(PrivacySettingActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The launch agreement dialog writes this same key as true once the user agrees.
        AppUtils.putPreference("key_personalized_ad", isChecked);
    }

}
