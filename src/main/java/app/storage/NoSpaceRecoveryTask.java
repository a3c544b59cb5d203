/*
 * Recovers a recording left behind by an earlier out-of-space failure. Its path is read from the
 * pathfileenospc preference. If that file still exists, it is renamed with a fixed prefix and a
 * titled dialog names the new file, with a button that runs the optional callback. The preference
 * is then cleared so the notice appears once.
 */
package app.storage;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.prefs.SettingsStore;

import app.textutil.TextHelper;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

public final class NoSpaceRecoveryTask implements Runnable {
    public final Activity activity;
    public final Function0 callback;

    public NoSpaceRecoveryTask(Activity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An absent key reads as an empty string, which skips the dialog and goes straight to
        // clearing the preference.
        String savedPath = SettingsStore.getInstance().prefs.getString("pathfileenospc", "");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        String title = this.activity.getString(R.string.tv_error_enospc);
        dialogBuilder.setTitle(title);
        if (!TextUtils.isEmpty(savedPath)) {
            File file = new File(savedPath);
            // A missing file or a failed rename returns early, before the clear at the end, so the
            // stored path stays and the check repeats on a later run.
            if (!file.exists()) {
                return;
            }
            // Same naming as the auto-save notice: the prefix plus the base name, e.g. take1.wav
            // gives the prefix followed by take1.
            String copiedPath = SharedHelpers.rename(file, TextHelper.newBuilderWith("\u81ea\u52a8\u4fdd\u5b58_").append(FilesKt.getNameWithoutExtension(file)).toString());
            boolean empty = false;
            if (copiedPath == null || copiedPath.length() == 0) {
                empty = true;
            }
            if (empty) {
                return;
            }
            File copiedFile = new File(copiedPath);
            String message = this.activity.getString(R.string.tv_auto_save_record, new Object[]{FilesKt.getNameWithoutExtension(copiedFile)});
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
            // The name's color comes from the colorPrimary2 resource rather than a literal.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.colorPrimary2));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The span covers the first occurrence of the copy's name.
            spannableStringBuilder.setSpan(styleSpan, message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)), message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)) + FilesKt.getNameWithoutExtension(copiedFile).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)), message.indexOf(FilesKt.getNameWithoutExtension(copiedFile)) + FilesKt.getNameWithoutExtension(copiedFile).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            dialogBuilder.setMessage(spannableStringBuilder);
            dialogBuilder.setPositiveButton(this.activity.getString(R.string.tv_watch_now), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Function0 callback = NoSpaceRecoveryTask.this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            });
            dialogBuilder.show();
        }
        // Reached only after the dialog is shown or when no path was stored. Storing an empty
        // string, not removing the key, marks the state as handled.
        SettingsStore.getInstance().prefs.edit().putString("pathfileenospc", "").apply();
    }
}
