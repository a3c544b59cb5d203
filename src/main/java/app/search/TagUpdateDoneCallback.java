/*
 * A Kotlin callback run after a tag update that refreshes one list row through the handler's
 * owner.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Called when tag has been updated in the database.
 */
public class TagUpdateDoneCallback implements Function0<Unit> {

    public final TagUpdateSuccessHandler handler;

    public TagUpdateDoneCallback(TagUpdateSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        // Redraws only the row at the owner's index. Nothing happens when the activity has no
        // adapter.
        if (handler.owner.activity.adapter != null) {
            // The row index is read from handler.owner at call time; it is not copied when this
            // callback is built.
            handler.owner.activity.adapter.refreshItemAt(handler.owner.index);
        }
        return Unit.INSTANCE;
    }
}
