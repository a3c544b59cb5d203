package app.player.marker;

import android.app.Activity;

/**
 * Runs after a NOT_SAVE stop and unbinds without restarting the service.
 */
public class RecorderDismissCallback implements f.b.b_2<Boolean, f.a_2> {
    public final SaveDecisionCallback saveDecision;

    public RecorderDismissCallback(SaveDecisionCallback saveDecision) {
        this.saveDecision = saveDecision;
    }

    @Override
    public f.a_2 a(Boolean saved) {
        Activity activity = saveDecision.fragment.m();
        if (activity != null) {
            RecorderFragment.unbindRecordServiceFor(saveDecision.fragment, activity, false);
        }
        return f.a_2.a;
    }
}
