/*
 * Shows a centered full-screen dialog for moving a voice file to another tag. It owns a
 * TagPopupDialog whose list picks the pending tag. Tapping the tag field opens the popup, and a
 * pick fills the field and closes the popup. Save passes the pending tag to onTagSelected unless
 * its id matches the file's current tag. showForVoice must run before save so that fileVoice is
 * set.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import b.v.SharedHelpers;

import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;
import app.ui.binding.RetagVoiceBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog for changing a voice file's tag. The tag field holds the pending choice until newList
 * confirms it.
 */
public class RetagVoiceDialog extends BaseDialog<RetagVoiceBinding> {

    public FileVoice fileVoice;
    public Activity activity;
    public TagPopupDialog tagDialog;
    public Function1<? super Tag, Unit> onTagSelected;
    public Tag tag;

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
        return R.layout.dialog_retag_voice;
    }

    public RetagVoiceDialog(Activity activity) {
        this.activity = activity;
        // Starts with the no-tag entry so that tag is not null before showForVoice runs.
        this.tag = SharedHelpers.noTag();
        // The popup is built once here and reused every time the tag field is tapped.
        TagPopupDialog tagDialog = new TagPopupDialog(this.activity);
        tagDialog.createDialog();
        this.tagDialog = tagDialog;
    }

    @Override
    public void bindViews() {
        // The popup adapter's callback is replaced here, so every tag row tapped through
        // TagClickListener lands in this dialog.
        tagDialog.adapter.onTagClick = new Function1<Tag, Unit>() {
            @Override
            public Unit invoke(Tag picked) {
                tag = picked;
                binding.edtTag.setText(picked.getTag());
                tagDialog.dismissDialog();
                return Unit.INSTANCE;
            }
        };
        // The popup starts closed; it opens only from expand.
        tagDialog.dismissDialog();

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                dismissDialog();
            }
        });
        binding.edtTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                tagDialog.showDialog();
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ids are compared, so picking the file's current tag again counts as no
                // change.
                if (fileVoice.getTag().getId() == tag.getId()) {
                    SharedHelpers.showToast(R.string.tv_nothing_has_changed);
                    return;
                }
                // With no onTagSelected set, the dialog stays open.
                if (onTagSelected != null) {
                    onTagSelected.invoke(tag);
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Resets the pending tag to the file's own tag, dropping any earlier unsaved pick. The field
     * and tag are refreshed even if the dialog is already showing.
     */
    public void showForVoice(final FileVoice fileVoice){
        this.fileVoice = fileVoice;
        this.tag = fileVoice.getTag();
        Tag tag = this.fileVoice.getTag();
        binding.edtTag.setText(tag.getTag());

        if (dialog.isShowing()) {
            return;
        }

        dialog.show();
    }
}
