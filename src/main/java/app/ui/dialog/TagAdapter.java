/*
 * Adapter for the tag list shown in TagPopupDialog. Each row shows a tag name. The row whose id is
 * Integer.MAX_VALUE becomes an add row that opens AddTagDialog, and every other row reports its
 * Tag through onTagClick, which the owner must set before rows are tapped. The owner replaces the
 * tags list as a whole and then calls notifyDataSetChanged.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SpinnerItemBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.room.Tag;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TagAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until the owner supplies tags.
     */
    public List<Tag> tags = new ArrayList<>();
    /**
     * AddTagClickListener uses this activity as the owner of the add-tag dialog.
     */
    public Activity activity;
    public Function1<? super Tag, Unit> onTagClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without the parent, so the row does not take its layout params from the
        // RecyclerView.
        SpinnerItemBinding binding = SpinnerItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new TagViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        Tag tag = tags.get(position);
        tagViewHolder.binding.tvTitle.setText(tag.getTag());
        // The entry with id Integer.MAX_VALUE is the "add tag" row
        if (tag.getId() == Integer.MAX_VALUE) {
            // Both branches set the color, both icon visibilities and the click listener, because
            // a recycled holder keeps whatever its previous row set.
            tagViewHolder.binding.tvTitle.setTextColor(ContextCompat.getColor(MyApp.instance, R.color.colorPrimary));
            tagViewHolder.binding.ivAdd.setVisibility(View.VISIBLE);
            tagViewHolder.binding.btSelect.setVisibility(View.INVISIBLE);
            tagViewHolder.binding.root.setOnClickListener(new AddTagClickListener(TagAdapter.this));
        } else {
            tagViewHolder.binding.tvTitle.setTextColor(ContextCompat.getColor(MyApp.instance, R.color.black));
            tagViewHolder.binding.btSelect.setVisibility(View.VISIBLE);
            tagViewHolder.binding.ivAdd.setVisibility(View.INVISIBLE);
            tagViewHolder.binding.root.setOnClickListener(new TagClickListener(TagAdapter.this, tag));
        }
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {

        public SpinnerItemBinding binding;

        public TagViewHolder(SpinnerItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
