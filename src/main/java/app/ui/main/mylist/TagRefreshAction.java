/*
 * Completion callback for the insert in TagInsertErrorHandler. It matches RefreshAdapterAction,
 * following owner to the TagCheckFunction and redrawing its row when the fragment has an adapter.
 */
package app.ui.main.mylist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TagRefreshAction implements Function0<Unit> {
    public final TagInsertErrorHandler owner;

    public TagRefreshAction(TagInsertErrorHandler owner) {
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
