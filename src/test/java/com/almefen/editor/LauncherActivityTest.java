/*
 * Drives LauncherActivity with the "default" SharedPreferences as its switch. When
 * key_show_agreement is unset, the splash shows UserAgreementDialog and waits on it. Once the key
 * is set, the splash opens MainActivityMVVM after a 3 s delay on the main looper. Agreeing stores
 * key_show_agreement and key_personalized_ad before starting the main screen, and disagreeing
 * finishes with nothing stored. Each test checks the stored flags and the activity's next started
 * intent rather than running the next screen.
 */
package com.almefen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.musjoy.voice.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ui.dialog.UserAgreementDialog;

/** J1: the start, through the splash and the first-run agreement. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The main screen is named by its class name, the same string the started intent's component
     * carries.
     */
    private static final String MAIN = "com.almefen.editor.ui.main.MainActivityMVVM";

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    /**
     * The agreement must be the latest dialog Robolectric recorded, and it must still be showing.
     */
    private Dialog agreementShownBy(LauncherActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstRunAgreeStoresBothFlagsAndOpensMain() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        Dialog dialog = agreementShownBy(activity);
        // Idling past the 3 s splash delay proves that, on a first run, the delay alone starts
        // nothing while the agreement is open.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("nothing opens before the agreement", shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.agree).performClick();

        // Both flags are read with a default of false, so true proves the agree click wrote them.
        assertTrue(prefs().getBoolean("key_show_agreement", false));
        assertTrue(prefs().getBoolean("key_personalized_ad", false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN, started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunDisagreeFinishes() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        agreementShownBy(activity).findViewById(R.id.disagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing leaves key_show_agreement unset, so the next launch shows the agreement
        // again.
        assertTrue(!prefs().getBoolean("key_show_agreement", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartOpensMainAfterThreeSeconds() {
        prefs().edit().putBoolean("key_show_agreement", true).commit();
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        // Idling 2900 ms and then 100 ms brackets the delay: nothing has started at 2.9 s, and the
        // main screen has started at exactly 3 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A splash left with Back before the three seconds opens nothing.
        LauncherActivity left = Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy().get();
        // The splash was destroyed before its 3 s ran out, so letting the delay pass proves the
        // pending start is dropped with it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
