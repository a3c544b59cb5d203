/*
 * On a click, creates a ClickDebouncer for the view, sets the search activity's createFile flag to
 * true, then finishes the activity.
 */
package app.search;

import android.view.View;

import app.common.ClickDebouncer;
import com.almefen.editor.ui.search.SearchActivity;

public class SearchCloseClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ClickDebouncer(view);
        activity.createFile = true;
        activity.finish();
    }
}
