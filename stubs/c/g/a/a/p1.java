// Stand-in for ExoPlayer (com.google.android.exoplayer2), not served: Player, here only its
// Listener.
package c.g.a.a;

import java.util.List;

public interface p1 {

    /**
     * Player.Listener. The stand-in player (u0) reports i0 and i; the others are events of the
     * real player that AudioPlayer overrides with empty bodies and that the stand-in never raises.
     */
    interface e_2 {
        /** onIsPlayingChanged: playback started (true) or stopped (false). */
        void i0(boolean isPlaying);

        /** onPlaybackStateChanged: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void i(int playbackState);

        default void B(int arg1, int arg2) {
        }

        default void J(boolean arg1) {
        }

        default void Q(List list) {
        }

        default void Z(float arg1) {
        }

        default void b() {
        }

        default void c() {
        }

        default void d(boolean arg1) {
        }

        default void d0(int arg1, boolean arg2) {
        }

        default void f(int arg1) {
        }

        default void g(boolean arg1, int arg2) {
        }

        default void j(boolean arg1, int arg2) {
        }

        default void m(boolean arg1) {
        }

        default void n(int arg1) {
        }

        default void s(int width, int height, int un, float pixelWidthHeightRatio) {
        }

        default void u(List metadataList) {
        }
    }
}
