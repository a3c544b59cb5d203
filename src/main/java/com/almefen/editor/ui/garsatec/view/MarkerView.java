/*
 * An ImageView that turns touch events into start, move and end calls on its listener; without a
 * listener it behaves as a plain ImageView.
 */
package com.almefen.editor.ui.garsatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A selection marker under the waveform. It reports drags to its listener, which moves it.
 */
public class MarkerView extends ImageView {

    /** Drags on a marker, in screen x pixels, since the marker moves under the finger. */
    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float x);

        void markerTouchMove(MarkerView marker, float x);

        void markerTouchEnd(MarkerView marker);
    }

    /**
     * Null until setListener is called, and while it is null, touches fall through to ImageView.
     */
    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag just like a lift, so a drag taken over by a parent still
                // gets its end call.
                listener.markerTouchEnd(this);
                break;
            // Other actions, such as a second finger going down, are consumed without any call.
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
