/*
 * Applies the result of the tag-link lookup to a voice. A null model marks the voice untagged with
 * id -1 and clears the tag views; a model is stored and starts a second query for the tag row, run
 * on the io scheduler and delivered on the main thread to TagLoadConsumer or TagLoadErrorConsumer.
 */
package app.voice.list.menu;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.TagFileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TagQueryHandler implements Function1<TagFileModel, Unit> {

    public final FileVoice voice;
    public final VoiceViewHolder holder;
    public final VoiceListAdapter adapter;


    public TagQueryHandler(VoiceListAdapter adapter, FileVoice voice, VoiceViewHolder holder) {
        this.adapter = adapter;
        this.voice = voice;
        this.holder = holder;
    }

    @Override
    public Unit invoke(TagFileModel tagFileModel) {
        if (tagFileModel == null) {
            voice.setTag(false);
            // -1 is the tag id kept on a voice that has no tag.
            voice.setIdTag(-1);
            voice.setTagFileModel(null);
            // A holder already rebound to another voice keeps that voice's tag views.
            if (holder.binding.mVoice == voice) VoiceListAdapter.clearTagView(adapter, holder);
        } else {
            voice.setTag(true);
            voice.setIdTag(tagFileModel.getIdTag());
            // The model is stored before the query because the query reads the tag id back from
            // it.
            voice.setTagFileModel(tagFileModel);
            // load the tag itself and show it on the item
            Room.getRoom().querryTagId(voice.getTagFileModel().getIdTag())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TagLoadConsumer(adapter, voice, holder), new TagLoadErrorConsumer(adapter, voice, holder));
        }
        return Unit.INSTANCE;
    }
}
