// Stand-in for ExoPlayer (com.google.android.exoplayer2), not served: PlaybackParameters.
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch, both 1 for normal playback.
 */
public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    /**
     * No check here; ExoPlayer rejects a speed or pitch that is not above zero.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
