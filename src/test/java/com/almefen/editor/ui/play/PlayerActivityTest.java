/*
 * Robolectric tests that drive the player screen end to end on a real 12-second WAV recording.
 * Before each test, a recording is written to the recordings folder, its length is registered with
 * the shadow media player, and the screen is opened through PlayerActivity.start so it is built
 * from the Intent the app really sends. The helpers advance the main looper in virtual time, which
 * lets the 200 ms progress ticks, ClickDebouncer and completion callbacks run, and they send raw
 * touch events to the sliders. The tests then read the activity's binding, its audio player and
 * Robolectric shadows to check playback, seeking, speed, volume, delete, share, the foreground
 * service and the jumps to other screens.
 */
package com.almefen.editor.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.service.PlayerServiceNotify;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;
import com.almefen.editor.ui.voicechanger.VoiceChangerActivityMVVM;
import com.google.gson.Gson;
import com.google.android.material.slider.Slider;
import com.musjoy.voice.changer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.ui.binding.DeleteDialogBinding;
import app.ui.dialog.PlayerDialog;
import app.voicechange.VoiceChangeLiveData;
import b.v.SharedHelpers;
import testutil.Wavs;

/** J14: the player, opened the way the list opens it, on a WAV the test writes. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Sets the written file's length and the duration reported to the shadow player. The expected
     * "00:12", the slider percents and the jump clamping all follow from it.
     */
    private static final int DURATION_MS = 12000;

    /**
     * Recreated before every test by writeRecording. It is the file that delete, share and cut act
     * on.
     */
    private File file;
    /**
     * The app's description of file, handed to PlayerActivity.start exactly as a list screen
     * would.
     */
    private FileVoice voice;

    /**
     * Runs every main-looper task due within ms of virtual time and moves the clock forward. The
     * shadow MediaPlayer's position advances with that clock, so this call is how playback takes
     * time in these tests.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks and waits out ClickDebouncer's 350 ms. */
    private static void click(View view) {
        view.performClick();
        idle(400);
    }

    /**
     * Both the down time and the event time are now, and x and y are local to the view. The
     * sliders react to separate DOWN and UP events, so a tap takes two calls.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Before
    public void writeRecording() throws Exception {
        // Writes DURATION_MS / 1000.0 = 12.0 seconds of audio, under the name the tests later
        // expect in the screen's name text and the share Uri.
        file = Wavs.write(new File(SharedHelpers.recordingsFolder(), "take.wav"), DURATION_MS / 1000.0, 8000, 1);
        // The player opens the file by its Uri, so the platform is told that source's length too.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        // Built only after the file exists, so it describes a real recording.
        voice = FileVoiceKt.buildFileVoice(file);
    }

    /** PlayerActivity.start from a screen of the app, and the player screen built from the Intent it sends. */
    private ActivityController<PlayerActivity> open() {
        // A plain Activity starts the player, so the Intent checked below is exactly what
        // PlayerActivity.start builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerActivity.start(caller, voice);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume. The short idle after it lets posted work, such as
        // starting playback, run.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle(10);
        return controller;
    }

    /**
     * Shadow of the platform MediaPlayer inside the app's player, used to read the volumes the
     * volume slider sets on it.
     */
    private static ShadowMediaPlayer mediaPlayer(PlayerActivity activity) {
        return shadowOf(activity.audioPlayer.player.mediaPlayer);
    }

    @Test
    public void playsSeeksChangesSpeedAndVolumeAndDeletes() {
        PlayerActivity activity = open().get();

        // Playback starts at once; name, "date - info" and the length show.
        assertTrue(activity.audioPlayer.player.isPlaying());
        assertEquals("take", activity.binding.nameText.getText().toString());
        assertEquals(SharedHelpers.dateText(file) + " - " + SharedHelpers.sizeText(file), activity.binding.detailText.getText().toString());
        assertEquals("00:12", activity.binding.tvDurationSum.getText().toString());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // The slider (percent) and the elapsed time follow playback, ticking every 200 ms.
        activity.audioPlayer.player.seekTo(2000);
        idle(1000);
        long position = activity.audioPlayer.player.getCurrentPosition();
        assertEquals(3000, position, 250);
        // The slider holds a percent of the length: 3000 * 100 / 12000 = 25. The 2-point margin
        // covers the position drifting between ticks.
        assertEquals(position * 100 / DURATION_MS, activity.binding.seekSlider.getValue(), 2f);
        String elapsed = activity.binding.tvDurationHeard.getText().toString();
        // The elapsed text is updated on 200 ms ticks, so it may lag one tick behind the position
        // read just before. Either clock text is therefore accepted.
        assertTrue(elapsed, elapsed.equals(SharedHelpers.playerClock(position)) || elapsed.equals(SharedHelpers.playerClock(position - 200)));

        // A tap on the slider at three quarters pauses, seeks there and plays on release.
        Slider slider = activity.binding.seekSlider;
        // A zero width would put every computed x at the track's start, so layout must have
        // happened before tapping.
        assertTrue(slider.getWidth() > 0);
        // The track starts after the left padding and the track side padding, and its length is
        // the width minus both paddings and both side paddings. Three quarters along it is 0.75 *
        // 12000 = 9000 ms, which shows as "00:09".
        float x = slider.getPaddingLeft() + slider.getTrackSidePadding()
                + 0.75f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight() - 2 * slider.getTrackSidePadding());
        touch(slider, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f);
        idle(10);
        // Pressing the slider pauses playback and seeks at once, before any release.
        assertFalse(activity.audioPlayer.player.isPlaying());
        assertEquals(9000, activity.audioPlayer.player.getCurrentPosition());
        assertEquals("00:09", activity.binding.tvDurationHeard.getText().toString());
        touch(slider, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f);
        assertTrue(activity.audioPlayer.player.isPlaying());

        // Speed panel: 1.5x reaches the player and the label.
        click(activity.binding.btSpeed);
        // One PlayerDialog serves both speed and volume. The button that opens it decides whether
        // speedLayout or volumeLayout is visible.
        PlayerDialog panel = activity.speedPanel;
        assertTrue(panel.dialog.isShowing());
        assertEquals(View.VISIBLE, panel.binding.speedLayout.getVisibility());
        click(panel.binding.btSpeed1x5);
        // The chosen speed has to reach the player's parameters as well as the button label.
        assertEquals(1.5f, activity.audioPlayer.player.parameters.speed, 0f);
        assertEquals("1.5x", activity.binding.btSpeed.getText().toString());

        // Volume panel: dragging the vertical slider to its middle sets the volume.
        click(activity.binding.btVol);
        assertEquals(View.VISIBLE, panel.binding.volumeLayout.getVisibility());
        View vertical = panel.binding.verticalSlider;
        assertTrue(vertical.getHeight() > 0);
        // The vertical slider's value follows y, so its middle should set 0.5 on both MediaPlayer
        // channels, within 0.01.
        touch(vertical, MotionEvent.ACTION_DOWN, vertical.getWidth() / 2f, vertical.getHeight() / 2f);
        touch(vertical, MotionEvent.ACTION_UP, vertical.getWidth() / 2f, vertical.getHeight() / 2f);
        assertEquals(0.5f, mediaPlayer(activity).getLeftVolume(), 0.01f);
        assertEquals(0.5f, mediaPlayer(activity).getRightVolume(), 0.01f);
        // Dismissed so that the delete confirmation becomes ShadowDialog's latest dialog.
        panel.dismissDialog();

        // Delete: confirm in ConfirmDeleteDialog removes the file, posts DELETE and closes the screen.
        click(activity.binding.btDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm dialog's content view is bound with DeleteDialogBinding to reach its confirm
        // button.
        DeleteDialogBinding confirmViews = DataBindingUtil.bind(
                ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0));
        click(confirmViews.confirmView);
        assertFalse(file.exists());
        // The VoiceChangeLiveData singleton carries the DELETE type and the deleted voice to
        // whatever observes it.
        assertEquals(VoiceChangeLiveData.ChangeType.DELETE, VoiceChangeLiveData.instance.getValue().type);
        assertEquals(file, VoiceChangeLiveData.instance.getValue().voice.getFile());
        assertEquals(activity.getString(R.string.tv_delete_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theEndShowsPlayAndGoesBackToTheStart() {
        PlayerActivity activity = open().get();
        // Idling 500 ms past the end lets completion run. The player then rests paused at position
        // 0 with the play icon.
        idle(DURATION_MS + 500);

        assertFalse(activity.audioPlayer.player.isPlaying());
        assertEquals(0, activity.audioPlayer.player.getCurrentPosition());
        assertEquals(R.drawable.all_ic_play, shadowOf(activity.binding.btPlayAndPause.getDrawable()).getCreatedFromResId());

        // Play starts again from the beginning.
        activity.binding.btPlayAndPause.performClick();
        assertTrue(activity.audioPlayer.player.isPlaying());
        // Under 100 ms allows for the little time that passes after the click.
        assertTrue(activity.audioPlayer.player.getCurrentPosition() < 100);
    }

    /** Seeks while paused, lets the slider catch up, and clicks the button. */
    private static long jumpFrom(PlayerActivity activity, long from, View button) {
        activity.audioPlayer.pause();
        activity.audioPlayer.player.seekTo(from);
        idle(10);
        activity.audioPlayer.notifyProgress(activity.audioPlayer.player.getCurrentPosition());
        button.performClick();
        idle(10);
        return activity.audioPlayer.player.getCurrentPosition();
    }

    @Test
    public void forwardAndRewindJumpFiveSecondsWithinTheFile() {
        PlayerActivity activity = open().get();
        // The slider holds whole percents, so 3000 of 12000 (25) is exact.
        assertEquals(8000, jumpFrom(activity, 3000, activity.binding.btFor));
        assertEquals(4000, jumpFrom(activity, 9000, activity.binding.btReplay));
        // Forward stops at the end, rewind at the start.
        assertEquals(DURATION_MS, jumpFrom(activity, 9000, activity.binding.btFor));
        assertEquals(0, jumpFrom(activity, 3000, activity.binding.btReplay));
    }

    @Test
    public void theServiceRunsInTheForegroundAndIsUnboundWhenTheScreenCloses() {
        ActivityController<PlayerActivity> controller = open();
        PlayerActivity activity = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        // The screen binds the service on open and records that in serviceBound.
        assertTrue(activity.serviceBound);
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity.serviceConnection));
        // The bound service runs in the foreground with the player's notification.
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals(PlayerServiceNotify.class.getName(), bound.getComponent().getClassName());
        PlayerServiceNotify service = Robolectric.buildService(PlayerServiceNotify.class, bound).create().get();
        assertEquals(1998, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("VoiceRecordPlayer", shadowOf(service).getLastForegroundNotification().getChannelId());

        // Leaving the screen by its back button has to unbind, with serviceConnection then listed
        // among the unbound connections.
        click(activity.binding.backButton);
        assertTrue(activity.isFinishing());
        assertFalse(activity.serviceBound);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.serviceConnection));
        // Finishes the lifecycle so nothing stays bound after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() {
        PlayerActivity activity = open().get();
        click(activity.binding.btShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/x-wav", send.getType());
        // The Uri uses the FileProvider authority and its "recordings" path, which requires the
        // file to lie in the folder that path maps to.
        assertEquals(Uri.parse("content://com.musjoy.voice.changer.fileprovider/recordings/take.wav"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void voiceChangerOpensOnTheRecording() {
        PlayerActivity activity = open().get();
        click(activity.binding.btVoiceChanger);
        Intent changer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceChangerActivityMVVM.class.getName(), changer.getComponent().getClassName());
        // The "data" extra is FileVoice as JSON, and decoding it with Gson must give back the same
        // file.
        assertEquals(file, new Gson().fromJson(changer.getStringExtra("data"), FileVoice.class).getFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cutOpensTheCutScreenOnTheFile() {
        PlayerActivity activity = open().get();
        click(activity.binding.btCut);
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(GarsaTecActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(file.getPath(), cut.getStringExtra("path"));
        // Going to the cut screen pauses playback before the player screen finishes.
        assertFalse(activity.audioPlayer.player.isPlaying());
        assertTrue(activity.isFinishing());
    }
}
