/*
 * Carries the GarsaTecActivity that PlaybackMarkerListener notifies when playback reaches its end
 * marker; it declares no callback methods of its own.
 */
package app.garsatec.task;

import com.almefen.editor.ui.garsatec.GarsaTecActivity;

import app.garsatec.player.AudioPlayer;

public class PlaybackCompleteListener implements AudioPlayer.PlayerListener {

    public final GarsaTecActivity activity;

    public PlaybackCompleteListener(GarsaTecActivity activity) {
        this.activity = activity;
    }
}
