/*
 * Shows the privacy settings screen with a back button and a personalized-ad switch. The switch
 * starts from "key_personalized_ad" in the default preferences, or false if the key is absent.
 * Both click and change handling are done by separate listener classes that receive this activity.
 */
package com.almefen.editor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import b.v.SharedHelpers;

import app.ui.PrivacyBackListener;
import app.ui.PersonalizedAdSwitchListener;

import com.musjoy.voice.changer.R;

/**
 * com.almefen.editor.PrivacySettingActivity
 *
 *
 */
public class PrivacySettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_setting);

        findViewById(R.id.btn_back).setOnClickListener(new PrivacyBackListener(this));

        SwitchCompat personalizedAdSwitch = findViewById(R.id.switch_personalized_ad);
        // The checked state is set before the listener is attached, so the initial value never
        // reaches PersonalizedAdSwitchListener.
        personalizedAdSwitch.setChecked(SharedHelpers.defaultPrefs.getBoolean("key_personalized_ad", false));
        personalizedAdSwitch.setOnCheckedChangeListener(new PersonalizedAdSwitchListener(this));
    }
}
