/*
 * Exercises the cut screen, GarsaTecActivity, end to end. Each test writes a mono 8000 Hz WAV
 * whose samples Wavs can recompute, starts the screen from the Intent that GarsaTecActivity.start
 * sends, and waits for the background load. Markers move through the same
 * markerTouchStart/Move/End calls that MarkerView makes. Positions are converted between seconds
 * and waveform pixels by the waveform itself, so expectations follow whatever scale it chose.
 * Saving is checked down to each written sample, the VoiceChangeLiveData post, the toast and the
 * player Intent.
 */
package com.almefen.editor.ui.garsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.ui.garsatec.view.MarkerView;
import com.almefen.editor.ui.play.PlayerActivity;
import com.google.gson.Gson;
import com.musjoy.voice.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.binding.GarsaTecBinding;
import app.voicechange.VoiceChangeLiveData;
import b.v.SharedHelpers;
import testutil.Wavs;

/** J15: the cut screen, opened as the player opens it, on a WAV the test writes. */
@RunWith(RobolectricTestRunner.class)
public class GarsaTecActivityTest {

    /**
     * Every test file is written at this rate, and the sample checks turn seconds into sample
     * indexes with it.
     */
    private static final int RATE = 8000;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper while the app's executor works. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time, letting the executor thread work, then runs 20 ms
        // of looper time so results posted back to the main thread are handled. Three hundred
        // rounds allow about 3 s of real time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** GarsaTecActivity.start on a 20 s recording, and the screen built from the Intent it sends, loaded. */
    private static GarsaTecActivity open(File file) throws Exception {
        // At 8000 Hz, 20 s is 160000 samples, long enough to hold the default 15 s selection with
        // room past it.
        Wavs.write(file, 20, RATE, 1);
        GarsaTecActivity.start(RuntimeEnvironment.getApplication(), file.getPath());
        // start only asks the application to start the screen. Robolectric records that Intent,
        // and the screen is built from it, so the extras are exactly what start put in.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GarsaTecActivity.class.getName(), intent.getComponent().getClassName());
        GarsaTecActivity activity = Robolectric.buildActivity(GarsaTecActivity.class, intent).setup().get();
        // Both conditions are needed: soundFile shows the file was read, and the closed progress
        // dialog shows the screen finished setting up after the load.
        idleUntil(() -> activity.soundFile != null && !activity.progressDialog.isShowing());
        return activity;
    }

    /** Drags a marker by dx pixels through the listener calls MarkerView makes. */
    private static void drag(GarsaTecActivity activity, MarkerView marker, int dx) {
        // The drag touches down, passes a halfway point and ends at dx past the touch-down x, as a
        // finger drag would report.
        activity.markerTouchStart(marker, 200f);
        activity.markerTouchMove(marker, 200f + dx / 2f);
        activity.markerTouchMove(marker, 200f + dx);
        activity.markerTouchEnd(marker);
        // Idling lets whatever the touch end posts to the main looper run before positions are
        // read.
        idle(200);
    }

    private static int pixels(GarsaTecActivity activity, double seconds) {
        return activity.binding.audioWaveform.secondsToPixels(seconds);
    }

    @Test
    public void savesTheSelectionBetweenTheMarkers() throws Exception {
        File input = new File(SharedHelpers.recordingsFolder(), "take.wav");
        GarsaTecActivity activity = open(input);
        GarsaTecBinding views = activity.binding;

        // The default selection is 0 to 15 s.
        assertEquals(0, activity.startPosition);
        // Positions are waveform pixels, so the default end is 15 s converted with the same
        // secondsToPixels the test uses.
        assertEquals(pixels(activity, 15), activity.endPosition);

        // Start marker to 2 s, end marker to 12 s; the labels follow.
        drag(activity, views.startMarker, pixels(activity, 2));
        // The end marker starts at 15 s, so a dx of pixels(12) minus pixels(15), which is
        // negative, moves it back to 12 s.
        drag(activity, views.endMarker, pixels(activity, 12) - pixels(activity, 15));
        double startSec = views.audioWaveform.pixelsToSeconds(activity.startPosition);
        double endSec = views.audioWaveform.pixelsToSeconds(activity.endPosition);
        // The 0.06 s tolerance absorbs rounding to whole pixels in both conversions.
        assertEquals(2.0, startSec, 0.06);
        assertEquals(12.0, endSec, 0.06);
        assertEquals(activity.formatTime(activity.startPosition, views.audioWaveform), views.startPositionText.getText().toString());
        assertEquals(activity.formatTime(activity.endPosition, views.audioWaveform), views.endPositionText.getText().toString());
        // The waveform's drawn selection must hold the same pixel values as the activity's
        // markers.
        assertEquals(activity.startPosition, views.audioWaveform.selectionStart);
        assertEquals(activity.endPosition, views.audioWaveform.selectionEnd);

        views.saveText.performClick();
        // Saving works off the main thread and finishes the screen when done, so waiting for
        // isFinishing covers the whole write.
        idleUntil(() -> activity.isFinishing());

        // A new WAV of the selection (its end pulled in by 0.04 s) in the recordings folder.
        File[] cuts = new File(SharedHelpers.recordingsFolder()).listFiles((dir, name) -> name.startsWith("\u526a\u8f91_") && name.endsWith(".mp3"));
        // Exactly one output with the expected name prefix and suffix means the save wrote a
        // single cut.
        assertEquals(1, cuts.length);
        File cut = cuts[0];
        // For a 2 s start the first sample is 16000. The end of 12 s minus 0.04 s is 11.96 s,
        // which is sample 95680, so the cut holds 79680 samples. Adding 0.5 rounds to the nearest
        // sample, because pixel-derived seconds are inexact.
        int from = (int) (startSec * RATE + 0.5);
        int to = (int) ((endSec - 0.04) * RATE + 0.5);
        short[] samples = Wavs.samples(cut);
        assertEquals(to - from, samples.length);
        for (int i = 0; i < samples.length; i++) {
            // Wavs.sample recomputes the source's value at any index, so every output sample must
            // equal the input at from + i, with no offset or change.
            assertEquals(Wavs.sample(from + i, RATE), samples[i]);
        }

        // The cut is announced as an ADD carrying the new file, which is how other screens learn
        // of it.
        assertEquals(VoiceChangeLiveData.ChangeType.ADD, VoiceChangeLiveData.instance.getValue().type);
        assertEquals(cut, VoiceChangeLiveData.instance.getValue().voice.getFile());
        assertEquals(activity.getString(R.string.tv_complete_trim), ShadowToast.getTextOfLatestToast());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the cut as FileVoice JSON in the "data" extra.
        assertEquals(cut, new Gson().fromJson(player.getStringExtra("data"), FileVoice.class).getFile());
        // The cut is written as a new file, and the source recording stays.
        assertTrue(input.exists());
    }

