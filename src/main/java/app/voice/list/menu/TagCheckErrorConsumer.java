package app.voice.list.menu;

public class TagCheckErrorConsumer implements d.b.i.a_2 {

    public final f.b.b_2 callback;

    public TagCheckErrorConsumer(VoiceListAdapter adapter, f.b.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object result) {
        // A failed lookup is passed on as null, so the handler treats the voice as untagged.
        if (callback != null) {
            callback.a(null);
        }
    }
}
