// Stand-in for ViewAnimator (com.github.florent37:viewanimator), not served:
// AnimationListener.Stop.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    /**
     * Called once the animation has ended.
     */
    interface Stop {
        void onStop();
    }
}
