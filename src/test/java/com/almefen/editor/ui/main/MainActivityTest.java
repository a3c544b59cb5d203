/*
 * Reaches MainActivityMVVM the way a later launch does, through LauncherActivity's 3 s splash with
 * key_show_agreement already set. It then drives the tabs, the search button, back handling, the
 * menu and the notification's record action through the binding with real clicks. Every controller
 * built goes into started, so the @After method can destroy what a test left open and release
 * app-wide state before the next test. The list loads on the app's executor, so tests alternate
 * real sleeps with virtual looper time until a condition holds.
 */
package com.almefen.editor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.almefen.editor.LauncherActivity;
import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.ui.search.SearchActivity;
import com.almefen.editor.ui.setting.SettingActivity;
import com.musjoy.voice.changer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.player.adapter.FragmentAdapter;
import app.player.marker.RecorderFragment;
import app.ui.binding.MainBinding;
import app.ui.main.mylist.MyListFragment;
import app.voicechange.VoiceChangeLiveData;
import testutil.Wavs;

/** J2 (main screen: tabs, search button, back) and J3 (its menu), through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Holds both the launcher and the main screen, in the order they were built.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes the screens as the system would, so the app's shared state (PermissionHelper, VoiceChangeLiveData) is released. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // A screen the test already destroyed is skipped, so it is not driven through its
            // lifecycle a second time.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper while background work (the app's executor) finishes. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time, then runs 20 ms of looper time. Two hundred rounds
        // give about 2 s of real time and 4 s of looper time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** Starts the app as a later launch does: the splash opens the main screen after 3 s. */
    private MainActivityMVVM launchMain() {
        // commit writes synchronously, so the flag is stored before the splash reads it and no
        // agreement dialog appears.
        RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE)
                .edit().putBoolean("key_show_agreement", true).commit();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        started.add(launcher);
        // Three seconds is the splash delay; by then the launcher has asked to open the main
        // screen.
        idle(3000);
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivityMVVM.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the main screen is built from the recorded
        // one to receive the same extras.
        ActivityController<MainActivityMVVM> controller = Robolectric.buildActivity(MainActivityMVVM.class, intent).setup();
        started.add(controller);
        idle(100);
        return controller.get();
    }

    private static Fragment page(MainActivityMVVM activity, int position) {
        // FragmentAdapter keeps the page instances in its fragments list, so tests reach each page
        // by index.
        return ((FragmentAdapter) activity.binding.viewPager.getAdapter()).fragments.get(position);
    }

    private static void click(View view) {
        view.performClick();
        // past ClickDebouncer's 350 ms and the 250 ms fades
        idle(400);
    }

    @Test
    public void twoTabsSearchOnlyOnListWithFilesBackReturnsToRecorder() throws Exception {
        // The recording is written before launch into the folder the list reads, so the list finds
        // exactly this one file.
        Wavs.write(new File(MyApp.instance.getExternalFilesDir("Recordings"), "voice_1.wav"), 1.0, 8000, 1);
        MainActivityMVVM activity = launchMain();
        MainBinding binding = activity.binding;

        assertEquals(2, binding.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.tv_tab_record), binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tv_tab_my_record), binding.tabLayout.getTabAt(1).getText().toString());
        // both pages are created and kept
        assertTrue(page(activity, 0) instanceof RecorderFragment);
        assertTrue(page(activity, 0).isAdded());
        MyListFragment list = (MyListFragment) page(activity, 1);
        assertTrue(list.isAdded());
        assertEquals(0, binding.viewPager.getCurrentItem());
        // The search button is only visible on the list page, and it stays INVISIBLE on the
        // recorder page.
        assertEquals(View.INVISIBLE, binding.searchIcon.getVisibility());

        // the list loads its one recording shortly after its page first shows (on the executor)
        binding.tabLayout.getTabAt(1).select();
        // The load runs on the executor, so the test waits on the adapter's contents rather than a
        // fixed time.
        idleUntil(() -> list.adapter.voices != null && list.adapter.voices.size() == 1);
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, binding.searchIcon.getVisibility());

        // the search button opens the search for result 444 with the list as JSON
        click(binding.searchIcon);
        // The started Intent is taken together with its request code because search is opened for
        // a result.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(444, search.requestCode);
        // The extra is the list as JSON text, so finding the file name in it shows the recording
        // was passed.
        assertTrue(search.intent.getStringExtra("data").contains("voice_1"));

        // Back on the list page returns to the recorder page instead of closing the screen.
        activity.onBackPressed();
        idle(500);
        assertEquals(0, binding.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, binding.searchIcon.getVisibility());
        assertFalse(activity.isFinishing());

        // a change posted on VoiceChangeLiveData (a new recording) shows the list
        File second = Wavs.write(new File(MyApp.instance.getExternalFilesDir("Recordings"), "voice_2.wav"), 1.0, 8000, 1);
        // An ADD posted on VoiceChangeLiveData moves the pager to the list page.
        VoiceChangeLiveData.instance.postChange(FileVoiceKt.buildFileVoice(second), VoiceChangeLiveData.ChangeType.ADD);
        idle(500);
        assertEquals(1, binding.viewPager.getCurrentItem());
        // The first Back returns to the recorder, and only a Back on the recorder page finishes
        // the screen.
        activity.onBackPressed();
        idle(500);
        assertEquals(0, binding.viewPager.getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensSettingsSharesAndClosesOnOverlay() {
        MainActivityMVVM activity = launchMain();
        MainBinding binding = activity.binding;
        assertEquals(View.GONE, binding.optionView.getVisibility());

        // click idles past the fade, so the menu is fully opaque when checked.
        click(binding.menuIcon);
        assertEquals(View.VISIBLE, binding.allView.getVisibility());
        assertEquals(View.VISIBLE, binding.optionView.getVisibility());
        assertEquals(1f, binding.optionView.getAlpha(), 0.001f);

        // Choosing a menu item starts its screen and also closes the menu, hiding both the overlay
        // and the options.
        click(binding.settingButton);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, binding.allView.getVisibility());
        assertEquals(View.GONE, binding.optionView.getVisibility());

        click(binding.menuIcon);
        click(binding.shareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share is wrapped in a chooser, so the SEND intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.tv_content_share_app)));
        // The share text is the translated message followed by a store address ending in the app's
        // package name.
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        assertEquals(View.GONE, binding.optionView.getVisibility());

        // the overlay closes the menu at the end of the fade, and the menu opens again
        click(binding.menuIcon);
        assertEquals(View.VISIBLE, binding.optionView.getVisibility());
        click(binding.allView);
        assertEquals(View.GONE, binding.allView.getVisibility());
        assertEquals(View.GONE, binding.optionView.getVisibility());
        click(binding.menuIcon);
        assertEquals(View.VISIBLE, binding.allView.getVisibility());
        assertEquals(View.VISIBLE, binding.optionView.getVisibility());
        // Alpha is back at 1 after reopening, which shows that closing through the overlay does
        // not leave the menu faded.
        assertEquals(1f, binding.optionView.getAlpha(), 0.001f);
    }

    @Test
    public void notificationRecordStartSwitchesToTheRecorderAndAsksForTheMicrophone() {
        MainActivityMVVM activity = launchMain();
        // The screen starts on the list page so the record action has a page switch to make.
        activity.switchToSecondPage();
        idle(500);

        // newIntent delivers the action to the running instance, as a notification tap on an open
        // screen would.
        started.get(started.size() - 1).newIntent(new Intent(activity, MainActivityMVVM.class).setAction("action_recording_start"));
        idle(500);

        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The microphone request is identified by request code 821; only the code is checked here.
        assertEquals(821, request.requestCode);
    }
}
