// Stands in for jaygoo.widget.wlv.WaveLineView (jaygoo's WaveLineView library, not served): a line across the view
// that waves while started and lies flat while stopped. b() starts the animation, h() stops it.
package jaygoo.widget.wlv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0x3d, 0x8b, 0xff));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Starts the wave moving. */
    public void b() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Stops the wave and lays the line flat. */
    public void h() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        h();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float middle = height / 2f;
        // Two periods across the view, tapering to the middle line at both ends.
        float amplitude = animator != null ? height * 0.35f : 0f;
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= width; x++) {
            double t = (double) x / width;
            double envelope = Math.sin(Math.PI * t);
            float y = (float) (middle + amplitude * envelope * Math.sin(4 * Math.PI * t - phase));
            path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
