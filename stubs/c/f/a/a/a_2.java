// Stand-in for ViewAnimator (com.github.florent37:viewanimator), not served: AnimationBuilder, the
// properties of one view, each an ObjectAnimator.
package c.f.a.a;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** the ViewAnimator this builder belongs to (duration, repeat, listener) */
    public final e_2 a;
    public final View view;
    public final List<ObjectAnimator> animators = new ArrayList<>();

    public a_2(e_2 animator, View view) {
        this.a = animator;
        this.view = view;
    }

    /**
     * fadeIn: alpha 0 to 1.
     */
    public a_2 a() {
        return b("alpha", 0f, 1f);
    }

    /**
     * property(name, values): animates the named float property of the view through the values.
     */
    public a_2 b(String propertyName, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        return this;
    }

    /**
     * pulse: scale 1 to 1.1 and back.
     */
    public a_2 c() {
        b("scaleY", 1f, 1.1f, 1f);
        return b("scaleX", 1f, 1.1f, 1f);
    }

    /**
     * slideRight: in from 300 px to the right while fading in.
     */
    public a_2 d() {
        b("translationX", 300f, 0f);
        return b("alpha", 0f, 1f);
    }

    /**
     * start()
     */
    public e_2 e() {
        return a.start();
    }
}
