// Stand-in for ViewAnimator (com.github.florent37:viewanimator), not served: the ViewAnimator class,
// run on the platform's AnimatorSet / ObjectAnimator.
package c.f.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    /** duration in ms */
    public long b = 3000L;
    /** repeatCount (-1 = infinite) */
    public int e = 0;
    /** repeatMode (ValueAnimator.RESTART = 1, REVERSE = 2) */
    public int f = ValueAnimator.RESTART;
    /** stop listener */
    public c_2 j;

    public final List<a_2> builders = new ArrayList<>();

    /**
     * animate(view): a new animator with one builder for the view.
     */
    public static a_2 a(View view) {
        e_2 animator = new e_2();
        a_2 builder = new a_2(animator, view);
        animator.builders.add(builder);
        return builder;
    }

    /**
     * start(): plays every property of every builder together.
     */
    public e_2 start() {
        List<Animator> animators = new ArrayList<>();
        for (a_2 builder : builders) {
            for (ObjectAnimator animator : builder.animators) {
                animator.setRepeatCount(e);
                animator.setRepeatMode(f);
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(b);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (j != null) {
                    j.onStop();
                }
            }
        });
        set.start();
        return this;
    }
}
