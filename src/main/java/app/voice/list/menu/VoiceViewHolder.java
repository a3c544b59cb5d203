package app.voice.list.menu;

import app.ui.base.BaseViewHolder;
import app.ui.binding.VoiceItemBinding;

/**
 * this a class represent the holder to actually get reference for available view in a item of {@link androidx.recyclerview.widget.RecyclerView recyclerview}
 */
public class VoiceViewHolder extends BaseViewHolder<VoiceItemBinding> {

    /**
     * The same binding given to the base class, kept here with its type so the adapter and
     * consumers can reach its views.
     */
    public VoiceItemBinding binding;

    public VoiceViewHolder(VoiceItemBinding binding) {
        super(binding);
        this.binding = binding;
    }
}
