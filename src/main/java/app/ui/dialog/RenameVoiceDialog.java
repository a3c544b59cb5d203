/*
 * Shows a centered full-screen dialog for renaming a voice recording. showForVoice stores the
 * FileVoice, fills the edit field with the file name without its extension, and shows the dialog
 * with the keyboard. The save button checks the typed name; if the name is accepted, it is passed
 * to onNameConfirmed and the dialog closes. A rejected name shows a toast and the dialog stays
 * open.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;
import app.ui.binding.NameEditBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

public class RenameVoiceDialog extends BaseDialog<NameEditBinding> {

    public FileVoice fileVoice;
    public Activity activity;
    /**
     * Receives only the bare name without an extension; renaming the file itself is left to the
     * callback.
     */
    public Function1<? super String, Unit> onNameConfirmed;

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
        return R.layout.dialog_rename_voice;
    }

    public RenameVoiceDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindViews() {
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                dismissDialog();
            }
        });
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                // Every rejecting branch overwrites this before SharedHelpers.showToast runs, so -1 is never shown.
                int message = -1;
                // Surrounding spaces are trimmed before any check, so a name made only of spaces
                // counts as empty.
                final String newFileName = String.valueOf(binding.nameEdit.getText()).trim();
                if (TextUtils.isEmpty(newFileName)) {
                    message = R.string.tv_empty;
                } else if (!newFileName.matches("[^\\\\/:*?\"<>|]+")) {
                    message = R.string.tv_file_notinvalid;
                } else if (TextUtils.equals(newFileName, FilesKt.getNameWithoutExtension(fileVoice.getFile()))) {
                    message = R.string.tv_nothing_has_changed;
                } else {
                    // The candidate file is built from the new name and the extension of the current
                    // file.
                    File newFile = SharedHelpers.recordingFile(newFileName,
                            FilesKt.getExtension(fileVoice.getFile()));
                    // Accept the name unless another file already has it
                    if (Intrinsics.areEqual(fileVoice.getFile(), newFile) || !newFile.exists()) {
                        // With no callback set, the dialog stays open and no toast is shown.
                        if (onNameConfirmed != null) {
                            onNameConfirmed.invoke(newFileName);
                            dismissDialog();
                        }
                        return;
                    }
                    message = R.string.tv_exists;
                }
                SharedHelpers.showToast(message);
            }
        });
    }

    /**
     * binding and dialog are used directly, so the dialog must already have been created. The
     * field is refilled even when the dialog is already showing, so calling this again switches
     * the dialog to another file.
     */
    public void showForVoice(final FileVoice fileVoice){
        this.fileVoice = fileVoice;
        binding.nameEdit.setText(FilesKt.getNameWithoutExtension(fileVoice.getFile()));
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
        // Focus and the soft keyboard are requested 10 ms after show instead of at once.
        binding.nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.nameEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(binding.nameEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 10L);
    }
}
