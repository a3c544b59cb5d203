/*
 * Wraps an ExoPlayer for one file and turns its events into optional Kotlin callbacks. prepare
 * builds the player and registers this object as its listener, and play, pause and togglePlayback
 * drive it and fire the start and pause callbacks. While playing, progressTicker runs on the main
 * looper and feeds position, duration and the play-when-ready flag to progressListener. When
 * playback ends, onPlaybackStateChanged reports full progress, fires completion and rewinds.
 * release stops the player and clears all five callbacks.
 */
package app.common;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.almefen.editor.MyApp;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class AudioPlayer implements Player.Listener {

    public File file;
    public SimpleExoPlayer player;
    /**
     * Null except while playing; onIsPlayingChanged creates it on the main looper and clears it
     * when playback stops.
     */
    public Handler handler;
    /**
     * Reschedules itself every 200 ms while playing; onIsPlayingChanged starts and stops it.
     */
    public Runnable progressTicker = new Runnable() {
        @Override public void run() {
            notifyProgress(player.getCurrentPosition());
            handler.postDelayed(progressTicker, 200);
        }
    };
    public Function3<? super Long, ? super Long, ? super Boolean, Unit> progressListener;
    public Function0<Unit> onReadyCallback;
    public Function0<Unit> onCompletionCallback;
    public Function0<Unit> onPauseCallback;
    public Function0<Unit> onStartCallback;

    /**
     * Builds a new player for file and stores it in player. play, pause, getDuration and
     * togglePlayback use player without a null check, so this must run first.
     */
    public AudioPlayer prepare() {
        // Releasing the old player first lets prepare be called again to reload file without
        // leaving the previous instance alive.
        if (player != null) {
            player.release();
        }

        SimpleExoPlayer exoPlayer = new SimpleExoPlayer(MyApp.instance, Uri.fromFile(file));
        exoPlayer.prepare();
        // Registers this object as the player's listener, so onIsPlayingChanged and
        // onPlaybackStateChanged below receive events.
        exoPlayer.addListener(this);
        player = exoPlayer;
        return this;
    }

    public AudioPlayer(File file) {
        this.file = file;
    }

    public float getDuration() {
        return player.getDuration();
    }

    public void play() {
        player.play();
        if (onStartCallback != null) {
            onStartCallback.invoke();
        }
    }

    public void pause() {
        player.pause();
        if (onPauseCallback != null) {
            onPauseCallback.invoke();
        }
    }

    public void togglePlayback() {
        if (player.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * player still refers to the released instance afterwards, so prepare must run before this
     * object is used again.
     */
    public final void release() {
        player.stop();
        player.release();

        this.progressListener = null;
        onReadyCallback = null;
        onCompletionCallback = null;
        onPauseCallback = null;
        onStartCallback = null;
    }

    /**
     * progressListener is invoked without a null check, so it must be set before playback starts
     * or ends.
     */
    public final void notifyProgress(long currentPosition) {
        progressListener.invoke(currentPosition, player.getDuration(), player.getPlayWhenReady());
    }

    /**
     * Overrides with empty bodies ignore those events; only onIsPlayingChanged and
     * onPlaybackStateChanged act.
     */
    @Override
    public void B(int arg1, int arg2) {

    }

    @Override
    public void J(boolean arg1) {

    }

    @Override
    public void Q(List list) {

    }

    @Override
    public void Z(float arg1) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d(boolean arg1) {

    }

    @Override
    public void d0(int arg1, boolean arg2) {

    }

    @Override
    public void f(int arg1) {

    }

    @Override
    public void g(boolean arg1, int arg2) {

    }

    @Override
    public void onIsPlayingChanged(boolean playing) {
        // Removing any earlier handler's pending tick before posting a new one keeps only one
        // ticker loop running.
        if (playing) {
            if (handler != null) {
                handler.removeCallbacks(progressTicker);
                handler = null;
            }
            handler = new Handler(Looper.getMainLooper());
            handler.post(progressTicker);
            // Fires on every switch into playing, not just the first, and must be set beforehand.
            onReadyCallback.invoke();
        } else {
            // Removing the callback is what ends progressTicker's self-rescheduling loop.
            if (handler != null) {
                handler.removeCallbacks(progressTicker);
                handler = null;
            }
        }
    }

    @Override
    public void j(boolean arg1, int arg2) {

    }

    @Override
    public void m(boolean arg1) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // 4: playback reached the end
        if (playbackState == 4) {
            // Reporting the full duration lets a progress display reach its end even if the last
            // tick fell short.
            notifyProgress(player.getDuration());
            onCompletionCallback.invoke();
            // Re-preparing, pausing and seeking to 0 leaves the player at the start, so play
            // replays the file.
            player.prepare();
            player.pause();
            player.seekTo(0);
        }
    }

    @Override
    public void n(int arg1) {

    }

    @Override
    public void s(int width, int height, int un, float pixelWidthHeightRatio) {

    }

    @Override
    public void u(List metadataList) {

    }

}
