/*
 * On a click, creates a ClickDebouncer for the clicked view and then finishes the search activity.
 */
package app.search;

import android.view.View;

import com.almefen.editor.ui.search.SearchActivity;

public class SearchBackClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new app.common.ClickDebouncer(view);
        activity.finish();
    }
}
