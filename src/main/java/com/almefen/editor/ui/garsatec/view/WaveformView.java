/*
 * Draws a scrollable waveform of an AudioTrimmer at a single zoom level and passes touches to a
 * WaveformListener as view x pixels. setSoundFile must run first: it derives the zoom factor, the
 * waveform width and the unit conversions from the file, sets initialized and drops the level
 * cache. Until then, onDraw and onTouchEvent do nothing and the pixel conversions return 0. The
 * view reads offset, selectionStart and selectionEnd on every draw but never writes them, so a
 * change to them shows at the next redraw. onDraw maps each waveform pixel to view x by
 * subtracting offset, and fills cache from frameGains the first time it draws a file.
 */
package com.almefen.editor.ui.garsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import app.garsatec.player.AudioTrimmer;

import java.util.Locale;

/**
 * Draws an AudioTrimmer's waveform scrolled by offset, with the selection from selectionStart to
 * selectionEnd, the playback position and a time scale, and reports touches to its listener.
 * Positions are pixels along the whole waveform; at zoom factor z one pixel covers
 * framesPerPixel / z audio frames.
 */
public class WaveformView extends View {

    /** Touches on the waveform, in this view's x pixels. */
    public interface WaveformListener {
        /** The view's width, which is how much of the waveform shows at once. */
        void waveformSizeChanged(int width);

        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        /** Follows waveformTouchEnd when the finger left moving fast, in pixels per second. */
        void waveformFling(float velocityX);
    }

    /** One second of audio takes this many dp. The default 15 s selection fits a phone's width. */
    private static final float DP_PER_SECOND = 20f;

    /**
     * False until setSoundFile; while false, drawing, touch reporting and the pixel conversions
     * are skipped or give 0.
     */
    public boolean initialized;
    /**
     * Pixels per gain slice. setSoundFile replaces the placeholder with one computed level, so
     * zoomIndex stays 0.
     */
    public double[] zoomFactors = {1.0};
    /**
     * Indexes both zoomFactors and maxPositions, so the two arrays must keep the same length.
     */
    public int zoomIndex;
    /**
     * Audio frames per second; 0 before setSoundFile, so secondsToFrames gives 0 then.
     */
    public int sampleRate;
    /** Audio frames in one gain slice, which is one pixel at zoom factor 1.0. */
    public int framesPerPixel = 1;
    /** Waveform width in pixels at each zoom level. */
    public int[] maxPositions = {0};
    /** Level (0 to 1) of each pixel column at the current zoom; null makes onDraw rebuild it. */
    public float[] cache;
    /**
     * Also draws the time-scale ticks, and its text size sets the height of the time-scale row in
     * onDraw.
     */
    public Paint textPaint;
    public int selectionStart;
    public int selectionEnd;
    /**
     * The waveform pixel shown at view x 0; a negative value leaves blank columns on the left.
     */
    public int offset;

