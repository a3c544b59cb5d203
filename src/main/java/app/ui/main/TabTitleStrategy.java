/*
 * Names the main screen's tabs for TabLayoutMediator, which calls onConfigureTab once per page.
 */
package app.ui.main;

import app.player.adapter.FragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.musjoy.voice.changer.R;

import com.almefen.editor.ui.main.MainActivityMVVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the fragment adapter passed in; the field is final and set once here.
 */
public class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final FragmentAdapter adapter;

    public TabTitleStrategy(final Function1<FragmentAdapter, Unit> onAdapterReady, final FragmentAdapter adapter) {
        this.adapter = adapter;
    }

    /** Page 0 is the recorder, page 1 the list of recordings. */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Any position other than 0 gets the recordings title, so an extra page would repeat that
        // title.
        tab.setText(position == 0 ? R.string.tv_tab_record : R.string.tv_tab_my_record);
    }
}
