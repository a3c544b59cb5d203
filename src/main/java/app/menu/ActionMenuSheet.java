/*
 * Shows the action menu as a bottom sheet whose grid uses an ActionMenuAdapter. A chosen action
 * reaches this sheet's listener through MenuSelectionHandler, which also closes the sheet. Callers
 * must set listener before the user taps an entry.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.ui.binding.MenuDialogBinding;

import app.voice.list.menu.MenuAction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.musjoy.voice.changer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ActionMenuSheet extends BottomSheetDialogFragment {
    public MenuDialogBinding binding;
    public Function1<? super MenuAction, Unit> listener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and kept, so a recreated view reuses the same root.
        if (this.binding == null) {
            this.binding = MenuDialogBinding.inflate(LayoutInflater.from(getContext()));
        }

        return this.binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridView gridView = this.binding.girdView;
        Context context = getContext();
        ActionMenuAdapter itemAdapter = new ActionMenuAdapter(context);
        itemAdapter.listener = new MenuSelectionHandler(this);
        gridView.setAdapter(itemAdapter);
    }
}
