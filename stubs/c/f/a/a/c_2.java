// Stand-in for ViewAnimator (com.github.florent37:viewanimator), not served: AnimationListener.Stop.
package c.f.a.a;

/**
 * Called once the animation has ended.
 */
public interface c_2 {
    void onStop();
}
