/*
 * Maps a RecordStatus to view visibility on the recorder screen using three policies: shown while
 * a take is active, hidden while a take is active, and a per-view scheme keyed on view type and
 * id. Each method returns at once if either argument is null. Each method calls setVisibility only
 * when the value would change, and leaves the view as it is for statuses it does not test.
 */
package app.player.marker;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.recorder.RecordStatus;
import com.audio.recorder.view.AudioRecordView;
import com.musjoy.voice.changer.R;

public class RecordButtonVisibility {

    /**
     * Shows the view during RECORDING or PAUSE. At STOP it makes the view INVISIBLE, so it keeps
     * its layout space.
     */
    public static void setVisibleForRecordState(View view, RecordStatus recordStatus) {
        if (view == null || recordStatus == null) {
            return;
        }

        if (recordStatus == RecordStatus.STOP) {
            // The visibility is read first so that a view already in the target state is not set
            // again.
            if (view.getVisibility() != View.INVISIBLE)
                view.setVisibility(View.INVISIBLE);
        } else if (recordStatus == RecordStatus.RECORDING || recordStatus == RecordStatus.PAUSE) {
            if (view.getVisibility() != View.VISIBLE)
                view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These are per-view rules. At PAUSE, an AudioRecordView becomes GONE, tv_size becomes
     * INVISIBLE and tv_pause becomes VISIBLE. At STOP, an AudioRecordView becomes GONE and any
     * AppCompatTextView becomes INVISIBLE. At RECORDING, the view becomes VISIBLE.
     */
    public static void setHiddenForRecordState(View view, RecordStatus recordStatus) {
        if (view == null || recordStatus == null) {
            return;
        }
        if (recordStatus == RecordStatus.PAUSE) {
            if (view instanceof AudioRecordView) {
                if (view.getVisibility() != View.GONE)
                    view.setVisibility(View.GONE);
            } else if (view instanceof AppCompatTextView) {
                // Text views with any other id are left untouched at PAUSE.
                if (view.getId() == R.id.tv_size) {
                    if (view.getVisibility() != View.INVISIBLE)
                        view.setVisibility(View.INVISIBLE);
                } else if (view.getId() == R.id.tv_pause) {
                    if (view.getVisibility() != View.VISIBLE)
                        view.setVisibility(View.VISIBLE);
                }
            }
        } else if (recordStatus == RecordStatus.STOP) {
            if (view instanceof AudioRecordView) {
                if (view.getVisibility() != View.GONE)
                    view.setVisibility(View.GONE);

                ((AudioRecordView) view).a();

            } else if (view instanceof AppCompatTextView) {
                if (view.getVisibility() != View.INVISIBLE)
                    view.setVisibility(View.INVISIBLE);
            }
        } else if (recordStatus == RecordStatus.RECORDING) {
            if (view.getVisibility() != View.VISIBLE)
                view.setVisibility(View.VISIBLE);
            // tv_pause was just made VISIBLE by the step above, so this check flips it to
            // INVISIBLE. At RECORDING, tv_pause therefore ends up INVISIBLE while other views end
            // up VISIBLE.
            if (view.getId() == R.id.tv_pause)
                if (view.getVisibility() != View.INVISIBLE)
                    view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This is the inverse of setVisibleForRecordState. The view is VISIBLE at STOP and INVISIBLE
     * while recording or paused.
     */
    public static void setInvisibleForRecordState(View view, RecordStatus recordStatus) {
        if (recordStatus == null || view == null) {
            return;
        }

        if (recordStatus == RecordStatus.STOP) {
            if (view.getVisibility() != View.VISIBLE)
                view.setVisibility(View.VISIBLE);

        } else if (recordStatus == RecordStatus.RECORDING || recordStatus == RecordStatus.PAUSE) {
            if (view.getVisibility() != View.INVISIBLE)
                view.setVisibility(View.INVISIBLE);
        }
    }
}
