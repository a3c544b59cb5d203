/*
 * Receives the tag row loaded for a voice on the main thread and stores it on the voice. If the
 * holder still shows that voice, it draws the tag marker and a rounded label filled with the tag's
 * color.
 */
package app.voice.list.menu;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Tag;

import io.reactivex.functions.Consumer;

public class TagLoadConsumer implements Consumer {

    public final FileVoice voice;
    public final VoiceViewHolder holder;

    public TagLoadConsumer(VoiceListAdapter adapter, FileVoice voice, VoiceViewHolder holder) {
        this.voice = voice;
        this.holder = holder;
    }

    @Override
    public void accept(Object result) {
        Tag tag = (Tag) result;
        // The tag is stored on the voice first, so it is kept even when the holder has no binding
        // or has been rebound to another voice.
        voice.setTag(tag);
        // Holders are recycled while the query runs, so the reference comparison skips the view
        // update when the holder now shows another voice.
        if (holder.binding != null && holder.binding.mVoice == voice) {
            SharedHelpers.showTagMarker(holder.binding.tagView, tag.getId());
        }
        if (holder.binding != null && holder.binding.mVoice == voice) {
            holder.binding.tvTag.setVisibility(View.VISIBLE);
            holder.binding.tvTag.setText(tag.getTag());

            GradientDrawable gradientDrawable = new GradientDrawable();
            Resources res = MyApp.instance.getResources();
            float radius = res.getDimensionPixelOffset(R.dimen._16sdp);

            // Both gradient stops are the same color, so the label gets a solid fill with corners
            // rounded by the 16sdp dimension.
            int[] colors = {SharedHelpers.tagColor(tag.getId()), SharedHelpers.tagColor(tag.getId())};

            gradientDrawable.setColors(colors);
            gradientDrawable.setCornerRadius(radius);

            ViewCompat.setBackground(holder.binding.tvTag, gradientDrawable);

            // The text color is also derived from the tag id, so it pairs with the fill.
            holder.binding.tvTag.setTextColor(SharedHelpers.tagTextColor(tag.getId()));
        }
    }
}
