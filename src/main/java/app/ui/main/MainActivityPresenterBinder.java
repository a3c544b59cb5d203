package app.ui.main;

import app.player.adapter.FragmentAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import com.almefen.editor.ui.main.MainActivityMVVM;

/**
 * Holds the fragment adapter passed in; the field is final and set once here.
 */
public class MainActivityPresenterBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final FragmentAdapter presenter;

    public MainActivityPresenterBinder(final MainActivityMVVM.TabsSetup presenter, final FragmentAdapter presenter2) {
        this.presenter = presenter2;
    }
}
