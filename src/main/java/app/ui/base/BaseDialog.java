package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import b.k.f_2;

import com.musjoy.voice.changer.R;

/**
 * The Dialog is built only on the first createDialog; bindViews runs on every call, so listeners
 * are set again each time.
 */
public abstract class BaseDialog<T extends ViewDataBinding> {
    public Dialog dialog;
    public View rootView;
    public Object data;
    public T binding;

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
        if (dialog == null) {
            dialog = new Dialog(getContext(), getThemeStyle());
            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            b.k.e_2 mDefaultComponent = f_2.b;
            // Reuse a binding already attached to the inflated view if there is one.
            ViewDataBinding viewBinding = ViewDataBinding.e(view);
            if (viewBinding == null) {
                // The view has no binding yet: resolve its layout from the tag
                Object tag = view.getTag();
                if (!(tag instanceof String)) {
                    throw new IllegalArgumentException("View is not a binding layout");
                }
                int layoutId = f_2.a.d((String) tag);
                // Zero means the tag names no known binding layout.
                if (layoutId == 0) {
                    throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
                }
                viewBinding = f_2.a.b(mDefaultComponent, view, layoutId);
            }
            binding = (T) viewBinding;
            rootView = viewBinding.f;
            dialog.setContentView(rootView);
            final Window window = dialog.getWindow();
            // 设置窗口背景色透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both calls leave the window background transparent, so the layout's own background
            // is what shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置窗口显示位置
            window.setGravity(getGravity());
            // 设置对话框点击外部和触发返回键是否隐藏对话框
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            if (isCancelable()) {
                dialog.setCancelable(false);
            }
            // Full screen fills both dimensions; otherwise the width fills and the height wraps
            // the content.
            if (isFullScreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        bindViews();
    }

    public void showDialog() {
        // Showing needs createDialog first; a missing or already showing dialog is left as it is.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }


    public void dismissDialog() {
        if (dialog != null) {
            // Uses cancel rather than dismiss, so a cancel listener also fires.
            if (!dialog.isShowing()) return;
            dialog.cancel();
        }
    }
}
