/*
 * Shows a full-screen, cancelable, centered dialog telling the user a permission was denied, with
 * two buttons. The caller sets onGoToSettings and onCancel before the buttons are tapped. Each
 * button runs its callback if one is set and then always dismisses the dialog. bindViews also
 * styles the message so that the localized allow word is bold and blue where it first appears in
 * the text.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;
import app.ui.binding.PermissionRequestBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PermissionDeniedDialog extends BaseDialog<PermissionRequestBinding> {

    /**
     * Returned by getContext as the dialog's context.
     */
    public Activity activity;
    /**
     * Both callbacks are optional; a null one is skipped, but the dialog still closes.
     */
    public Function0<Unit> onGoToSettings;
    public Function0<Unit> onCancel;

    @Override
    public Context getContext() {
        return activity;
    }

    public PermissionDeniedDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCancelable() {
        return true;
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
        return R.layout.dialog_permission_denied;
    }

    @Override
    public void bindViews() {

        binding.grantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                if (onGoToSettings != null) {
                    onGoToSettings.invoke();
                }
                dismissDialog();
            }
        });

        binding.denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                if (onCancel != null) {
                    onCancel.invoke();
                }
                dismissDialog();
            }
        });

        String permissionDeniedText = MyApp.instance.getString(R.string.tv_permission_denied);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(permissionDeniedText);
        ForegroundColorSpan allowSpan = new ForegroundColorSpan(Color.parseColor("#5265CF"));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The allow word is upper-cased with the device locale because indexOf is case-sensitive
        // and the message is searched for exactly that upper-case form.
        String allowText = MyApp.instance.getString(R.string.tv_allow_upper_case).toUpperCase(Locale.getDefault());
        // Highlight the upper-case "allow" word inside the message
        spannableStringBuilder.setSpan(boldSpan, permissionDeniedText.indexOf(allowText), permissionDeniedText.indexOf(allowText) + allowText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The color span covers the same range as the bold span, from the first match to its end,
        // so the word is both bold and colored.
        spannableStringBuilder.setSpan(allowSpan, permissionDeniedText.indexOf(allowText), permissionDeniedText.indexOf(allowText) + allowText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvPermission.setText(spannableStringBuilder);
    }
}
