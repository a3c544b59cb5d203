/*
 * Runs after a discarded take is stopped. If the fragment reached through the SaveDecisionCallback
 * still has an activity, it unbinds the record service with startService false, which also
 * animates the page back to STOP. The Boolean is ignored.
 */
package app.player.marker;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecorderDismissCallback implements Function1<Boolean, Unit> {
    public final SaveDecisionCallback saveDecision;

    public RecorderDismissCallback(SaveDecisionCallback saveDecision) {
        this.saveDecision = saveDecision;
    }

    @Override
    public Unit invoke(Boolean stopped) {
        Activity activity = saveDecision.fragment.getActivity();
        if (activity != null) {
            RecorderFragment.unbindRecordServiceFor(saveDecision.fragment, activity, false);
        }
        return Unit.INSTANCE;
    }
}
