package app.ui.main.mylist;

public class RefreshAdapterAction implements f.b.a_2<f.a_2> {
    public final TagFileUpdater owner;

    public RefreshAdapterAction(TagFileUpdater owner) {
        this.owner = owner;
    }

    @Override
    public f.a_2 a() {
        // Runs after the tag update and redraws only the affected row, if an adapter exists.
        TagCheckFunction parent = owner.parent;
        if (parent.fragment.adapter != null) {
            parent.fragment.adapter.refreshItemAt(parent.position);
        }
        return f.a_2.a;
    }
}
