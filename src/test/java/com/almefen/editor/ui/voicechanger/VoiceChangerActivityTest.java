/*
 * Drives the voice-changer screens end to end under Robolectric, checking what they produce rather
 * than how. Each test writes a known 440 Hz WAV into the recordings folder and registers its
 * length with the media shadows. It then opens the screen through the same intent the app builds,
 * taps an effect and polls the main looper until the progress dialog closes. The output is judged
 * from its raw samples: the frame count and the ratio of zero-crossing rates give the speed
 * factor. Tag inserts, Room queries and effect work run off the main thread, so the test waits for
 * them in loops that have deadlines.
 */
package com.almefen.editor.ui.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.v.SharedHelpers;

import d.a.a.c.AppThreads;

import com.almefen.editor.VoiceEffectsActivity;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;
import com.almefen.editor.ui.play.PlayerActivity;
import com.google.gson.Gson;
import com.musjoy.voice.changer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.schedulers.Schedulers;
import testutil.Wavs;

/**
 * Job J16: the voice changer as the app opens it, from a recording to a changed copy saved in the
 * recordings folder.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceChangerActivityTest {
    /**
     * Sample rate of every tone written here; crossingsPerSecond also uses it to turn counts into
     * rates. At 8000 Hz a 440 Hz period lasts about 18 samples.
     */
    private static final int RATE = 8000;

    /** Opens the changer the way the list menu and the player do. */
    private static VoiceChangerActivityMVVM open(File recording) {
        // A plain Activity is the caller, so the intent that openEffectsScreen starts can be read
        // back from its shadow instead of launching anything.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceChangerActivityMVVM.openEffectsScreen(caller, FileVoiceKt.buildFileVoice(recording));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(VoiceChangerActivityMVVM.class.getName(), intent.getComponent().getClassName());
        // setup() drives create, start and resume, with the "data" extra exactly as
        // openEffectsScreen built it.
        VoiceChangerActivityMVVM activity = Robolectric.buildActivity(VoiceChangerActivityMVVM.class, intent)
                .setup().get();
        // Lets main-thread work posted during setup, such as binding rebinds, run before the test
        // reads any views.
        idle();
        return activity;
    }

    /** Tells the platform the file's length under its path and under the Uri the app's player opens. */
    private static File describe(File file, int durationMs) {
        Wavs.describe(file, durationMs);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // Returns the same file so the call can wrap Wavs.write in one expression.
        return file;
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due; delayed ones keep waiting until
        // the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the grid cell of the effect at position and waits until the effect has been applied. */
    private static void chooseEffect(VoiceChangerActivityMVVM activity, int position) throws Exception {
        GridView grid = activity.binding.presetGrid;
        // getChildAt counts visible children only, so the adapter position is shifted by the first
        // visible one; a cell scrolled out of view would give null here.
        grid.getChildAt(position - grid.getFirstVisiblePosition()).performClick();
        // The click is expected to show the progress dialog at once, and the loop below takes its
        // closing as the end of the effect.
        assertTrue(activity.progressDialog.isShowing());
        // Wall-clock deadline of 10 s. Each pass sleeps so background threads can progress, then
        // idles so their results posted to the main thread are delivered.
        long end = System.currentTimeMillis() + 10000;
        while (activity.progressDialog.isShowing()) {
            assertTrue("the effect never finished", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }
    }

    private static View findByText(View view, String text) {
        // contentEquals compares characters, so Spanned or other CharSequence text matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order, so the first match wins; if nothing matches anywhere under
        // view, null comes back.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sign changes per second of channel 0: twice the frequency of a pure tone. */
    private static double crossingsPerSecond(short[] s) {
        int crossings = 0;
        for (int i = 1; i < s.length; i++) {
            // A sample of exactly 0 counts as non-negative, so only real sign flips between
            // neighbours are counted.
            if ((s[i - 1] < 0) != (s[i] < 0)) {
                crossings++;
            }
        }
        // Example: 1 s of the 440 Hz tone is 8000 samples with about 880 flips, giving 880 * 8000
        // / 8000 = 880 per second. Dividing two such rates gives a pitch factor whatever the
        // lengths.
        return crossings * (double) RATE / s.length;
    }

    @Test
    public void chipmunkEffectIsHeardAndSavedAsANewTaggedRecording() throws Exception {
        // 1.0 s of mono tone is 8000 frames, reported as 1000 ms.
        File recording = describe(Wavs.write(new File(SharedHelpers.recordingsFolder(), "voice.wav"), 1.0, RATE, 1), 1000);
        // A FutureTask wraps the Runnable with a null result. get() waits up to 5 s and rethrows
        // any failure, so the tag is stored before the screen opens.
        FutureTask<Void> insert = new FutureTask<>(() -> Room.getRoom().roomDatabaseDao.insert(new Tag[]{new Tag("work")}), null);
        AppThreads.executor.execute(insert);
        insert.get(5, TimeUnit.SECONDS);
        // Reads the stored tag back with its id, for comparison with the saved file's link at the
        // end.
        Tag work = Room.getRoom().isTag("work").subscribeOn(Schedulers.io()).blockingGet();
        VoiceChangerActivityMVVM activity = open(recording);

        // The grid holds the whole catalogue: 8 named effects and 24 numbered ones.
        GridView grid = activity.binding.presetGrid;
        // 32 = 8 named effects + 24 numbered ones.
        assertEquals(32, grid.getAdapter().getCount());
        TextView firstTitle = grid.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.tv_effect_chipmunk), firstTitle.getText().toString());

        // Chipmunk plays the voice 1.7 times faster: shorter and higher. The device reports the
        // result's length to the player.
        File changed = new File(SharedHelpers.voiceChangerTempPath(activity));
        // (int) (8000 / 1.7f) = 4705 frames. This makes the reported length 4705 * 1000 / 8000 =
        // 588 ms after integer division.
        int frames = (int) (RATE / 1.7f);
        // Registered before the effect runs, so the player the screen points at the output finds a
        // length for it.
        describe(changed, frames * 1000 / RATE);
        chooseEffect(activity, 0);
        assertEquals(1, activity.effectApplied);
        assertEquals(changed, activity.voicePlayer.file);
        short[] in = Wavs.samples(recording);
        short[] out = Wavs.samples(changed);
        assertEquals(frames, out.length);
        // Input about 880 flips/s, output about 1496 (748 Hz), ratio 1.7. The 0.05 tolerance
        // absorbs whole-number counting and edge effects.
        assertEquals(1.7, crossingsPerSecond(out) / crossingsPerSecond(in), 0.05);

        // Save: the suggested name, a tag picked from the list, then the player opens on the copy.
        activity.binding.btSave.performClick();
        idle();
        // The most recently shown dialog, which is the save dialog opened by the click.
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save.isShowing());
        String name = ((TextView) save.findViewById(R.id.edt_name)).getText().toString();
        // The name doubles as the failure message, so a wrong suggestion is shown.
        assertTrue(name, name.startsWith("VoiceChanger_"));
        save.findViewById(R.id.edt_tag).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView tags = picker.findViewById(R.id.recyclerview);
        // The picker's tag rows load asynchronously. Every visible row is searched each pass until
        // one shows "work" or 5 s pass.
        long end = System.currentTimeMillis() + 5000;
        View workRow = null;
        while (workRow == null) {
            assertTrue("the tag list never showed the tag", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
            for (int i = 0; i < tags.getChildCount(); i++) {
                if (findByText(tags.getChildAt(i), "work") != null) {
                    workRow = tags.getChildAt(i);
                }
            }
        }
        workRow.performClick();
        idle();
        save.findViewById(R.id.tv_save).performClick();
        idle();

        // Wavs.samples skips 44 bytes and reads 16-bit values whatever the extension. Equal counts
        // therefore mean the saved copy holds as many samples as the temp output.
        File saved = new File(SharedHelpers.recordingsFolder(), name + ".mp3");
        assertTrue(saved.exists());
        // After the save the temp output is expected to be gone.
        assertFalse(changed.exists());
        assertEquals(out.length, Wavs.samples(saved).length);
        TagFileModel link = null;
        // The same variable is reused for a fresh 5 s deadline.
        end = System.currentTimeMillis() + 5000;
        while (link == null) {
            assertTrue("the tag link was never stored", System.currentTimeMillis() < end);
            Thread.sleep(5);
            // The link is looked up by the saved file's lastModified time. onErrorReturnItem turns
            // a failed query into a placeholder with tag id 0, which the next step maps back to
            // null so polling goes on.
            link = Room.getRoom().isTag(saved.lastModified()).subscribeOn(Schedulers.io())
                    .onErrorReturnItem(new TagFileModel(0, 0L)).blockingGet();
            link = link.getIdTag() == 0 ? null : link;
        }
        assertEquals(work.getId(), link.getIdTag());
        assertEquals(activity.getString(R.string.tv_complete_voicechanger), ShadowToast.getTextOfLatestToast());
        // The next activity started by the changer itself; it must be the player.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player's "data" extra is a FileVoice in JSON, and it must point at the saved copy.
        assertEquals(saved, SharedHelpers.fileVoiceFromJson(player.getStringExtra("data")).getFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveIsRefusedBeforeAnyEffectIsApplied() throws Exception {
        // 0.5 s gives 4000 frames, reported as 500 ms.
        File recording = describe(Wavs.write(new File(SharedHelpers.recordingsFolder(), "voice.wav"), 0.5, RATE, 1), 500);
        VoiceChangerActivityMVVM activity = open(recording);

        activity.binding.btSave.performClick();
        idle();

        assertEquals(activity.getString(R.string.tv_error_voice_changer), ShadowToast.getTextOfLatestToast());
        // Robolectric resets shadows per test, so null means no dialog at all was shown in this
        // one.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedEffectUnblocksTheScreenAndKeepsSaveRefused() throws Exception {
        // Not audio the engine can read: the engine leaves no output.
        File recording = new File(SharedHelpers.recordingsFolder(), "broken.wav");
        // Four bytes are not even a 44-byte header, yet describe still gives the file a 1000 ms
        // length so the screen opens normally.
        recording.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(recording)) {
            os.write(new byte[]{1, 2, 3, 4});
        }
        describe(recording, 1000);
        VoiceChangerActivityMVVM activity = open(recording);

        // chooseEffect still requires the progress dialog to appear and then close, even though
        // this effect fails.
        chooseEffect(activity, 1);

        assertFalse(activity.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.tv_error), ShadowToast.getTextOfLatestToast());
        activity.binding.btSave.performClick();
        // There is no idle after the click, so the refusal toast is expected to be shown during
        // the click itself.
        assertEquals(activity.getString(R.string.tv_error_voice_changer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOldEffectsScreenConvertsWithTheChosenEffect() throws Exception {
        File recording = describe(Wavs.write(new File(SharedHelpers.recordingsFolder(), "voice.wav"), 0.5, RATE, 1), 500);
        // The old screen reads the FileVoice as Gson JSON straight from the "data" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceEffectsActivity.class)
                .putExtra("data", new Gson().toJson(FileVoiceKt.buildFileVoice(recording)));
        VoiceEffectsActivity activity = Robolectric.buildActivity(VoiceEffectsActivity.class, intent).setup().get();
        // A tap on Play before the preselect has chosen an effect does nothing.
        activity.findViewById(R.id.bt_play).performClick();
        // A null dialog shows that no conversion started.
        assertNull(activity.progressDialog);
        // The first effect is preselected after 500 ms; the user then picks the second, "man".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView grid = activity.findViewById(R.id.recycle);
        grid.getChildAt(1).performClick();
        // Registered before Play so the player finds a length for the output.
        File changed = describe(new File(SharedHelpers.voiceChangerTempPath(activity)), 500);

        activity.findViewById(R.id.bt_play).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.progressDialog.isShowing()) {
            assertTrue("the effect never finished", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }

        // "man" plays the voice at three quarters of its speed: a quarter lower, and longer.
        short[] in = Wavs.samples(recording);
        short[] out = Wavs.samples(changed);
        // (int) (4000 / 0.75f) = 5333 frames.
        assertEquals((int) (in.length / 0.75f), out.length);
        // The 440 Hz tone should come out near 330 Hz.
        assertEquals(0.75, crossingsPerSecond(out) / crossingsPerSecond(in), 0.05);
        assertEquals(changed, activity.player.file);
    }

    @Test
    public void aMissingFileClosesTheScreen() {
        FileVoice none = FileVoiceKt.buildFileVoice(new File(SharedHelpers.recordingsFolder(), "gone.wav"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceChangerActivityMVVM.openEffectsScreen(caller, none);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Without the extra, setup must not crash; the screen is expected to finish and show the
        // error toast.
        intent.removeExtra("data");

        VoiceChangerActivityMVVM activity = Robolectric.buildActivity(VoiceChangerActivityMVVM.class, intent)
                .setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.tv_error), ShadowToast.getTextOfLatestToast());
    }
}
