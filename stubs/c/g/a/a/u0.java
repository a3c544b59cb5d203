// Stand-in for ExoPlayer (com.google.android.exoplayer2), not served: the player (ExoPlayer /
// SimpleExoPlayer) for one file, handing on to android.media.MediaPlayer.
package c.g.a.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback states as in ExoPlayer: 1 idle (not prepared, stopped, failed or released), 3 ready,
 * 4 ended. Listeners hear i(state) when the state changes and i0(playing) when playback starts or
 * stops; the player is playing while it is ready and play was asked for.
 */
public class u0 {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /** The last speed and pitch set; MediaPlayer takes them while it plays. */
    public o1 parameters = new o1(1.0f, 1.0f);
    private final List<p1.e_2> listeners = new ArrayList<>();
    private int playbackState = 1;
    private boolean playWhenReady;
    private boolean playing;

    /**
     * A player for the media at uri; e() prepares it.
     */
    public u0(Context context, Uri uri) {
        // A source that cannot be opened is only printed; e() then leaves the player idle.
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(mp -> setPlaybackState(4));
        // A playback error leaves the player idle, as ExoPlayer does.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlaybackState(1);
            return true;
        });
    }

    public void addListener(p1.e_2 listener) {
        listeners.add(listener);
    }

    /** prepare: only an idle player is prepared. */
    public void e() {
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
        setPlaybackState(3);
    }

    /** play: starts now if ready, otherwise once ready. */
    public void h() {
        playWhenReady = true;
        if (playbackState == 3 && !playing) {
            mediaPlayer.start();
            applyParameters();
        }
        updatePlaying();
    }

    /** pause */
    public void d() {
        playWhenReady = false;
        if (playing) {
            mediaPlayer.pause();
        }
        updatePlaying();
    }

    /** isPlaying */
    public boolean x() {
        return playing;
    }

    /** getPlayWhenReady: whether play was asked for. */
    public boolean p() {
        return playWhenReady;
    }

    /** getCurrentPosition in ms, 0 while idle. */
    public long A() {
        return playbackState == 1 ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** getDuration in ms, 0 while idle. */
    public long r() {
        return playbackState == 1 ? 0 : mediaPlayer.getDuration();
    }

    /** seekTo: a seek after the end makes the player ready again. */
    public void w(long positionMs) {
        if (playbackState == 1) {
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == 4) {
            setPlaybackState(3);
        }
    }

    /** setVolume, 0..1 */
    public void f(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    /** setPlaybackParameters: kept, and handed to MediaPlayer at once if playing. */
    public void c(o1 playbackParameters) {
        parameters = playbackParameters;
        if (playing) {
            applyParameters();
        }
    }

    /** stop: the player goes idle; e() prepares it again. */
    public void stop() {
        if (playbackState == 1) {
            return;
        }
        mediaPlayer.stop();
        setPlaybackState(1);
    }

    /** release: frees the MediaPlayer; listeners hear nothing more. */
    public void a() {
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
            for (p1.e_2 listener : listeners) {
                listener.i(state);
            }
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = playWhenReady && playbackState == 3;
        if (nowPlaying != playing) {
            playing = nowPlaying;
            for (p1.e_2 listener : listeners) {
                listener.i0(nowPlaying);
            }
        }
    }
}
