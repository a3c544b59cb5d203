package app.voice.list.menu;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.TagFileModel;

public class TagQueryHandler implements f.b.b_2<TagFileModel, f.a_2> {

    public final FileVoice voice;
    public final VoiceViewHolder holder;
    public final VoiceListAdapter adapter;


    public TagQueryHandler(VoiceListAdapter adapter, FileVoice voice, VoiceViewHolder holder) {
        this.adapter = adapter;
        this.voice = voice;
        this.holder = holder;
    }

    @Override
    public f.a_2 a(TagFileModel tagFileModel) {
        // null means no tag record or a failed lookup: mark the voice untagged with id -1, drop
        // the model and hide the tag views.
        if (tagFileModel == null) {
            voice.setTag(false);
            voice.setIdTag(-1);
            voice.setTagFileModel(null);
            VoiceListAdapter.clearTagView(adapter, holder);
        } else {
            voice.setTag(true);
            voice.setIdTag(tagFileModel.getIdTag());
            voice.setTagFileModel(tagFileModel);
            // load the tag itself and show it on the item
            Room.getRoom().querryTagId(voice.getTagFileModel().getIdTag())
                    .e(d.b.k.a_2.a)
                    .a(d.b.f.a.a_2.a())
                    .b(new TagLoadConsumer(adapter, voice, holder), new TagLoadErrorConsumer(adapter, voice, holder));
        }
        return f.a_2.a;
    }
}
