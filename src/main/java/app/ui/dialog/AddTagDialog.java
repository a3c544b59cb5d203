/*
 * Dialog for creating a new tag. On save it trims the typed name and rejects an empty name or one
 * longer than 22 characters with a toast. It then asks the database for a tag with that name: if
 * one is found it shows a toast, and if the lookup fails it inserts the tag, clears the field and
 * closes. Cancel only closes the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.musjoy.voice.changer.R;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;

import app.ui.binding.TagDialogBinding;
import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;

import b.v.SharedHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddTagDialog extends BaseDialog<TagDialogBinding> {
    public Activity activity;

    public AddTagDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean isFullScreen() {
        // Full screen here means the window fills the width and height, and the content inside it
        // is centered.
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_addtag_voice;
    }

    @Override
    public void bindViews() {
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
                // The text is trimmed first, so a name of only spaces counts as empty and "  ab  "
                // counts as two characters.
                String tagName = String.valueOf(binding.edtTag.getText()).trim();
                if (TextUtils.isEmpty(tagName)) {
                    SharedHelpers.showToast(R.string.tv_empty);
                    return;
                }
                // A 22-character name passes; 23 or more are rejected before any database work.
                if (tagName.length() > 22) {
                    SharedHelpers.showToast(R.string.tv_tag_length);
                    return;
                }
                // A found tag means it exists; an error means it can be added
                Room.getRoom().isTag(tagName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            // The lookup runs on the io scheduler and both callbacks are delivered
                            // on the main thread. A success means a tag with this name was found,
                            // so nothing is inserted and the dialog stays open.
                            @Override
                            public void accept(Object tag) {
                                SharedHelpers.showToast(R.string.tv_tag_exist);
                            }
                        }, new Consumer() {
                            // Any error from the lookup lands here, including a not-found result,
                            // and it leads to the insert.
                            @Override
                            public void accept(Object throwable) {
                                binding.edtTag.setText("");
                                // The insert call is made on the main thread, since observeOn
                                // moved delivery there.
                                Room.getRoom().insert(new Tag[]{new Tag(tagName)});
                                SharedHelpers.showToast(R.string.tv_add_tag_complete);
                                dismissDialog();
                            }
                        });
            }
        });
    }
}
