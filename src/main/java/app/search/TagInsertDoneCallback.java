package app.search;

/**
 * Called once the new TagFileModel has been inserted.
 */
public class TagInsertDoneCallback implements f.b.a_2<f.a_2> {

    public final TagInsertErrorHandler handler;

    public TagInsertDoneCallback(TagInsertErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public f.a_2 a() {
        // Same row refresh as the update path, so both outcomes redraw the item at owner.index.
        if (handler.owner.activity.adapter != null) {
            handler.owner.activity.adapter.refreshItemAt(handler.owner.index);
        }

        return f.a_2.a;
    }
}
