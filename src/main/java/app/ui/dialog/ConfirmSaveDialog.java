/*
 * Save dialog that asks for a file name and an optional tag. The constructor builds a
 * TagPopupDialog right away; bindViews fills the name field, makes the tag view open that picker,
 * and makes save validate the trimmed name and pass the current tag and name to onSaved. Picking a
 * tag stores it, updates the tag label and closes the picker. showWithText resets the tag to the
 * no-tag value and pre-fills the name before showing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.musjoy.voice.changer.R;
import com.almefen.editor.room.Tag;

import app.ui.binding.EditTagDialogBinding;
import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;

import b.v.SharedHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ConfirmSaveDialog extends BaseDialog<EditTagDialogBinding> {
    public Activity activity;
    /**
     * This is called without a null check, and the save handler does not close the dialog, so
     * closing is left to the code that sets this callback.
     */
    public Function2<? super Tag, ? super String, Unit> onSaved;
    public Tag tag = SharedHelpers.noTag();
    /**
     * The picker is built in the constructor, so its adapter already exists when bindViews sets
     * onTagClick on it.
     */
    public TagPopupDialog tagPicker;
    /**
     * This is the name bindViews writes into the field; showWithText replaces it.
     */
    public String text = "";

    public ConfirmSaveDialog(Activity activity) {
        this.activity = activity;
        TagPopupDialog picker = new TagPopupDialog(activity);
        picker.createDialog();
        tagPicker = picker;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_save;
    }

    @Override
    public void bindViews() {
        binding.nameEdit.setText(text);
        binding.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                tagPicker.showDialog();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                dismissDialog();
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                String editText = String.valueOf(binding.nameEdit.getText()).trim();
                if (TextUtils.isEmpty(editText)) {
                    SharedHelpers.showToast(R.string.tv_empty);
                } else if (!editText.matches("[^\\\\/:*?\"<>|]+")) {
                    SharedHelpers.showToast(R.string.tv_file_notinvalid);
                } else {
                    onSaved.invoke(tag, editText);
                }
            }
        });
        Function1<Tag, Unit> onPick = new Function1<Tag, Unit>() {
            @Override
            public Unit invoke(Tag tag) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_tag", tag.getId());
                ConfirmSaveDialog.this.tag = tag;
                binding.tagView.setText(tag.getTag());
                tagPicker.dismissDialog();
                return Unit.INSTANCE;
            }
        };
        tagPicker.adapter.onTagClick = onPick;
        // This closes the picker only if it is showing; otherwise dismissDialog does nothing.
        tagPicker.dismissDialog();
    }

    /**
     * binding and dialog are used directly here, so createDialog must have run first. The tag is
     * reset on every call, so a tag picked for an earlier name does not carry over.
     */
    public void showWithText(String text) {
        this.text = text;
        this.tag = SharedHelpers.noTag();
        binding.tagView.setText(tag.getTag());
        binding.nameEdit.setText(text);
        // Unlike showDialog, this checks only isShowing, so dialog must already exist.
        if (dialog.isShowing()) return;
        dialog.show();
    }
}
