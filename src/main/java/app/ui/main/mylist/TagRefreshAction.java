package app.ui.main.mylist;

public class TagRefreshAction implements f.b.a_2<f.a_2> {
    public final TagInsertErrorHandler owner;

    public TagRefreshAction(TagInsertErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public f.a_2 a() {
        TagCheckFunction parent = owner.parent;
        if (parent.fragment.adapter != null) {
            parent.fragment.adapter.refreshItemAt(parent.position);
        }
        return f.a_2.a;
    }
}
