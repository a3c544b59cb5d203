/*
 * Robolectric tests that drive recording through the real MainActivityMVVM and RecordService.
 * setUp resets the app's singletons, routes every AudioRecord read to Mic and makes bindService
 * hand back the service's binder. Each test opens page 0, taps record, delivers a granted
 * permission, then feeds tone samples and waits on the writer thread by watching the file length
 * and Mic's empty-read count. The assertions cover service and view-model state, dialogs, the WAV
 * header and samples, the tag stored in Room, and preferences. tearDown destroys what is still
 * running and drains the main looper.
 */
package app.player.marker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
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
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.PermissionHelper;
import app.notification.RecordNotification;
import app.prefs.SettingsStore;
import app.recorder.RecordError;
import app.recorder.RecordState;
import app.recorder.RecordStatus;
import app.recorder.RecordCallback;
import app.ui.dialog.ConfirmSaveDialog;
import app.ui.dialog.TagPopupDialog;
import b.v.SharedHelpers;
import io.reactivex.schedulers.Schedulers;
import testutil.Wavs;

/**
 * J4, J5, J6: recording on page 0 of the main screen. The microphone is ShadowAudioRecord fed with
 * the tone of testutil.Wavs at the default settings (44.1 kHz, mono, 16 bit); the permission answer
 * arrives through MainActivityMVVM.onRequestPermissionsResult as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Also the rate the tone is generated at and the rate checkWav expects in the header.
     */
    private static final int RATE = 44100;

    /** The microphone: hands out the samples fed so far, then waits like a blocking read with no data. */
    private static final class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * fed counts the samples made available by feed, and next is the index of the next sample
         * handed out; reads take the range between them.
         */
        private int fed;
        private int next;
        private int emptyReads;

        synchronized void feed(int samples) {
            fed += samples;
        }

        /** Reads that found nothing: one more means the writer finished the pass before it. */
        synchronized int emptyReads() {
            return emptyReads;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            int n = 0;
            synchronized (this) {
                // For example, size 4410 with 3000 samples pending writes 2205 samples and returns
                // 4410; an odd size leaves its last byte unwritten.
                for (; n + 1 < size && next < fed; n += 2) {
                    short s = Wavs.sample(next++, RATE);
                    data[offset + n] = (byte) s;
                    data[offset + n + 1] = (byte) (s >> 8);
                }
            }
            // An empty read is counted and sleeps 1 ms so the writer's loop does not spin;
            // recordTone reads the count to learn that a pass has ended.
            if (n == 0) {
                synchronized (this) {
                    emptyReads++;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the reading thread.
                    Thread.currentThread().interrupt();
                }
            }
            return n;
        }
    }

    private final Mic mic = new Mic();
    private Application app;
    private ServiceController<RecordService> service;
    private ActivityController<MainActivityMVVM> main;

    @Before
    public void setUp() {
        // The app keeps these singletons for the life of the process; each test is a fresh start.
        SettingsStore.instance = null;
        PermissionHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        // From here on, every AudioRecord read in the test goes to mic.
        ShadowAudioRecord.setSource(mic);
        // What the system hands RecorderFragment when it binds RecordService.
        service = Robolectric.buildService(RecordService.class).create();
        // Maps the service's component to its binder, so a bind from the fragment receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                service.get().onBind(new Intent(app, RecordService.class)));
        // As on a device, unbinding does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    @After
    public void tearDown() {
        // The service is destroyed only while not stopped. The final idle runs main-thread work
        // that the destroys posted, so none reaches the next test.
        if (service.get().controller.state.status != RecordStatus.STOP) service.destroy();
        if (main != null) main.pause().stop().destroy();
        idle();
    }

    private static void idle() {
        // Runs every task due on the main looper; in these tests, posted main-thread work runs
        // only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 2 ms for up to 10 s, idling the main looper each time so callbacks posted
        // there can run; the last idle runs what the final change posted.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            Thread.sleep(2);
            idle();
        }
        idle();
    }

    private RecorderFragment openRecorderPage() {
        // setup takes the activity to resumed and visible, and the idle lets pending fragment work
        // finish before the search.
        main = Robolectric.buildActivity(MainActivityMVVM.class).setup();
        idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RecorderFragment) return (RecorderFragment) f;
        }
        throw new AssertionError("page 0 holds no RecorderFragment");
    }

    private ViewPager2 pager() {
        return main.get().findViewById(R.id.view_pager);
    }

    /** Taps record, answers the permission request with a grant and lets the service connect. */
    private File startRecording(RecorderFragment page) {
        // The tap only asks for the permission; recording starts once the result is handled.
        page.binding.appCompatImageView4.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        assertEquals(821, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // The grant makes the shadow report the permission as held, matching the result delivered
        // next; the test delivers that result itself.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.get().onRequestPermissionsResult(821, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // After the result and an idle, the service must already be recording and bound, and its
        // file path is the take under test.
        RecordState state = service.get().controller.state;
        assertEquals(RecordStatus.RECORDING, state.status);
        assertTrue(page.serviceBound);
        return new File(state.filePath);
    }

    /** Feeds samples of the tone and waits until the writer has taken them all and gone round once more. */
    private void recordTone(File take, int samples) throws InterruptedException {
        long before = take.length();
        mic.feed(samples);
        // Mono 16-bit adds 2 bytes per sample, so 22050 samples add 44100 bytes. The following
        // wait for one more empty read means the writer has finished that pass.
        waitUntil("the tone to be written", () -> take.length() == before + samples * 2L);
        int seen = mic.emptyReads();
        waitUntil("the writer to finish its pass", () -> mic.emptyReads() > seen);
    }

    /** Checks the 44-byte header against the file and returns the samples after it. */
    private static short[] checkWav(File wav) throws IOException {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        // Reads the first 44 bytes as a little-endian canonical WAV header, field by field in file
        // order.
        ByteBuffer h = ByteBuffer.wrap(bytes, 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        byte[] tag = new byte[4];
        h.get(tag);
        assertEquals("RIFF", new String(tag));
        // The RIFF size counts everything after its own 8 bytes.
        assertEquals(bytes.length - 8, h.getInt());
        h.get(tag);
        assertEquals("WAVE", new String(tag));
        h.get(tag);
        assertEquals("fmt ", new String(tag));
        assertEquals(16, h.getInt());
        // Format 1 is PCM, followed by 1 channel.
        assertEquals(1, h.getShort());
        assertEquals(1, h.getShort());
        assertEquals(RATE, h.getInt());
        // Byte rate and block align for mono 16-bit: 44100 × 2 = 88200 bytes a second and 2 bytes
        // a frame.
        assertEquals(RATE * 2, h.getInt());
        assertEquals(2, h.getShort());
        assertEquals(16, h.getShort());
        h.get(tag);
        assertEquals("data", new String(tag));
        // The data size must equal the bytes after the header, so nothing trails the samples.
        assertEquals(bytes.length - 44, h.getInt());
        return Wavs.samples(wav);
    }

    private static void assertTone(short[] samples, int frames) {
        // Checks the exact length and every value from sample 0, so a dropped, extra or shifted
        // sample fails.
        assertEquals(frames, samples.length);
        for (int i = 0; i < frames; i++) {
            if (samples[i] != Wavs.sample(i, RATE)) fail("sample " + i + " is not the tone");
        }
    }

    private static Tag storedTag(String name) throws Exception {
        // The insert runs on the app's pool and is awaited for up to 5 s, keeping the database off
        // the main thread; the tag is then read back by name to get its stored id.
        FutureTask<Void> insert = new FutureTask<>(() -> Room.getRoom().roomDatabaseDao.insert(new Tag[]{new Tag(name)}), null);
        d.a.a.c.AppThreads.executor.execute(insert);
        insert.get(5, TimeUnit.SECONDS);
        return Room.getRoom().isTag(name).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static int rowOf(TagPopupDialog picker, Tag tag) {
        java.util.List<Tag> rows = picker.adapter.tags;
        // Gives -1 while the adapter's list is null or lacks the tag, so waitUntil can poll it
        // while the tags load.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i).getId() == tag.getId()) return i;
        }
        return -1;
    }

    @Test
    public void j4RecordPauseSaveGivesTheToneAsWavTaggedAndShowsTheList() throws Exception {
        // The tag is stored before the page opens, so the picker can list it.
        Tag work = storedTag("工作");
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        // The take is written directly into the recordings folder.
        assertEquals(SharedHelpers.recordingsFolder(), take.getParent());
        recordTone(take, RATE / 2);

        // Advances the main clock 350 ms so delayed main-thread work runs before the second tap,
        // which pauses.
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        page.binding.appCompatImageView4.performClick();
        idle();
        assertEquals(RecordStatus.PAUSE, service.get().controller.state.status);
        assertEquals(RecordStatus.PAUSE, page.viewModel.recordingState.getValue());

        // Back with a paused take opens the save dialog, prefilled with the take's name without
        // ".wav".
        page.binding.backButton.performClick();
        idle();
        ConfirmSaveDialog save = page.saveDialog;
        assertTrue(save.dialog.isShowing());
        assertEquals(take.getName(), save.binding.nameEdit.getText() + ".wav");

        save.binding.nameEdit.setText("周会");
        save.binding.tagView.performClick();
        TagPopupDialog picker = save.tagPicker;
        waitUntil("the tags to load", () -> rowOf(picker, work) >= 0);
        RecyclerView tags = picker.binding.recyclerView;
        // Measuring and laying out the list creates the view holders, so the tag's row can be
        // clicked.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 2000);
        tags.findViewHolderForAdapterPosition(rowOf(picker, work)).itemView.performClick();
        assertEquals("工作", save.binding.tagView.getText().toString());
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        save.binding.tvSave.performClick();
        // Saving moves the pager to page 1, the list.
        waitUntil("the list page", () -> pager().getCurrentItem() == 1);

        assertFalse(save.dialog.isShowing());
        // The take is gone, and the file saved under the new name holds exactly the recorded tone.
        assertFalse(take.exists());
        File saved = new File(SharedHelpers.recordingsFolder(), "周会.wav");
        assertTone(checkWav(saved), RATE / 2);
        // The saved file's tag, looked up by its lastModified time, must be the chosen one.
        assertEquals(work.getId(), Room.getRoom().isTag(saved.lastModified()).subscribeOn(Schedulers.io()).blockingGet().getIdTag());
        // The "x" default makes a missing key fail, so the key must be present and empty after a
        // save.
        assertEquals("", SettingsStore.getInstance().prefs.getString("pathfilecache", "x"));
        assertFalse(page.serviceBound);
        assertIdleLayout(page);
    }

    /** The idle layout of a fresh start: the bottom panel shows and the record button has its large size. */
    private void assertIdleLayout(RecorderFragment page) {
        assertEquals(android.view.View.VISIBLE, page.binding.statusBarView.getVisibility());
        // The record button's width being back at the _90sdp dimension shows its large size.
        assertEquals(app.getResources().getDimensionPixelOffset(R.dimen._90sdp), page.binding.appCompatImageView4.getLayoutParams().width);
    }

    @Test
    public void j4DiscardDeletesTheTakeAndShowsTheIdleLayout() throws Exception {
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        recordTone(take, RATE / 10);
        // The bottom panel is hidden while recording. appCompatImageView5 pauses the take and
        // opens tipsDialog, whose appCompatTextView2 discards the take.
        assertEquals(android.view.View.GONE, page.binding.statusBarView.getVisibility());
        page.binding.appCompatImageView5.performClick();
        idle();
        assertEquals(RecordStatus.PAUSE, service.get().controller.state.status);
        page.tipsDialog.binding.appCompatTextView2.performClick();
        idle();
        // The discard deletes the take and unbinds the page.
        assertFalse(take.exists());
        assertFalse(page.serviceBound);
        assertIdleLayout(page);
    }

    /** The clock counts the bytes of a second at the settings' channels: 4 a frame in stereo. */
    @Test
    public void j4ElapsedTimeOfAStereoTake() throws Exception {
        // Stereo at 48 kHz (settings indexes 1 and 0): 192000 bytes a second.
        SettingsStore.getInstance().prefs.edit().putInt("channels", 1).putInt("sampleRate", 0).commit();
        // The settings are committed synchronously above, so this page records with them.
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        // 96000 mono samples from mic are 192000 bytes, one second of 48 kHz 16-bit stereo, so the
        // clock reads 1000 ms and 00:00:01.
        recordTone(take, 48000 * 2);
        assertEquals(1000, service.get().controller.state.recordedDuration);
        assertEquals("00:00:01", page.viewModel.elapsedTime.getValue());
    }

    @Test
    public void j4NamesThatCannotBeSavedAreRefused() throws Exception {
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        recordTone(take, RATE / 10);
        page.binding.backButton.performClick();
        idle();
        ConfirmSaveDialog save = page.saveDialog;
        // "a/b" contains a path separator, so the save is refused with a toast and both the dialog
        // and the take remain.
        save.binding.nameEdit.setText("a/b");
        save.binding.tvSave.performClick();
        idle();
        assertEquals(app.getString(R.string.tv_file_notinvalid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(save.dialog.isShowing());
        assertTrue(take.exists());
    }

    @Test
    public void j4DenialThatMayBeAskedAgainOffersToAskAndAFinalOneTheSettings() {
        RecorderFragment page = openRecorderPage();
        String[] mic = {Manifest.permission.RECORD_AUDIO};
        page.binding.appCompatImageView4.performClick();
        // While a rationale may be shown, a denial opens the ask-again dialog; its bt_grant makes
        // a new request with the same code and closes the dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        main.get().onRequestPermissionsResult(821, mic, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertEquals(app.getString(R.string.tv_permission_denied), ((TextView) asked.findViewById(R.id.tv_permission)).getText().toString());
        ShadowActivity.PermissionsRequest first = shadowOf(main.get()).getLastRequestedPermission();
        asked.findViewById(R.id.bt_grant).performClick();
        ShadowActivity.PermissionsRequest again = shadowOf(main.get()).getLastRequestedPermission();
        // assertNotSame shows a second request was made, not the first one seen again.
        assertNotSame(first, again);
        assertEquals(821, again.requestCode);
        assertFalse(asked.isShowing());

        // Once no rationale is shown, a denial opens permissionDialog, whose grant opens the app's
        // details settings for this package.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        main.get().onRequestPermissionsResult(821, mic, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(page.permissionDialog.dialog.isShowing());
        page.permissionDialog.binding.grantView.performClick();
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Without a grant the service never leaves STOP.
        assertEquals(RecordStatus.STOP, service.get().controller.state.status);
    }

    @Test
    public void j5NotificationPauseAndResumeBroadcasts() throws Exception {
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        recordTone(take, RATE / 4);
        RecordNotification notification = service.get().notification;
        // The notification reaches RECORDING asynchronously, so the test waits for it.
        waitUntil("the notification to show recording", () -> notification.state == RecordNotification.State.RECORDING);

        // The notification's pause button holds this broadcast; tapping it sends it.
        PendingIntent pause = PendingIntent.getBroadcast(app, 0, new Intent("action_pause"), PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE returns null unless an equal PendingIntent already exists, so this shows
        // the notification registered it.
        assertNotNull(pause);
        pause.send();
        idle();
        assertEquals(RecordStatus.PAUSE, service.get().controller.state.status);
        assertEquals(RecordNotification.State.PAUSE, notification.state);
        assertEquals(RecordStatus.PAUSE, page.viewModel.recordingState.getValue());

        // What the microphone hears while paused is not kept.
        long paused = take.length();
        int seen = mic.emptyReads();
        mic.feed(RATE / 4);
        // Waits for two more empty reads, not one, since one may come before the feed; after them
        // the fed samples have been read, yet the file must not have grown.
        waitUntil("the paused microphone to be read", () -> mic.emptyReads() > seen + 1);
        assertEquals(paused, take.length());

        PendingIntent resume = PendingIntent.getBroadcast(app, 0, new Intent("action_recording_resume"), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(resume);
        resume.send();
        idle();
        assertEquals(RecordStatus.RECORDING, service.get().controller.state.status);
        // After resume, recordTone's exact-growth check shows that only the newly fed samples are
        // written, none of the paused ones.
        recordTone(take, RATE / 4);
    }

    @Test
    public void j5NotificationSaveOpensTheSaveDialog() throws Exception {
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        recordTone(take, RATE / 4);

        Intent fromNotification = new Intent(app, com.almefen.editor.ui.notifi.NotifiActivity.class).setAction("action_save");
        // setup runs the notification's activity, which must finish itself and start
        // MainActivityMVVM with the same action.
        com.almefen.editor.ui.notifi.NotifiActivity pass = Robolectric.buildActivity(com.almefen.editor.ui.notifi.NotifiActivity.class, fromNotification).setup().get();
        assertTrue(pass.isFinishing());
        Intent forwarded = shadowOf(pass).getNextStartedActivity();
        assertEquals(MainActivityMVVM.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("action_save", forwarded.getAction());

        // Delivering the forwarded intent to the open activity pauses the take and shows the save
        // dialog.
        main.newIntent(forwarded);
        idle();
        assertTrue(page.saveDialog.dialog.isShowing());
        assertEquals(RecordStatus.PAUSE, service.get().controller.state.status);
    }

    @Test
    public void j6UnfinishedTakeIsRepairedOnTheNextStart() throws Exception {
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        recordTone(take, RATE / 2);
        String name = take.getName().replace(".wav", "");

        // The system ends the service in the middle of the take.
        service.destroy();
        // The unfinished take's path stays in pathfilecache after the service dies, and the next
        // start reads it.
        assertEquals(take.getPath(), SettingsStore.getInstance().prefs.getString("pathfilecache", ""));
        main.pause().stop().destroy();
        main = null;
        idle();

        // Reopening saves the take under the prefixed name, clears the path and shows a notice
        // naming the file.
        openRecorderPage();
        File repaired = new File(SharedHelpers.recordingsFolder(), "自动保存_" + name + ".wav");
        waitUntil("the auto-save notice", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", SettingsStore.getInstance().prefs.getString("pathfilecache", "x"));
        // checkWav passing shows that the repaired file's header agrees with its length and holds
        // the whole tone.
        assertTone(checkWav(repaired), RATE / 2);

        androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = notice.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("自动保存_" + name));
        // The notice's positive button goes to the list page.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void j6FullDiskSavesWhatWasRecordedAndOffersIt() throws Exception {
        RecorderFragment page = openRecorderPage();
        File take = startRecording(page);
        recordTone(take, RATE / 2);
        Wavs.describe(take, 500);
        String name = take.getName().replace(".wav", "");

        // What the writer reports, from its pool thread, when the device has no room left.
        FutureTask<Void> report = new FutureTask<>(() -> service.get().reportError(RecordError.ENOSPC), null);
        // reportError is called from another thread, not the main one; get waits for it and
        // rethrows any failure.
        new Thread(report).start();
        report.get(5, TimeUnit.SECONDS);
        idle();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof androidx.appcompat.app.AlertDialog && notice.isShowing());
        TextView message = notice.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("自动保存_" + name));
        assertTone(checkWav(new File(SharedHelpers.recordingsFolder(), "自动保存_" + name + ".wav")), RATE / 2);
        // The ENOSPC path key must be present and empty after this save.
        assertEquals("", SettingsStore.getInstance().prefs.getString("pathfileenospc", "x"));
        // After the full-disk save, the page is unbound and back in its idle layout.
        assertFalse(page.serviceBound);
        assertIdleLayout(page);
        ((androidx.appcompat.app.AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, pager().getCurrentItem());
    }

    /** A failed write goes to the service as ENOSPC when the device is full, else as ERROR_ALL. */
    @Test
    public void j6WriteFailuresAreReported() throws Exception {
        // A one-element array so the anonymous callback can store the error.
        RecordError[] reported = new RecordError[1];
        RecordState state = new RecordState();
        // The callback records the error and clears recording; each case sets recording back to
        // true.
        state.service = new RecordCallback() {
            @Override
            public void reportError(RecordError error) {
                reported[0] = error;
                state.recording = false;
            }
        };
        File file = new File(app.getCacheDir(), "take.wav");
        assertTrue(file.createNewFile());
        // An AudioRecord whose reads go to mic. The feed gives the loop data, so it reaches the
        // failing write.
        android.media.AudioRecord record = new android.media.AudioRecord(1, RATE, 16, 2, 4410);
        record.startRecording();
        state.audioRecord = record;
        mic.feed(RATE);

        for (IOException failure : new IOException[]{
                new IOException("write failed: ENOSPC", new ErrnoException("write", OsConstants.ENOSPC)),
                new IOException("write failed: EIO", new ErrnoException("write", OsConstants.EIO))}) {
            state.recording = true;
            // Every write throws the case's exception, whose cause carries the errno.
            FileOutputStream failing = new FileOutputStream(file) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    throw failure;
                }
            };
            state.writeLoop(file, new byte[4410], 4410, failing);
            failing.close();
            // The expected error follows from the cause's errno: ENOSPC maps to RecordError.ENOSPC
            // and EIO to ERROR_ALL.
            assertEquals(OsConstants.ENOSPC == ((ErrnoException) failure.getCause()).errno ? RecordError.ENOSPC : RecordError.ERROR_ALL, reported[0]);
        }
    }
}