    @Test
    public void refusesASelectionUnderTwoSecondsAndStaysUsable() throws Exception {
        GarsaTecActivity activity = open(new File(SharedHelpers.recordingsFolder(), "short.wav"));
        GarsaTecBinding views = activity.binding;
        drag(activity, views.startMarker, pixels(activity, 5));
        // The start moves to 5 s and the end from 15 s back to 6.5 s, a 1.5 s selection that is
        // below the two-second minimum.
        drag(activity, views.endMarker, pixels(activity, 6.5) - pixels(activity, 15));

        views.saveText.performClick();
        idle(500);

        assertEquals(activity.getString(R.string.tv_error_time_trim), ShadowToast.getTextOfLatestToast());
        // A hidden disableClickView and a closed dialog show the refusal left the screen usable
        // rather than busy.
        assertEquals(View.GONE, views.disableClickView.getVisibility());
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
        // The only file in the folder is short.wav itself, so the refusal wrote nothing.
        assertEquals(1, new File(SharedHelpers.recordingsFolder()).list().length);
    }

    @Test
    public void previewStartsAtTheStartMarkerAndStopsOnASecondClick() throws Exception {
        GarsaTecActivity activity = open(new File(SharedHelpers.recordingsFolder(), "take.wav"));
        GarsaTecBinding views = activity.binding;
        drag(activity, views.startMarker, pixels(activity, 3));

        views.playButton.performClick();
        idle(300);
        assertTrue(activity.isPlaying);
        assertTrue(activity.audioPlayer.isPlaying());
        // The start marker's time reaches the player as milliseconds and becomes that audio frame.
        assertEquals(3 * RATE, activity.audioPlayer.startFrame, RATE / 100);
        // Playback ends at the end marker, converted from pixels to milliseconds.
        assertEquals(activity.binding.audioWaveform.pixelsToMillis(activity.endPosition), activity.playbackEndPosition);

        views.playButton.performClick();
        idle(100);
        assertFalse(activity.isPlaying);
        assertFalse(activity.audioPlayer.isPlaying());
    }

    @Test
    public void markersStayInOrderAndInsideTheFile() throws Exception {
        GarsaTecActivity activity = open(new File(SharedHelpers.recordingsFolder(), "take.wav"));
        GarsaTecBinding views = activity.binding;

        // The end cannot pass the file's end, nor the start the end.
        drag(activity, views.endMarker, 10 * activity.maxPosition);
        assertEquals(activity.maxPosition, activity.endPosition);
        assertEquals(pixels(activity, 20), activity.maxPosition);
        drag(activity, views.startMarker, 10 * activity.maxPosition);
        assertEquals(activity.endPosition, activity.startPosition);
        drag(activity, views.startMarker, -10 * activity.maxPosition);
        assertEquals(0, activity.startPosition);
    }

    @Test
    public void aFileThatCannotBeReadClosesTheScreen() throws Exception {
        File broken = new File(SharedHelpers.recordingsFolder(), "broken.wav");
        broken.getParentFile().mkdirs();
        // Three bytes cannot hold a WAV header, so loading this file fails.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        GarsaTecActivity.start(RuntimeEnvironment.getApplication(), broken.getPath());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GarsaTecActivity activity = Robolectric.buildActivity(GarsaTecActivity.class, intent).setup().get();
        // On a failed load the screen finishes by itself, shows tv_error and dismisses its
        // progress dialog.
        idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.tv_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
    }
}
