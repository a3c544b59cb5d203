/*
 * Base for dialogs built from a data-binding layout. createDialog builds the Dialog once from the
 * subclass hooks for context, theme, layout, gravity, size and cancel behaviour, then calls
 * bindViews on every call. showDialog and dismissDialog return quietly when the dialog has not
 * been created or is already in the requested state. Subclasses must call createDialog before
 * touching binding or rootView.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public abstract class BaseDialog<T extends ViewDataBinding> {
    public Dialog dialog;
    public View rootView;
    public Object data;
    public T binding;

    /**
     * By default a touch outside the window closes the dialog; subclasses override this to keep it
     * open.
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public abstract Context getContext();

    public boolean isCancelable() {
        return false;
    }

    public abstract boolean isFullScreen();

    public abstract int getGravity();

    public int getThemeStyle() {
        return R.style.StyleBaseDialogScale;
    }

    public abstract int getLayoutId();

    public abstract void bindViews();


    public void createDialog() {
        // The dialog, binding and root view are built only on the first call; later calls skip
        // straight to bindViews.
        if (dialog == null) {
            dialog = new Dialog(getContext(), getThemeStyle());
            // The layout is inflated without a parent, because setContentView later places the
            // root in the dialog's window.
            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            binding = DataBindingUtil.bind(view);
            rootView = binding.root;
            dialog.setContentView(rootView);
            final Window window = dialog.getWindow();
            // 设置窗口背景色透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置窗口显示位置
            window.setGravity(getGravity());
            // 设置对话框点击外部和触发返回键是否隐藏对话框
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            if (isCancelable()) {
                dialog.setCancelable(false);
            }
            // The width always fills the window; the full-screen flag only chooses whether the
            // height fills it or wraps the content.
            if (isFullScreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // bindViews runs even when the dialog already exists, so repeated createDialog calls
        // attach the listeners again.
        bindViews();
    }

    public void showDialog() {
        // Showing is skipped if createDialog never ran or the dialog is already visible, so
        // repeated calls are harmless.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }


    public void dismissDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) return;
            // cancel is used rather than dismiss, so a cancel listener on the dialog also fires
            // before it is dismissed.
            dialog.cancel();
        }
    }
}
