// Stand-in for ViewAnimator (com.github.florent37:viewanimator), not served: AnimationBuilder, the
// properties of one view, each an ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    /** the animator this builder belongs to (duration, repeat, listener) */
    public final ViewAnimator viewAnimator;
    public final View view;
    public final List<ObjectAnimator> animators = new ArrayList<>();

    public AnimationBuilder(ViewAnimator animator, View view) {
        this.viewAnimator = animator;
        this.view = view;
    }

    /**
     * Alpha 0 to 1.
     */
    public AnimationBuilder fadeIn() {
        return property("alpha", 0f, 1f);
    }

    /**
     * Animates the named float property of the view through the values.
     */
    public AnimationBuilder property(String propertyName, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        return this;
    }

    /**
     * Scale 1 to 1.1 and back.
     */
    public AnimationBuilder pulse() {
        property("scaleY", 1f, 1.1f, 1f);
        return property("scaleX", 1f, 1.1f, 1f);
    }

    /**
     * In from 300 px to the right while fading in.
     */
    public AnimationBuilder slideRight() {
        property("translationX", 300f, 0f);
        return property("alpha", 0f, 1f);
    }

    /**
     * Starts the animator.
     */
    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
