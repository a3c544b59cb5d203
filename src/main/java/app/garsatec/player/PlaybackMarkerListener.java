/*
 * Receives AudioTrack position callbacks for one AudioPlayer. When the end marker is reached it
 * stops the player and, if a listener is set, asks that listener's GarsaTecActivity to stop
 * playback; periodic callbacks are ignored.
 */
package app.garsatec.player;

import android.media.AudioTrack;

import com.almefen.editor.ui.garsatec.GarsaTecActivity;

import app.garsatec.task.PlaybackCompleteListener;

public class PlaybackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    public final AudioPlayer player;

    public PlaybackMarkerListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        player.stop();
        AudioPlayer.PlayerListener listener = player.listener;
        if (listener != null) {
            GarsaTecActivity.invokeStopPlayback(((PlaybackCompleteListener) listener).activity);
        }
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
    }
}
