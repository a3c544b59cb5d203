package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SpinnerItemBinding;

import b.h.e.a_2;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.room.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the tag list in TagPopupDialog. Rows are drawn in the order of tags.
 */
public class TagAdapter extends RecyclerView.e_2 {

    /**
     * Starts empty; TagPopupDialog's observer replaces the whole list.
     */
    public List<Tag> tags = new ArrayList<>();
    public Activity activity;
    public f.b.b_2<? super Tag, f.a_2> onTagClick;

    @Override
    public RecyclerView.b0 h(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout params are not resolved
        // against the RecyclerView.
        SpinnerItemBinding binding = SpinnerItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new TagViewHolder(binding);
    }

    @Override
    public int c() {
        return tags.size();
    }

    @Override
    public void g(RecyclerView.b0 holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        Tag tag = tags.get(position);
        tagViewHolder.binding.tvTitle.setText(tag.getTag());
        // The entry with id Integer.MAX_VALUE is the "add tag" row
        if (tag.getId() == Integer.MAX_VALUE) {
            // Holders are recycled between the two row kinds, so both branches set the visibility
            // of both views and the click listener.
            tagViewHolder.binding.tvTitle.setTextColor(a_2.a(MyApp.instance, R.color.colorPrimary));
            tagViewHolder.binding.ivAdd.setVisibility(View.VISIBLE);
            tagViewHolder.binding.btSelect.setVisibility(View.INVISIBLE);
            tagViewHolder.binding.f.setOnClickListener(new AddTagClickListener(TagAdapter.this));
        } else {
            tagViewHolder.binding.btSelect.setVisibility(View.VISIBLE);
            tagViewHolder.binding.ivAdd.setVisibility(View.INVISIBLE);
            tagViewHolder.binding.f.setOnClickListener(new TagClickListener(TagAdapter.this, tag));
        }
    }

    public static class TagViewHolder extends RecyclerView.b0 {

        public SpinnerItemBinding binding;

        public TagViewHolder(SpinnerItemBinding binding) {
            super(binding.f);
            this.binding = binding;
        }
    }
}