    private AudioTrimmer soundFile;
    private WaveformListener listener;
    /**
     * -1 means no playback line is drawn.
     */
    private int playback = -1;
    /**
     * Obtained on each ACTION_DOWN and recycled and cleared on ACTION_UP or ACTION_CANCEL, so it
     * is null between gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * Scaled for screen density by ViewConfiguration, and compared with the release speed in
     * pixels per second.
     */
    private final int minFlingVelocity;
    private final Paint wavePaint = new Paint();
    private final Paint selectedWavePaint = new Paint();
    private final Paint selectionPaint = new Paint();
    private final Paint startPaint = new Paint();
    private final Paint endPaint = new Paint();
    private final Paint playbackPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The sizes below are dp times density; for example, 12 dp text is 24 px at density 2.
        float density = getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFB0B8C8);
        textPaint.setTextSize(12f * density);
        wavePaint.setColor(0xFF7A8294);
        selectedWavePaint.setColor(0xFF4FC3F7);
        selectionPaint.setColor(0x334FC3F7);
        startPaint.setColor(0xFF2EAD5B);
        startPaint.setStrokeWidth(2f * density);
        endPaint.setColor(0xFFE53935);
        endPaint.setStrokeWidth(2f * density);
        playbackPaint.setColor(0xFFFFFFFF);
        playbackPaint.setStrokeWidth(2f * density);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * waveformSizeChanged is sent only on later size changes, so set the listener before layout to
     * learn the first width.
     */
    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(AudioTrimmer soundFile) {
        this.soundFile = soundFile;
        sampleRate = soundFile.sampleRate;
        framesPerPixel = soundFile.samplesPerFrame;
        // A single zoom level: pixels per gain slice that give DP_PER_SECOND dp per second.
        zoomFactors = new double[]{DP_PER_SECOND * getResources().getDisplayMetrics().density * framesPerPixel / sampleRate};
        zoomIndex = 0;
        // initialized must be true before maxPositions is computed, because secondsToPixels
        // returns 0 while it is false.
        initialized = true;
        // For example, 441000 frames at 44100 Hz is 10 s, which is 400 px at 40 px a second.
        maxPositions = new int[]{secondsToPixels((double) soundFile.frameCount / sampleRate)};
        // The old levels belong to the previous file; null makes the next onDraw rebuild them.
        cache = null;
        playback = -1;
    }

    /** Pixel of the playback position, or -1 for none. */
    public void setPlayback(int position) {
        playback = position;
        // postInvalidate queues the redraw on the UI thread, so this may be called from any
        // thread.
        postInvalidate();
    }

    public double pixelsToSeconds(int pixels) {
        if (!initialized) {
            return 0;
        }
        // The inverse of secondsToPixels: 40 px at 40 px a second gives 1.0 s.
        return pixels * (double) framesPerPixel / (sampleRate * zoomFactors[zoomIndex]);
    }

    public int secondsToPixels(double seconds) {
        if (!initialized) {
            return 0;
        }
        // Rounds to the nearest pixel for non-negative seconds: 2.51 s at 40 px a second is 100.4,
        // which becomes 100.
        return (int) (seconds * sampleRate * zoomFactors[zoomIndex] / framesPerPixel + 0.5);
    }

    /**
     * Milliseconds, not audio frames: the unit of AudioPlayer.seekTo and of the playback position
     * GarsaTecActivity.updateMarkers compares with it.
     */
    public int pixelsToMillis(int pixels) {
        // Rounded: 61 px at 40 px a second is 1.525 s, which is 1525 ms.
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    /** Audio frames, the unit of AudioTrimmer.trim. */
    public int secondsToFrames(double seconds) {
        // Ignores zoom and initialized: 1.5 s at 44100 Hz gives 66150 frames.
        return (int) (seconds * sampleRate + 0.5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.waveformSizeChanged(w);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing to scroll until a file is shown.
        if (listener == null || !initialized) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture gets a fresh tracker. getX is the first pointer's x, and the
                // actions of other pointers fall to default and are ignored.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                float velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the unit of minFlingVelocity and of
                    // waveformFling.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // waveformTouchEnd always comes first, so a fling only follows an ended touch;
                // slower releases end without one.
                listener.waveformTouchEnd();
                if (Math.abs(velocity) >= minFlingVelocity) {
                    listener.waveformFling(velocity);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the touch but never flings.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                listener.waveformTouchEnd();
                break;
            default:
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            return;
        }
        if (cache == null) {
            // Rebuilt only when null, which setSoundFile arranges for each new file.
            cache = buildLevels();
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The time scale takes the top row; the waveform is centred in the rest, with a margin.
        float top = textPaint.getTextSize() * 1.6f;
        // For example, 200 px high with 24 px text gives top 38.4, centre 119.2 and half 72.72,
        // which leaves 10% of the waveform band as margin.
        float centre = (top + height) / 2f;
        float half = (height - top) * 0.45f;

        // The translucent fill goes down first so the waveform columns draw over it.
        canvas.drawRect(selectionStart - offset, top, selectionEnd - offset, height, selectionPaint);
        for (int x = 0; x < width; x++) {
            // i is the waveform pixel in column x. Columns with negative i lie left of the
            // waveform, and the loop stops at the first column past the cache.
            int i = offset + x;
            if (i < 0) {
                continue;
            }
            if (i >= cache.length) {
                break;
            }
            // At least 1 px on each side, so silence still shows as a line.
            float h = Math.max(1f, cache[i] * half);
            // The selection is half open: the column at selectionEnd itself gets the plain paint.
            canvas.drawLine(x, centre - h, x, centre + h,
                    i >= selectionStart && i < selectionEnd ? selectedWavePaint : wavePaint);
        }
        // The markers are drawn after the scale, and the playback line starts at y 0, so it also
        // crosses the time-scale row.
        drawTimeScale(canvas, width, top);
        canvas.drawLine(selectionStart - offset, top, selectionStart - offset, height, startPaint);
        canvas.drawLine(selectionEnd - offset, top, selectionEnd - offset, height, endPaint);
        if (playback >= 0) {
            canvas.drawLine(playback - offset, 0, playback - offset, height, playbackPaint);
        }
    }

    /** Each column shows the loudest gain slice it covers, relative to the loudest of the file. */
    private float[] buildLevels() {
        int[] gains = soundFile.frameGains;
        // max starts at 1, so empty or all-zero gains divide by 1 and give level 0.
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        double zoom = zoomFactors[zoomIndex];
        float[] levels = new float[maxPositions[zoomIndex]];
        for (int x = 0; x < levels.length; x++) {
            // Column x covers slices from x / zoom up to (x + 1) / zoom, and at least one slice.
            // At zoom 1.045, columns 0 and 1 both show slice 0 and column 22 shows slice 21, so a
            // zoom above 1 repeats some slices.
            int from = (int) (x / zoom);
            int to = Math.max(from + 1, (int) ((x + 1) / zoom));
            int peak = 0;
            // Columns past the last gain get level 0.
            for (int i = from; i < to && i < gains.length; i++) {
                peak = Math.max(peak, gains[i]);
            }
            levels[x] = (float) peak / max;
        }
        return levels;
    }

    /** Labels whole seconds as m:ss, at a step that keeps the labels apart. */
    private void drawTimeScale(Canvas canvas, int width, float top) {
        double pixelsPerSecond = sampleRate * zoomFactors[zoomIndex] / framesPerPixel;
        float gap = textPaint.measureText("00:00") * 1.5f;
        int step = 1;
        // Takes the first step whose spacing reaches gap, else 3600 s. With 40 px a second and a
        // 60 px gap, a 1 s step gives only 40 px, so 2 s (80 px) is chosen.
        for (int s : new int[]{1, 2, 5, 10, 15, 30, 60, 120, 300, 600, 1800, 3600}) {
            step = s;
            if (s * pixelsPerSecond >= gap) {
                break;
            }
        }
        float pad = textPaint.getTextSize() / 4f;
        // The first labelled second at or after the left edge, rounded up to a multiple of step;
        // for example, offset 130 at 40 px a second is 3.25 s, which gives 4 with step 2. Clamping
        // offset at 0 keeps negative times unlabelled.
        int second = (int) Math.ceil(pixelsToSeconds(Math.max(0, offset)) / step) * step;
        for (; ; second += step) {
            float x = (float) (second * pixelsPerSecond) - offset;
            // Stops past the view's right edge or past the end of the waveform.
            if (x > width || second * pixelsPerSecond > maxPositions[zoomIndex]) {
                break;
            }
            canvas.drawLine(x, top - pad, x, top, textPaint);
            // Minutes are not wrapped into hours, so 3700 s reads 61:40; Locale.US keeps the
            // digits ASCII.
            canvas.drawText(String.format(Locale.US, "%d:%02d", second / 60, second % 60), x + pad, top - pad * 2, textPaint);
        }
    }
}
