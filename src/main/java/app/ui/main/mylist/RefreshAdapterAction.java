/*
 * Completion callback for the tag update in TagFileUpdater. It follows owner back to the
 * TagCheckFunction and redraws that row, skipping the redraw when the fragment has no adapter.
 */
package app.ui.main.mylist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RefreshAdapterAction implements Function0<Unit> {
    public final TagFileUpdater owner;

    public RefreshAdapterAction(TagFileUpdater owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        TagCheckFunction parent = owner.parent;
        if (parent.fragment.adapter != null) {
            parent.fragment.adapter.refreshItemAt(parent.position);
        }
        return Unit.INSTANCE;
    }
}
