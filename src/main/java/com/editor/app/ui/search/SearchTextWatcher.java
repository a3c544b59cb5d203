/*
 * Passes the search input's whole text to SearchActivity.search after every change; the other two
 * TextWatcher callbacks do nothing.
 */
package com.editor.app.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.almefen.editor.ui.search.SearchActivity;

/**
 * Searches the activity's list for the text after every change of the search input.
 */
public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, deletions included, with the full current text rather than the
        // changed span.
        SearchActivity.search(activity, String.valueOf(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
