/*
 * Feeds the action list from ActionMenuItems into a grid or list as one row view per entry, and
 * reports taps upward. getView builds each row from its ActionMenuItem. Position 1 gets a pulsing
 * second icon and a colored title, and every other position gets the padded plain icon and white
 * text. A tap passes the item's MenuAction to listener. The owner must assign listener before any
 * row is clicked, since it is invoked without a null check.
 */
package app.menu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.common.ClickDebouncer;

import app.ui.binding.MenuItemBinding;

import app.voice.list.menu.MenuAction;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ActionMenuAdapter extends BaseAdapter {
    public Context context;
    public List<ActionMenuItem> items;
    public Function1<? super MenuAction, Unit> listener;

    public ActionMenuAdapter(Context context) {
        // Each adapter gets its own list from a new ActionMenuItems, so positions follow that
        // declaration order.
        this.items = new ActionMenuItems().items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The id is just the position, e.g. the third entry has id 2.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ActionMenuItem item = this.items.get(position);
        // A fresh binding is inflated on every call and the recycled view argument is ignored, so
        // each row is new, and on position 1 so is each pulse animation.
        MenuItemBinding binding = MenuItemBinding.inflate(LayoutInflater.from(this.context));
        binding.titleView.setText(this.context.getString(item.titleRes));

        AppCompatImageView imageView;
        if (position != 1) {
            int padding = MyApp.instance.getResources().getDimensionPixelOffset(R.dimen._9sdp);
            binding.iconView.setPadding(padding, padding, padding, padding);
            binding.titleView.setTextColor(ContextCompat.getColor(MyApp.instance, android.R.color.white));
            // The hidden icon view is INVISIBLE, so it still keeps its space in the layout.
            binding.iconView.setVisibility(View.VISIBLE);
            binding.secondIconView.setVisibility(View.INVISIBLE);
            imageView = binding.iconView;
        } else {
            // The second entry is highlighted and uses the animated icon view
            binding.titleView.setTextColor(Color.parseColor("#FF683C"));
            com.github.florent37.viewanimator.AnimationBuilder animation = com.github.florent37.viewanimator.ViewAnimator.animate(binding.secondIconView);
            animation.pulse();
            animation.viewAnimator.duration = 500L;
            // The pulse lasts 500 ms per cycle, reverses direction and repeats without end.
            animation.viewAnimator.repeatCount = ValueAnimator.INFINITE;
            animation.viewAnimator.repeatMode = ValueAnimator.REVERSE;
            animation.start();
            binding.iconView.setVisibility(View.INVISIBLE);
            binding.secondIconView.setVisibility(View.VISIBLE);
            imageView = binding.secondIconView;
        }
        imageView.setImageResource(item.iconRes);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                ActionMenuAdapter.this.listener.invoke(item.action);
            }
        });

        return binding.root;
    }
}
