/*
 * Opens the add-tag dialog when the add row of a TagAdapter list is tapped. It uses the adapter's
 * activity as the dialog's owner, and each tap creates and shows a new AddTagDialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;
import app.ui.binding.TagDialogBinding;

public class AddTagClickListener implements View.OnClickListener {

    public final TagAdapter adapter;

    public AddTagClickListener(TagAdapter tagAdapter) {
        this.adapter = tagAdapter;
    }

    @Override
    public void onClick(View view) {
        new ClickDebouncer(view);
        Activity activity = adapter.activity;
        BaseDialog<TagDialogBinding> addTagDialog = new AddTagDialog(activity);
        addTagDialog.createDialog();
        addTagDialog.showDialog();
    }
}
