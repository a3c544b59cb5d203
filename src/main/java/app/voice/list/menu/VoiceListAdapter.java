/*
 * Binds a list of voice files to recycler rows built from VoiceItemBinding. Each bind attaches
 * listeners carrying the voice and its position, then asks Room on the io thread whether the voice
 * has a tag link; the answer passes on the main thread through TagCheckConsumer to
 * TagQueryHandler, which may load and paint the tag. Row taps and action-sheet choices end in the
 * shared callback field.
 */
package app.voice.list.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import b.v.SharedHelpers;

import app.menu.ActionMenuSheet;
import app.ui.binding.VoiceItemBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Room;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Adapter that binds the voice list to a {@link androidx.recyclerview.widget.RecyclerView}.
 */
public class VoiceListAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<FileVoice> voices;
    public RecyclerView recyclerView;
    public FragmentManager fragmentManager;
    /**
     * Receives the voice, the chosen action and its bind-time position; it is read on each click,
     * so it can be set after construction.
     */
    public Function3<? super FileVoice, ? super MenuAction, ? super Integer, Unit> callback;

    public VoiceListAdapter(Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
        }
        // Starts empty, so getItemCount() returns 0 until setVoices is called.
        voices = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (voices != null && !voices.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("item", String.valueOf(voices.size()));
        }
        return voices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        VoiceItemBinding binding = VoiceItemBinding.inflate(inflater);
        return new VoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileVoice voice = voices.get(position);
        VoiceViewHolder viewHolder = (VoiceViewHolder) holder;
        if (viewHolder.binding != null) {
            viewHolder.binding.setVoice(voice);
        }

        viewHolder.binding.root.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        if (viewHolder.binding != null) {
            // Listeners are recreated on every bind so they carry this bind's voice and position;
            // a row moved without being rebound keeps its old position.
            viewHolder.binding.root.setOnClickListener(new ItemClickListener(this, voice, position));
        }

        if (viewHolder.binding != null
                && viewHolder.binding.ivIcon != null) {
            viewHolder.binding.ivIcon.setOnClickListener(new MoreClickListener(this, voice, position));
        }

        if (viewHolder.binding != null) {
            viewHolder.binding.ivMenu.setOnClickListener(new CutClickListener(this, voice));
        }

        if (viewHolder.binding != null) {
            viewHolder.binding.root.setOnLongClickListener(new ItemLongClickListener(this, voice, position));
        }

        long voiceId = voice.getId();
        // The lookup finishes later on the main thread, when the holder may show another voice;
        // the handlers check this by comparing binding.mVoice.
        TagQueryHandler callback = new TagQueryHandler(this, voice, viewHolder);

        Room.getRoom().isTag(voiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagCheckConsumer(this, callback), new TagCheckErrorConsumer(this, callback));
        if (viewHolder.binding != null) {
            viewHolder.binding.executePendingBindings();
        }
    }

    /**
     * Hides the tag UI. The tag view gets NO_TAG_ID where a loaded tag passes its id.
     */
    public static void clearTagView(VoiceListAdapter adapter, VoiceViewHolder holder) {
        if (holder.binding != null) {
            SharedHelpers.showTagMarker(holder.binding.tagView, SharedHelpers.NO_TAG_ID);
        }
        TextView tvFormat = null;
        if (holder.binding != null) {
            tvFormat = holder.binding.tvTag;
        }

        if (tvFormat != null) {
            tvFormat.setVisibility(View.GONE);
        }
    }

    /**
     * Opens an ActionMenuSheet whose listener forwards the chosen action to the adapter's
     * callback. An IllegalStateException from show, such as after the fragment manager has saved
     * its state, becomes an error toast instead.
     */
    public static void showMenuDialog(VoiceListAdapter adapter, FileVoice voice, int position, FragmentManager fragmentManager) {
        try {
            ActionMenuSheet menuSheet = new ActionMenuSheet();
            menuSheet.listener = new MenuActionHandler(adapter, voice, position);
            menuSheet.show(fragmentManager, "MenuDialog");
        } catch (IllegalStateException e) {
            SharedHelpers.showToast(R.string.tv_error);
        }
    }

    /**
     * change the current {@link VoiceListAdapter#voices voice list data}
     * and then request the {@link VoiceListAdapter#recyclerView RecyclerView}
     * show animation
     *
     * @param voices list of voice
     */
    public void setVoices(List<FileVoice> voices) {
        this.voices = voices;
        notifyDataSetChanged();
        if (recyclerView != null) {
            recyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * refreshes the item at the given position and the items from it on
     *
     * @param position need to update
     */
    public void refreshItemAt(int position) {
        notifyItemRangeChanged(position, 1);
        int count = getItemCount();
        notifyItemRangeChanged(position, count);
    }

    public boolean removeVoice(FileVoice voice) {
        // A tagged voice's link row is passed to Room for deletion before the voice leaves the
        // list.
        if (voice.isTag() && voice.getTagFileModel() != null) {
            Room.getRoom().delete(voice.getTagFileModel());
        }

        int index = voices.indexOf(voice);
        boolean isEmpty = false;
        // A voice not in the list changes nothing; the result still reports whether the list is
        // empty.
        if (index == -1) {
            isEmpty = voices == null || voices.isEmpty();
        } else {
            voices.remove(index);
            // Items from index on are notified as changed so their rows rebind and their listeners
            // get the shifted positions.
            notifyItemRangeRemoved(index, 1);
            int count = getItemCount();
            notifyItemRangeChanged(index, count);

            isEmpty = voices == null || voices.isEmpty();
        }
        // True means the list is now empty, e.g. removing the only voice of a one-item list
        // returns true.
        return isEmpty;
    }
}
