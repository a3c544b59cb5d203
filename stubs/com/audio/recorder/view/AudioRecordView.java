// Stands in for com.audio.recorder.view.AudioRecordView (an amplitude bar view library, not served): vertical bars,
// one per amplitude added, the newest at the right, older ones moving left and dropping off when the view is full.
package com.audio.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends View {
    public static final String TAG = "AudioRecordView";

    /** Largest amplitude a 16-bit sample can report. */
    private static final float MAX_AMPLITUDE = 32767f;

    /** When the last amplitude was drawn (set by the caller). */
    public long lastUpdateTime;

    private final List<Integer> amplitudes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float barGap;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 3 * density;
        barGap = 2 * density;
        paint.setColor(Color.rgb(0xff, 0x52, 0x52));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    /** Adds one bar; the caller invalidates. Bars that no longer fit are dropped. */
    public void addAmplitude(int amplitude) {
        amplitudes.add(amplitude);
        int fit = (int) (getWidth() / (barWidth + barGap)) + 1;
        while (amplitudes.size() > Math.max(1, fit)) {
            amplitudes.remove(0);
        }
    }

    /** Clears all bars. */
    public void a() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float middle = height / 2f;
        float x = getWidth() - barWidth / 2;
        for (int i = amplitudes.size() - 1; i >= 0 && x >= 0; i--) {
            // Square root, so that speech, which rarely nears full scale, still shows.
            float level = (float) Math.sqrt(Math.min(1f, Math.max(0, amplitudes.get(i)) / MAX_AMPLITUDE));
            float half = Math.max(barWidth / 2, level * (height - barWidth) / 2);
            canvas.drawLine(x, middle - half, x, middle + half, paint);
            x -= barWidth + barGap;
        }
    }
}
