// Stand-in for VerticalSlider (com.bosphere.verticalslider), not served: a vertical track with a
// thumb, drawn on a Canvas; progress runs from 0 at the bottom to 1 at the top.
package com.bosphere.verticalslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.musjoy.voice.changer.R;

public class VerticalSlider extends View {

    /**
     * OnProgressChangeListener: hears the progress (0..1) while the user drags the thumb.
     */
    public interface a_2 {
        void onProgress(float progress);
    }

    private final Paint trackBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float progress;
    private a_2 listener;

    public VerticalSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSlider);
        thumbPaint.setColor(a.getColor(R.styleable.VerticalSlider_vs_thumb_color, Color.WHITE));
        thumbRadius = a.getDimension(R.styleable.VerticalSlider_vs_thumb_radius, 8 * density);
        trackBgPaint.setColor(a.getColor(R.styleable.VerticalSlider_vs_track_bg_color, Color.GRAY));
        trackBgPaint.setStrokeWidth(a.getDimension(R.styleable.VerticalSlider_vs_track_bg_thickness, 4 * density));
        trackFgPaint.setColor(a.getColor(R.styleable.VerticalSlider_vs_track_fg_color, Color.WHITE));
        trackFgPaint.setStrokeWidth(a.getDimension(R.styleable.VerticalSlider_vs_track_fg_thickness, 4 * density));
        a.recycle();
        trackBgPaint.setStrokeCap(Paint.Cap.ROUND);
        trackFgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setOnSliderProgressChangeListener(a_2 listener) {
        this.listener = listener;
    }

    // The thumb's centre moves between these two heights, so the thumb stays inside the view.
    private float trackTop() {
        return getPaddingTop() + thumbRadius;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = trackTop();
        float bottom = trackBottom();
        float thumbY = bottom - progress * (bottom - top);
        canvas.drawLine(x, top, x, bottom, trackBgPaint);
        canvas.drawLine(x, thumbY, x, bottom, trackFgPaint);
        canvas.drawCircle(x, thumbY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the thumb to the touched point
            case MotionEvent.ACTION_MOVE:
                float top = trackTop();
                float bottom = trackBottom();
                setProgress(bottom > top ? (bottom - event.getY()) / (bottom - top) : 0f);
                if (listener != null) {
                    listener.onProgress(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
