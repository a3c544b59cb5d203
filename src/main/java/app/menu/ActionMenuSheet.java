package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.ui.binding.MenuDialogBinding;

import app.voice.list.menu.MenuAction;

import com.musjoy.voice.changer.R;

/**
 * Sheet that shows the menu actions in a grid. Set listener before any non-cancel item can be
 * tapped, because MenuSelectionHandler calls it without a null check.
 */
public class ActionMenuSheet extends c.g.a.b.r.d_2 {
    public MenuDialogBinding binding;
    public f.b.b_2<? super MenuAction, f.a_2> listener;

    @Override
    public void F(Bundle bundle) {
        super.F(bundle);
        b0 = 0;
        c0 = R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and kept, so later view creations return the same root
        // view.
        if (this.binding == null) {
            this.binding = MenuDialogBinding.inflate(LayoutInflater.from(p()));
        }

        return this.binding.f;
    }

    @Override
    public void R(View view, Bundle savedInstanceState) {
        GridView gridView = this.binding.gridView;
        Context context = p();
        ActionMenuAdapter itemAdapter = new ActionMenuAdapter(context);
        // Taps from this adapter are routed back through this sheet.
        itemAdapter.listener = new MenuSelectionHandler(this);
        gridView.setAdapter(itemAdapter);
    }
}
