/*
 * Delete confirmation dialog. setMessage formats a message around the given name, makes that name
 * bold and colored, and shows the dialog. The cancel and confirm views pass false or true to
 * callback and then close the dialog. createDialog must have run before setMessage, since
 * setMessage writes to the binding directly.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;

import app.ui.binding.DeleteDialogBinding;
import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ConfirmDeleteDialog extends BaseDialog<DeleteDialogBinding> {
    public Activity activity;
    /**
     * This must be set before a button is clicked, because both handlers call it without a null
     * check.
     */
    public Function1<? super Boolean, Unit> callback;

    public ConfirmDeleteDialog(Activity activity) {
        this.activity = activity;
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
        return R.layout.dialog_confirm_delete;
    }

    @Override
    public void bindViews() {
        if (binding != null) {
            binding.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ClickDebouncer(v);
                    callback.invoke(false);
                    dismissDialog();
                }
            });
            binding.confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ClickDebouncer(v);
                    callback.invoke(true);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Only the first occurrence of content in the formatted message is styled. For example, if the
     * message were "Delete song?" and content "song", both spans would cover indices 7 to 11. If
     * content does not occur in the message, indexOf returns -1 and setSpan throws.
     */
    public void setMessage(String content) {
        String message = MyApp.instance.getString(R.string.tv_message_confirm_delete, content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#8C9EFF"));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(boldSpan, message.indexOf(content), message.indexOf(content) + content.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(foregroundColorSpan, message.indexOf(content), message.indexOf(content) + content.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.titleView.setText(ssb);
        // showDialog returns without showing anything if createDialog has not run.
        showDialog();
    }
}
