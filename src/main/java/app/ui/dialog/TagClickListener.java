/*
 * Handles a click on an ordinary tag row by passing its fixed Tag to the adapter's onTagClick,
 * which must already be set when the row is tapped.
 */
package app.ui.dialog;

import android.view.View;

import app.common.ClickDebouncer;

import com.almefen.editor.room.Tag;

public class TagClickListener implements View.OnClickListener {

    public final TagAdapter adapter;
    public final Tag tag;

    public TagClickListener(TagAdapter tagAdapter, Tag tag) {
        this.adapter = tagAdapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        new ClickDebouncer(view);
        adapter.onTagClick.invoke(tag);
    }
}
