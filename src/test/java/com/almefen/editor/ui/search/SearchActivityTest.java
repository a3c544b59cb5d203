/*
 * Robolectric tests of the search screen as the main screen opens it. Each test writes short WAV
 * recordings into the app's Recordings folder, opens MainActivityMVVM, moves to its list page and
 * waits for the list to load from the background executor. It then taps search and builds
 * SearchActivity from the Intent the main screen started for result. Typing in the search input
 * filters the rows asynchronously, and a row's menu opens an ActionMenuSheet whose grid leads to
 * the delete or rename dialog. The search's result is handed back with receiveResult to check that
 * a rename shows on the main list and that "create" moves to the recorder page and starts a
 * recording through a real bound RecordService.
 */
package com.almefen.editor.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.service.RecordService;
import com.almefen.editor.ui.main.MainActivityMVVM;
import com.musjoy.voice.changer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.PermissionHelper;
import app.menu.ActionMenuSheet;
import app.player.adapter.FragmentAdapter;
import app.prefs.SettingsStore;
import app.recorder.RecordStatus;
import app.ui.binding.SearchBindingBase;
import app.ui.main.mylist.MyListFragment;
import app.voice.list.menu.VoiceViewHolder;
import testutil.Wavs;

/**
 * J17: the search opened from the main screen's list, its filter, a row's delete and "create".
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Holds every activity controller a test builds, so tearDown can destroy those still alive.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;
    private ServiceController<RecordService> service;
    private MainActivityMVVM main;
    /**
     * The Intent the main screen started for result. Robolectric needs it to deliver the search's
     * result back with receiveResult.
     */
    private Intent searchRequest;

    @Before
    public void setUp() {
        // The app keeps these singletons for the life of the process; each test is a fresh start.
        SettingsStore.instance = null;
        PermissionHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        // Committed before any screen opens, so the main screen reads this preference when it is
        // created.
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putBoolean("key_show_agreement", true).commit();
        // What the system hands the recorder page when it binds RecordService.
        service = Robolectric.buildService(RecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                service.get().onBind(new Intent(app, RecordService.class)));
    }

    @After
    public void tearDown() {
        // The service is destroyed only if its recorder is not stopped, as after the test that
        // starts a recording.
        if (service.get().controller.state.status != RecordStatus.STOP) service.destroy();
        // Activities are torn down through pause, stop and destroy unless already destroyed. The
        // final idle runs the work that teardown posts.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper while background work (the app's executor) finishes. */
    private static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Polls against a 10 s wall-clock deadline. Each round sleeps 2 ms to give the executor
        // thread time, then runs 20 ms of main looper so the results it posts get applied.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            Thread.sleep(2);
            idle(20);
        }
    }

    private static File recording(String name) throws Exception {
        // Half-second recordings, placed where the list reads its files.
        return Wavs.write(new File(MyApp.instance.getExternalFilesDir("Recordings"), name), 0.5, 8000, 1);
    }

    private static void click(View view) {
        view.performClick();
        // past ClickDebouncer's 350 ms
        idle(400);
    }

    /** Opens the main screen's list page and taps its search button: the search starts for result 444. */
    private SearchActivity openSearch(int files) throws Exception {
        ActivityController<MainActivityMVVM> controller = Robolectric.buildActivity(MainActivityMVVM.class).setup();
        started.add(controller);
        main = controller.get();
        idle(100);
        // The list is the second page of the view pager. Selecting tab 1 shows it and triggers its
        // load.
        MyListFragment list = (MyListFragment) ((FragmentAdapter) main.binding.viewPager.getAdapter()).fragments.get(1);
        main.binding.tabLayout.getTabAt(1).select();
        // The adapter's voices stay null until the first load. The wait ends only when exactly
        // `files` voices are listed.
        idleUntil("the list", () -> list.adapter.voices != null && list.adapter.voices.size() == files);
        click(main.binding.searchIcon);

        // The search must be started for result with request code 444, the code checked again when
        // results come back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(444, request.requestCode);
        searchRequest = request.intent;
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, request.intent).setup();
        started.add(search);
        idle(100);
        return search.get();
    }

    /**
     * Sorted in natural String order, where capitals come first, e.g. "Record 2.wav" before
     * "my_record.wav". The assertions list names in that order.
     */
    private static List<String> shownNames(List<FileVoice> voices) {
        List<String> names = new ArrayList<>();
        for (FileVoice voice : voices) {
            names.add(voice.getFile().getName());
        }
        names.sort(null);
        return names;
    }

    private static void type(SearchActivity search, String text, int expectedRows) throws InterruptedException {
        // Setting the text starts filtering, and the rows arrive later, so the wait is on the row
        // count.
        search.binding.searchInput.setText(text);
        idleUntil("the results for " + text, () -> search.adapter.voices.size() == expectedRows);
    }

    /** Row position's menu button, then the sheet's delete item: the delete dialog shows. */
    private static Dialog askToDelete(SearchActivity search, int position) {
        // Item 7 in the grid's order is delete.
        return menu(search, position, 7);
    }

    /** Row position's menu button, then the sheet's item: the dialog that shows. */
    private static Dialog menu(SearchActivity search, int position, int item) {
        RecyclerView rows = search.binding.recyclerView;
        // Outside a window the RecyclerView has no layout pass. Measuring and laying it out at
        // 1080x1920 creates the view holders that findViewHolderForAdapterPosition returns.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        click(((VoiceViewHolder) rows.findViewHolderForAdapterPosition(position)).binding.ivIcon);

        ActionMenuSheet sheet = (ActionMenuSheet) search.getSupportFragmentManager().findFragmentByTag("MenuDialog");
        GridView grid = sheet.binding.girdView;
        // AT_MOST lets the grid take its content height, and laying it out at that height creates
        // the child for every item.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The grid lists play, voice changer, trim, ringtone, rename, tag, share, delete, cancel.
        click(grid.getChildAt(item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void typingFiltersNoMatchShowsNotFoundAndCancelKeepsTheFile() throws Exception {
        File meeting = recording("Meeting.wav");
        recording("my_record.wav");
        recording("Record 2.wav");
        SearchActivity search = openSearch(3);
        SearchBindingBase binding = search.binding;
        assertEquals(3, search.adapter.getItemCount());

        // case-insensitive, on the name without its extension
        type(search, "REC", 2);
        assertEquals(List.of("Record 2.wav", "my_record.wav"), shownNames(search.adapter.voices));
        assertEquals(View.GONE, binding.tvSearchNotFile.getVisibility());

        // "wav" matches nothing, because only the name without its extension is searched. The
        // not-found text and image then show.
        type(search, "wav", 0);
        assertEquals(View.VISIBLE, binding.tvSearchNotFile.getVisibility());
        assertEquals(View.VISIBLE, binding.ivSearchNotFile.getVisibility());

        type(search, "", 3);
        assertEquals(View.GONE, binding.tvSearchNotFile.getVisibility());

        type(search, "meet", 1);
        Dialog dialog = askToDelete(search, 0);
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        assertTrue(meeting.exists());
        // voiceList still holds all three recordings, while the adapter shows only the filtered
        // row.
        assertEquals(3, search.voiceList.size());
        assertEquals(View.GONE, binding.emptyLayout.getVisibility());
    }

    @Test
    public void aRenameInTheSearchShowsOnTheMainListWhenTheSearchCloses() throws Exception {
        recording("Meeting Monday.wav");
        recording("my_record.wav");
        recording("Record 2.wav");
        SearchActivity search = openSearch(3);
        type(search, "meet", 1);
        // Item 4 in the grid's order is rename.
        Dialog rename = menu(search, 0, 4);
        ((android.widget.EditText) rename.findViewById(R.id.edt_name)).setText("Meeting Mon");
        click(rename.findViewById(R.id.tv_save));
        assertTrue(new File(MyApp.instance.getExternalFilesDir("Recordings"), "Meeting Mon.wav").exists());

        search.onBackPressed();
        // Robolectric does not route results between activities, so the search's result code and
        // Intent are delivered to the main screen by hand.
        shadowOf(main).receiveResult(searchRequest, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(100);
        MyListFragment list = (MyListFragment) ((FragmentAdapter) main.binding.viewPager.getAdapter()).fragments.get(1);
        assertEquals(List.of("Meeting Mon.wav", "Record 2.wav", "my_record.wav"), shownNames(list.adapter.voices));
        // After the result, the main screen stays on its list page, index 1.
        assertEquals(1, main.binding.viewPager.getCurrentItem());
    }

    @Test
    public void createAfterDeletingTheLastResultStartsARecordingOnTheMainScreen() throws Exception {
        File only = recording("voice_1.wav");
        SearchActivity search = openSearch(1);

        Dialog dialog = askToDelete(search, 0);
        click(dialog.findViewById(R.id.tv_yesdelete));
        assertFalse(only.exists());
        assertEquals(View.VISIBLE, search.binding.emptyLayout.getVisibility());

        click(search.binding.tvCreateVoice);
        assertTrue(search.isFinishing());
        ShadowActivity shadowSearch = shadowOf(search);
        assertEquals(Activity.RESULT_OK, shadowSearch.getResultCode());
        Intent result = shadowSearch.getResultIntent();
        assertTrue(result.getBooleanExtra("create_file", false));
        // With the only recording deleted, the "data" extra is an empty JSON array.
        assertEquals("[]", result.getStringExtra("data"));

        // The main screen gets the result, goes to the recorder page and starts a recording.
        shadowOf(main).receiveResult(searchRequest, Activity.RESULT_OK, result);
        idle(100);
        // Page 0 is the recorder page, where the create result sends the main screen.
        assertEquals(0, main.binding.viewPager.getCurrentItem());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(821, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Robolectric does not answer permission requests. The grant is set on the shadow
        // application and the callback is invoked with request code 821.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(821, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        assertEquals(RecordStatus.RECORDING, service.get().controller.state.status);
    }

    @Test
    public void createAfterTheLastResultVanishedStillReturnsCreate() throws Exception {
        File only = recording("voice_1.wav");
        SearchActivity search = openSearch(1);
        // The file is removed after the list has loaded, so the row on screen points at a missing
        // file.
        assertTrue(only.delete());
        RecyclerView rows = search.binding.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Tapping the row of a file gone from disk drops it (no row action runs).
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.VISIBLE, search.binding.emptyLayout.getVisibility());

        click(search.binding.tvCreateVoice);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getBooleanExtra("create_file", false));
    }
}
