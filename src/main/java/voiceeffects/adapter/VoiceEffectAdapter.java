/*
 * Shows a list of VoiceEffect icons and keeps one of them selected. Callers fill items and set
 * listener directly. A row click reads the holder's current position and calls select, which shows
 * a toast for a disabled effect; otherwise it stores selectedPosition, rebinds all rows and tells
 * the listener. onBindViewHolder frames the selected row and clears the frame on the others.
 */
package voiceeffects.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import voiceeffects.model.VoiceEffect;

/**
 * The voice effect grid: one row per effect showing its icon, the selected one framed. A click on an enabled effect
 * selects it and tells the listener; a disabled one only says "coming soon". Rows are built in code.
 */
public class VoiceEffectAdapter extends RecyclerView.Adapter<VoiceEffectAdapter.Holder> {

    /** Told which effect the user chose. */
    public interface OnEffectSelectedListener {
        /**
         * A no-op default, so implementations may leave it out.
         */
        default void onEffectSelected(VoiceEffect effect) {
        }
    }

    public final Context context;
    /**
     * Filled by callers; the adapter shows a change only after one of its notify methods is
     * called.
     */
    public final List<VoiceEffect> items = new ArrayList<>();
    public OnEffectSelectedListener listener;
    /** -1 while nothing is selected. */
    public int selectedPosition = -1;

    public VoiceEffectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the icon so binding needs no view lookup.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(View itemView, ImageView icon) {
            super(itemView);
            this.icon = icon;
        }
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.75 is 33 px.
     */
    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(6), dp(6), dp(6), dp(6));
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setPadding(dp(4), dp(4), dp(4), dp(4));
        // A 64 dp icon centred in a full-width row with 6 dp of padding.
        row.addView(icon, new FrameLayout.LayoutParams(dp(64), dp(64), Gravity.CENTER));
        final Holder holder = new Holder(row, icon);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because the holder may since have been bound to another row;
                // it is NO_POSITION while an adapter update is pending.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    select(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VoiceEffect effect = items.get(position);
        holder.icon.setImageResource(effect.icon);
        boolean selected = position == selectedPosition;
        holder.itemView.setSelected(selected);
        // A new frame on every bind. Unselected rows get a transparent one, so a recycled row
        // drops an earlier selection frame.
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dp(12));
        if (selected) {
            frame.setColor(Color.argb(0x33, 0x3d, 0x8b, 0xff));
            frame.setStroke(dp(3), Color.rgb(0x3d, 0x8b, 0xff));
        } else {
            frame.setColor(Color.TRANSPARENT);
        }
        holder.icon.setBackground(frame);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Selects the effect at the position and tells the listener, or says "coming soon" if it is disabled. */
    public void select(int position) {
        // A position out of range throws from List.get.
        VoiceEffect effect = items.get(position);
        if (!effect.enabled) {
            // A disabled effect leaves the selection and the listener untouched.
            Toast.makeText(context, "coming soon", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedPosition = position;
        // Rebinds every row, so both the old and the new selected row redraw.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onEffectSelected(effect);
        }
    }
}
