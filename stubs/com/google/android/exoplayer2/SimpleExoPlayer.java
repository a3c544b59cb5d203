// Stand-in for ExoPlayer (com.google.android.exoplayer2), not served: the player (SimpleExoPlayer)
// for one file, handing on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback states as in ExoPlayer: 1 idle (not prepared, stopped, failed or released), 3 ready, 4
 * ended. Listeners hear onPlaybackStateChanged(state) when the state changes and
 * onIsPlayingChanged(playing) when playback starts or stops; the player is playing while it is
 * ready and play was asked for.
 */
public class SimpleExoPlayer {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /** The last speed and pitch set; MediaPlayer takes them while it plays. */
    public PlaybackParameters parameters = new PlaybackParameters(1.0f, 1.0f);
    private final List<Player.Listener> listeners = new ArrayList<>();
    private int playbackState = 1;
    private boolean playWhenReady;
    private boolean playing;

    /**
     * A player for the media at uri; prepare() prepares it.
     */
    public SimpleExoPlayer(Context context, Uri uri) {
        // A source that cannot be opened is only printed; prepare() then leaves the player idle.
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(mp -> setPlaybackState(4));
        // A playback error leaves the player idle, as ExoPlayer does.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // ExoPlayer also reports the error through onPlayerError; no such callback is raised
            // here.
            setPlaybackState(1);
            return true;
        });
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    /** Only an idle player is prepared. */
    public void prepare() {
        if (playbackState != 1) {
            return;
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException | IllegalStateException ex) {
            // IllegalStateException: the source was never opened (see the constructor).
            ex.printStackTrace();
            return;
        }
        // Goes straight from idle to ready and never reports buffering (2), unlike ExoPlayer,
        // whose prepare passes through buffering while the media loads.
        setPlaybackState(3);
    }

    /** Starts now if ready, otherwise once ready. */
    public void play() {
        playWhenReady = true;
        if (playbackState == 3 && !playing) {
            mediaPlayer.start();
            applyParameters();
        }
        updatePlaying();
    }

    public void pause() {
        playWhenReady = false;
        if (playing) {
            mediaPlayer.pause();
        }
        updatePlaying();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Whether play was asked for. */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** In ms, 0 while idle. */
    public long getCurrentPosition() {
        return playbackState == 1 ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** In ms, 0 while idle. */
    public long getDuration() {
        return playbackState == 1 ? 0 : mediaPlayer.getDuration();
    }

    /** A seek after the end makes the player ready again. */
    public void seekTo(long positionMs) {
        // A seek while idle is dropped here; ExoPlayer keeps the position for when the player is
        // prepared.
        if (playbackState == 1) {
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == 4) {
            setPlaybackState(3);
        }
    }

    /** 0..1 */
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    /** Kept, and handed to MediaPlayer at once if playing. */
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        parameters = playbackParameters;
        if (playing) {
            applyParameters();
        }
    }

    /** The player goes idle; prepare() prepares it again. */
    public void stop() {
        if (playbackState == 1) {
            return;
        }
        mediaPlayer.stop();
        setPlaybackState(1);
    }

    /** Frees the MediaPlayer; listeners hear nothing more. */
    public void release() {
        listeners.clear();
        playbackState = 1;
        playing = false;
        mediaPlayer.release();
    }

    // Set only while playing: on a paused MediaPlayer a non-zero speed would start playback.
    private void applyParameters() {
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(parameters.speed).setPitch(parameters.pitch));
    }

    private void setPlaybackState(int state) {
        if (state != playbackState) {
            playbackState = state;
            for (Player.Listener listener : listeners) {
                listener.onPlaybackStateChanged(state);
            }
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = playWhenReady && playbackState == 3;
        if (nowPlaying != playing) {
            playing = nowPlaying;
            for (Player.Listener listener : listeners) {
                listener.onIsPlayingChanged(nowPlaying);
            }
        }
    }
}
