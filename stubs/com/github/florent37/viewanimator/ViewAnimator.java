// Stand-in for ViewAnimator (com.github.florent37:viewanimator), not served: the ViewAnimator
// class, run on the platform's AnimatorSet / ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    /** in ms */
    public long duration = 3000L;
    /** -1 = infinite */
    public int repeatCount = 0;
    /** ValueAnimator.RESTART = 1, REVERSE = 2 */
    public int repeatMode = ValueAnimator.RESTART;
    /** called once the animation has ended */
    public AnimationListener.Stop stopListener;

    public final List<AnimationBuilder> builders = new ArrayList<>();

    /**
     * A new animator with one builder for the view.
     */
    public static AnimationBuilder animate(View view) {
        ViewAnimator animator = new ViewAnimator();
        AnimationBuilder builder = new AnimationBuilder(animator, view);
        animator.builders.add(builder);
        return builder;
    }

    /**
     * Plays every property of every builder together.
     */
    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            for (ObjectAnimator animator : builder.animators) {
                animator.setRepeatCount(repeatCount);
                animator.setRepeatMode(repeatMode);
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
        return this;
    }
}
