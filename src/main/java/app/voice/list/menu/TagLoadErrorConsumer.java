package app.voice.list.menu;

import b.v.SharedHelpers;

import com.almefen.editor.readfile.FileVoice;

import io.reactivex.functions.Consumer;

public class TagLoadErrorConsumer implements Consumer {

    public final FileVoice voice;
    public final VoiceViewHolder holder;
    public final VoiceListAdapter adapter;

    public TagLoadErrorConsumer(VoiceListAdapter adapter, FileVoice voice, VoiceViewHolder holder) {
        this.adapter = adapter;
        this.voice = voice;
        this.holder = holder;
    }

    @Override
    public void accept(Object result) {
        // If the tag row cannot be loaded, the voice's tag is reset through SharedHelpers.noTag() and the tag
        // views are hidden, the same as for an untagged item.
        voice.setTag(SharedHelpers.noTag());
        if (holder.binding.mVoice == voice) VoiceListAdapter.clearTagView(adapter, holder);
    }
}
