/*
 * Refreshes the adapter row at the TagCheckTask's index, reaching the activity through the
 * handler's owner. A null adapter skips the refresh.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Called once the new TagFileModel has been inserted.
 */
public class TagInsertDoneCallback implements Function0<Unit> {

    public final TagInsertErrorHandler handler;

    public TagInsertDoneCallback(TagInsertErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        if (handler.owner.activity.adapter != null) {
            handler.owner.activity.adapter.refreshItemAt(handler.owner.index);
        }

        return Unit.INSTANCE;
    }
}
