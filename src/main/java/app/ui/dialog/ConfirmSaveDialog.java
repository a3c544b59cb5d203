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

import core.util.AppUtils;

/**
 * Asks for a name and a tag before saving; onSaved gets the chosen tag and the trimmed name.
 */
public class ConfirmSaveDialog extends BaseDialog<EditTagDialogBinding> {
    public Activity activity;
    public f.b.c_2<? super Tag, ? super String, f.a_2> onSaved;
    public Tag tag = AppUtils.getDefaultTag();
    public TagPopupDialog tagPicker;
    public String text = "";

    public ConfirmSaveDialog(Activity activity) {
        this.activity = activity;
        // The tag picker is built once here and reused for every show.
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
        binding.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                dismissDialog();
            }
        });
        binding.saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                // The name is trimmed, so input made only of spaces counts as empty.
                String editText = String.valueOf(binding.nameEdit.getText()).trim();
                if (TextUtils.isEmpty(editText)) {
                    AppUtils.showToast(R.string.tv_empty);
                } else if (TextUtils.isEmpty(editText)) {
                    AppUtils.showToast(R.string.tv_file_notinvalid);
                } else {
                    // The dialog stays open here; onSaved decides when to dismiss it.
                    onSaved.a(tag, editText);
                }
            }
        });
        f.b.b_2<Tag, f.a_2> onPick = new f.b.b_2<Tag, f.a_2>() {
            @Override
            public f.a_2 a(Tag tag) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_tag", tag.getId());
                // Qualified because the parameter shadows the field.
                ConfirmSaveDialog.this.tag = tag;
                binding.tagView.setText(tag.getTag());
                tagPicker.dismissDialog();
                return f.a_2.a;
            }
        };
        // Picker clicks route here; the picker stays hidden until the tag view is tapped.
        tagPicker.adapter.onTagClick = onPick;
        tagPicker.dismissDialog();
    }

    /**
     * Needs createDialog first. The tag is reset to the default on each call, so an earlier pick
     * does not carry over.
     */
    public void showWithText(String ss) {
        this.text = ss;
        this.tag = AppUtils.getDefaultTag();
        binding.tagView.setText(tag.getTag());
        binding.nameEdit.setText(text);
        if (dialog.isShowing()) return;
        dialog.show();
    }
}
