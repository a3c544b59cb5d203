/*
 * Robolectric tests of the settings screen. Each test opens SettingActivity after clearing
 * SettingsStore's singleton, changes a recording option or switch through its views, and checks
 * both the screen and the effect on a RecordController started afterwards. Choice rows open an
 * AlertDialog with a single-choice list, and only its positive button stores the checked item. The
 * keep-screen-on switch is verified through the main screen's window flags, and the pause-on-call
 * switch through the bytes a recording writes from a silent shadow microphone.
 */
package com.almefen.editor.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.audiofx.AudioEffect;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.prefs.SettingsStore;
import app.recorder.RecordController;
import app.recorder.SaveMode;
import app.ui.binding.AudioSettingsBindingBase;

import com.almefen.editor.ui.main.MainActivityMVVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** J18: the recording options and the three switches of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    private AudioSettingsBindingBase binding;
    /**
     * Set by startRecording so that stopRecording in tearDown can end a recording a test left
     * running, discarding its audio.
     */
    private RecordController recorder;

    @Before
    public void openSettings() {
        // The store keeps the preferences of the application it was first built with; each test
        // has a new application.
        SettingsStore.instance = null;
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        binding = activity.binding;
    }

    @After
    public void stopRecording() {
        if (recorder != null) {
            recorder.stopRecording(SaveMode.NOT_SAVE, null);
        }
    }

    private File startRecording() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "take.wav");
        // startRecording returns the controller, which is kept for reading its state.
        recorder = new RecordController().startRecording(file.getPath());
        return file;
    }

    @Test
    public void chosenSampleRateShowsAtOnceAndIsUsedByTheNextRecording() {
        // "44.1kHz" is what shows before any choice is stored, and the dialog then has item 1
        // checked.
        assertEquals("44.1kHz", binding.tvRateResult.getText().toString());

        binding.btnAudioSamplerate.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        // Tapping item 4 only checks it. The positive button stores it, after which "16kHz" shows
        // and the next AudioRecord runs at 16000 Hz.
        shadowOf(dialog.getListView()).performItemClick(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals("16kHz", binding.tvRateResult.getText().toString());
        startRecording();
        assertEquals(16000, recorder.state.audioRecord.getSampleRate());
    }

    @Test
    public void cancelledChoiceChangesNothing() {
        binding.btnAudioFormat.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("PCM_16位", binding.tvFormatResult.getText().toString());
        // Cancel leaves the "audioEncoding" key unwritten, not just the label unchanged.
        assertFalse(SettingsStore.getInstance().prefs.contains("audioEncoding"));

        // Shown again, the stored choice is checked, and select stores that one, not the cancelled tap.
        binding.btnAudioFormat.performClick();
        ShadowLooper.idleMainLooper();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With nothing stored, item 0 is checked. Confirming without a tap stores that 0.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, SettingsStore.getInstance().prefs.getInt("audioEncoding", -1));
        assertEquals("PCM_16位", binding.tvFormatResult.getText().toString());
    }

    @Test
    public void keepScreenOnRowIsAppliedByTheMainScreen() {
        binding.btnAudioBrightness.performClick();
        assertTrue(binding.brightnessSwitch.isChecked());

        ActivityController<MainActivityMVVM> main = Robolectric.buildActivity(MainActivityMVVM.class).setup();
        int flags = main.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The main screen applies the switch each time it comes back to the front.
        main.pause().stop();
        binding.btnAudioBrightness.performClick();
        assertFalse(binding.brightnessSwitch.isChecked());
        main.restart().start().resume();
        assertEquals(0, main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        main.pause().stop().destroy();
    }

    @Test
    public void noiseSuppressorRowMakesTheNextRecordingAttachOne() {
        // The device reports a noise suppressor, as most phones do.
        ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_NS.toString(),
                UUID.randomUUID().toString(), AudioEffect.EFFECT_INSERT, "Noise Suppressor", "device"));

        binding.brNoiseSuppressor.performClick();
        assertTrue(binding.swAudioNoisesuppressor.isChecked());
        startRecording();
        assertNotNull(recorder.state.noiseSuppressor);
        recorder.stopRecording(SaveMode.NOT_SAVE, null);

        binding.brNoiseSuppressor.performClick();
        assertFalse(binding.swAudioNoisesuppressor.isChecked());
        startRecording();
        // Once the switch is off, the next recording attaches none even though the device has one.
        assertEquals(null, recorder.state.noiseSuppressor);
    }

    @Test
    public void pauseOnCallRowMakesTheRecorderDropSilence() throws Exception {
        // A silent microphone that counts the buffers the recorder reads.
        AtomicInteger reads = new AtomicInteger();
        // Every read fills the requested bytes with zeros and counts the call, so the recorder
        // always sees silence.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (byte) 0);
                reads.incrementAndGet();
                return size;
            }
        });

        binding.btnCall.performClick();
        assertTrue(binding.callSwitch.isChecked());
        File file = startRecording();
        // Waiting for three reads ensures the recorder has processed buffers before it is stopped.
        awaitReads(reads, 3);
        recorder.stopRecording(SaveMode.WAITING, null);
        // With the switch on, silent buffers are not written, leaving only the 44 bytes reserved
        // for the WAV header.
        assertEquals("silence is dropped: only the header room", 44, file.length());

        // The screen shows the stored state again when it comes back.
        controller.pause().resume();
        assertTrue(binding.callSwitch.isChecked());
        binding.btnCall.performClick();
        assertFalse(binding.callSwitch.isChecked());
        // Reset so that the second recording's reads are counted from zero.
        reads.set(0);
        file = startRecording();
        awaitReads(reads, 3);
        recorder.stopRecording(SaveMode.WAITING, null);
        // With the switch off, the same silence is written after the header.
        assertTrue(file.length() > 44);
    }

    private static void awaitReads(AtomicInteger reads, int count) throws InterruptedException {
        // Waits up to 5 s of wall-clock time. The assertion then fails if fewer than count reads
        // arrived.
        long deadline = System.currentTimeMillis() + 5000;
        while (reads.get() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(1);
        }
        assertTrue(reads.get() >= count);
    }
}
