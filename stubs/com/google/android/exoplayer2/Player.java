// Stand-in for ExoPlayer (com.google.android.exoplayer2), not served: Player, here only its
// Listener.
package com.google.android.exoplayer2;

import java.util.List;

/**
 * onIsPlayingChanged and onPlaybackStateChanged have no default here, so each Listener must define
 * them; ExoPlayer gives every Player.Listener method an empty default.
 */
public interface Player {

    /**
     * The stand-in player (SimpleExoPlayer) reports onIsPlayingChanged and onPlaybackStateChanged;
     * the others are events of the real player that AudioPlayer overrides with empty bodies and
     * that the stand-in never raises.
     */
    interface Listener {
        /** Playback started (true) or stopped (false). */
        void onIsPlayingChanged(boolean isPlaying);

        /** 1 idle, 2 buffering, 3 ready, 4 ended. */
        void onPlaybackStateChanged(int playbackState);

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
