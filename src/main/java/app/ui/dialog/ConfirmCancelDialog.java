/*
 * Two-button confirmation dialog that reports the choice through callback and then closes itself.
 * The tvYesiwant view passes false and appCompatTextView2 passes true.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.musjoy.voice.changer.R;

import app.ui.binding.TitleSubtitleBinding;
import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmCancelDialog extends BaseDialog<TitleSubtitleBinding> {
    public Activity activity;

    /**
     * This must be assigned before either button can be clicked, because both handlers call it
     * without a null check.
     */
    public Function1<? super Boolean, Unit> callback;

    public ConfirmCancelDialog(Activity activity) {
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
        return R.layout.dialog_confirm_cancel;
    }

    @Override
    public void bindViews() {
        binding.tvYesiwant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                // The callback runs before dismissal, so it still sees the dialog showing.
                callback.invoke(false);
                dismissDialog();
            }
        });
        binding.appCompatTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                callback.invoke(true);
                dismissDialog();
            }
        });
    }
}
