package app.menu;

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

/**
 * Grid adapter over the fixed ActionMenuItems list. An item's id is just its position.
 */
public class ActionMenuAdapter extends BaseAdapter {
    public Context context;
    public List<ActionMenuItem> items;
    public Function1<? super MenuAction, Unit> listener;

    public ActionMenuAdapter(Context context) {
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
        return (long) i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ActionMenuItem item = this.items.get(position);
        // A new binding is inflated on every call, and the recycled view argument is never reused.
        MenuItemBinding binding = MenuItemBinding.inflate(LayoutInflater.from(this.context));
        binding.titleView.setText(this.context.getString(item.titleRes));

        AppCompatImageView imageView;
        // Position 1 is VOICE_CHANGER in ActionMenuItems. Reordering that list moves the
        // highlighted style to whichever item lands at index 1.
        if (position != 1) {
            int padding = MyApp.instance.getResources().getDimensionPixelOffset(R.dimen._9sdp);
            binding.iconView.setPadding(padding, padding, padding, padding);
            binding.titleView.setTextColor(ContextCompat.getColor(MyApp.instance, android.R.color.white));
            // 0 is VISIBLE and 4 is INVISIBLE, so the hidden icon view still keeps its space in
            // the layout.
            binding.iconView.setVisibility(0);
            binding.secondIconView.setVisibility(4);
            imageView = binding.iconView;
        } else {
            // The second entry is highlighted and uses the animated icon view
            binding.titleView.setTextColor(Color.parseColor("#FF683C"));
            com.github.florent37.viewanimator.AnimationBuilder setting = ((com.github.florent37.viewanimator.ViewAnimator) null).animate(binding.secondIconView);
            setting.pulse();
            setting.viewAnimator.duration = 500L;
            setting.viewAnimator.repeatCount = -1;
            setting.viewAnimator.repeatMode = 2;
            setting.start();
            binding.iconView.setVisibility(4);
            binding.secondIconView.setVisibility(0);
            imageView = binding.secondIconView;
        }
        imageView.setImageResource(item.iconRes);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener must be set before the first tap, because it is called without a null
                // check.
                new ClickDebouncer(view);
                ActionMenuAdapter.this.listener.invoke(item.action);
            }
        });

        return binding.root;
    }
}
