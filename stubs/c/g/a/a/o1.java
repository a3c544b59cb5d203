// Stand-in for ExoPlayer (com.google.android.exoplayer2), not served: PlaybackParameters.
package c.g.a.a;

/**
 * Playback speed and pitch, both 1 for normal playback.
 */
public final class o1 {
    public final float speed;
    public final float pitch;

    public o1(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
