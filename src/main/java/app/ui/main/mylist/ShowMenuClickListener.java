/*
 * Click handler for the fragment's create text. A ClickDebouncer is built on the fragment's view
 * first; then, if the host is MainActivityMVVM, the host switches to its first page, and any other
 * host ignores the tap.
 */
package app.ui.main.mylist;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.ui.main.MainActivityMVVM;

public class ShowMenuClickListener implements View.OnClickListener {

    public final MyListFragment fragment;

    public ShowMenuClickListener(final MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        new ClickDebouncer(fragment.getView());
        if (fragment.getActivity() instanceof MainActivityMVVM) {
            ((MainActivityMVVM) fragment.getActivity()).goToFirstPage(true);
        }
    }
}
