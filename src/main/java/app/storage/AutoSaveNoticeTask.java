/*
 * After a successful save reported to RemoteFetchTask.SaveResultCallback, renames the recorded
 * file with a fixed prefix and shows a dialog naming the new file. All inputs come from the owning
 * task: its activity, filePath and callback. The dialog's only button runs that callback. Nothing
 * is shown if the file is missing or the rename yields no path.
 */
package app.storage;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AlertDialog;

import app.textutil.TextHelper;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;

import java.io.File;

import kotlin.io.FilesKt;

public class AutoSaveNoticeTask implements Runnable {
    public final RemoteFetchTask.SaveResultCallback owner;

    public AutoSaveNoticeTask(RemoteFetchTask.SaveResultCallback saveResultCallback) {
        this.owner = saveResultCallback;
    }

    @Override
    public void run() {
        Activity activity = this.owner.task.activity;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        File file = new File(this.owner.task.filePath);
        if (file.exists()) {
            // The new name is the prefix plus the base name without extension, e.g. /rec/take1.wav
            // gives the prefix followed by take1. The returned path is used only for its base
            // name.
            String copiedPath = SharedHelpers.rename(file, TextHelper.newBuilderWith("\u81ea\u52a8\u4fdd\u5b58_").append(FilesKt.getNameWithoutExtension(file)).toString());
            boolean empty = false;
            // A null or empty path from rename counts as failure and skips the dialog without any
            // message.
            if (copiedPath == null || copiedPath.length() == 0) {
                empty = true;
            }
            if (!empty) {
                File copiedFile = new File(copiedPath);
                // The copy's base name is formatted into the message, then found again by indexOf
                // so it can be styled.
                String message = this.owner.task.activity.getString(R.string.tv_auto_save_record, new Object[]{FilesKt.getNameWithoutExtension(copiedFile)});
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#8C9EFF"));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // The span covers the first occurrence of the copy's name in the message.
                spannableStringBuilder.setSpan(styleSpan, message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)), message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)) + FilesKt.getNameWithoutExtension(copiedFile).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Both spans share the same range, so the name appears bold and colored together.
                spannableStringBuilder.setSpan(foregroundColorSpan, message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)), message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)) + FilesKt.getNameWithoutExtension(copiedFile).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                dialogBuilder.setMessage(spannableStringBuilder);
                dialogBuilder.setPositiveButton(this.owner.task.activity.getString(R.string.tv_watch_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The task's callback is called without a null check, so RemoteFetchTask
                        // must be given a non-null Function0.
                        AutoSaveNoticeTask.this.owner.task.callback.invoke();
                    }
                });
                dialogBuilder.show();
            }
        }
    }
}
