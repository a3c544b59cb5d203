package app.search;

/**
 * Called when tag has been updated in the database.
 */
public class DeleteTagDoneCallback implements f.b.a_2<f.a_2> {

    public final TagUpdateSuccessHandler handler;

    public DeleteTagDoneCallback(TagUpdateSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public f.a_2 a() {
        // Redraws only the row at the owner's index. Nothing happens when the activity has no
        // adapter.
        if (handler.owner.activity.adapter != null) {
            handler.owner.activity.adapter.refreshItemAt(handler.owner.index);
        }
        return f.a_2.a;
    }
}
