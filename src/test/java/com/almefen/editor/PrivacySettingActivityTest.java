/*
 * Opens PrivacySettingActivity twice against the same "default" preferences. Each click on the
 * personalized-ad switch writes key_personalized_ad, and a fresh instance reads the stored value
 * back into the switch. The back button finishes the screen.
 */
package com.almefen.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.SwitchCompat;

import com.musjoy.voice.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: the personalized-ad switch round-trips through the "default" preferences. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    @Test
    public void switchIsStoredAndShownAgain() {
        PrivacySettingActivity activity = Robolectric.setupActivity(PrivacySettingActivity.class);
        SwitchCompat adSwitch = activity.findViewById(R.id.switch_personalized_ad);
        // The test's preferences start without the key, so the switch starts unchecked.
        assertFalse(adSwitch.isChecked());

        adSwitch.performClick();
        assertTrue(prefs().getBoolean("key_personalized_ad", false));

        // A second instance proves the checked state comes from the stored preference, not from
        // the first activity's views.
        PrivacySettingActivity reopened = Robolectric.setupActivity(PrivacySettingActivity.class);
        SwitchCompat again = reopened.findViewById(R.id.switch_personalized_ad);
        assertTrue(again.isChecked());
        again.performClick();
        // Reading with a default of true makes false proof that the click wrote false, not that
        // the key is missing.
        assertFalse(prefs().getBoolean("key_personalized_ad", true));

        reopened.findViewById(R.id.btn_back).performClick();
        assertTrue(reopened.isFinishing());
    }
}
