/*
 * Handles a failed tag-link lookup by calling the callback with null, so the item is treated
 * exactly like one whose lookup found no link.
 */
package app.voice.list.menu;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public class TagCheckErrorConsumer implements Consumer {

    public final Function1 callback;

    public TagCheckErrorConsumer(VoiceListAdapter adapter, Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        if (callback != null) {
            callback.invoke(null);
        }
    }
}
