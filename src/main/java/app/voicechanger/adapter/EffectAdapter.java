/*
 * Feeds effect items to a list view, marking the selected one with a fading marker and turning a
 * tap into a single-selection change. getView records the selected row's position in
 * selectedPosition as it binds it. The click handler uses that position to clear the old item's
 * flag, then sets the tapped item's flag, redraws the list and passes the new item to
 * selectionListener.
 */
package app.voicechanger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import b.v.SharedHelpers;

import app.common.ClickDebouncer;
import app.voicechanger.viewmodel.EffectItem;

import com.github.florent37.viewanimator.ViewAnimator;

import app.ui.binding.VoiceChangerItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EffectAdapter extends BaseAdapter {

    public List<EffectItem> items = new ArrayList<>();
    public Context context;
    /**
     * Position of the last selected row bound by getView; it stays 0 until one is bound, so the
     * first tap then clears item 0's flag.
     */
    public int selectedPosition;
    public Function1<? super EffectItem, Unit> selectionListener;

    public EffectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EffectItem item = items.get(position);
        // A fresh binding is inflated for every row, so each redraw after notifyDataSetChanged
        // replays the fade-in on the selected row.
        VoiceChangerItemBinding binding = VoiceChangerItemBinding.inflate(LayoutInflater.from(context));
        binding.titleView.setText(item.title);
        if (item.selected) {
            selectedPosition = position;
            SharedHelpers.show(binding.selectView);
            com.github.florent37.viewanimator.AnimationBuilder animation = ViewAnimator.animate(binding.selectView);
            animation.fadeIn();
            animation.viewAnimator.duration = 350L;
            animation.start();
        } else {
            SharedHelpers.hide(binding.selectView);
        }
        binding.iconView.setImageResource(item.icon);
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Briefly disables the tapped row before the tap is handled.
                new ClickDebouncer(view);
                final int previous = selectedPosition;
                // A tap on the row that is already selected does nothing, so selectionListener
                // fires only on a change and must be set before any tap.
                if (previous == position && item.selected) return;
                items.get(previous).selected = false;
                item.selected = true;
                // The list is redrawn before the listener runs, so it already shows the new
                // selection.
                notifyDataSetChanged();
                selectionListener.invoke(item);
            }
        });
        return binding.root;
    }
}
