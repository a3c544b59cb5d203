/*
 * Agreement dialog for the launcher screen. It takes 80% of the screen width, and neither the back
 * key nor an outside touch closes it. It shows a fixed notice in which two ranges link to web
 * pages. Agreeing stores the agreement and personalized-ad preferences and launches the main
 * screen; disagreeing finishes the launcher activity. The host interface supplies that activity at
 * click time.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.musjoy.voice.changer.R;
import com.almefen.editor.LauncherActivity;

import core.util.AppUtils;

import io.candy.api.web.WebActivity;

public class UserAgreementDialog extends Dialog {
    public AgreementHost host;

    public UserAgreementDialog(Context context, AgreementHost host) {
        super(context);
        this.host = host;
    }

    @Override
    public void onBackPressed() {
        // Ignored: the user has to agree or disagree
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the display width in pixels, so a 1080-pixel-wide screen gives an
        // 864-pixel dialog.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        // A dim amount of 0.5 half-darkens the content behind the dialog.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog_white);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                LauncherActivity activity = host.getActivity();
                // The agreement flag is stored before the main screen is launched, and
                // personalized ads are then turned on. The privacy screen's switch can later
                // change that same ad key.
                AppUtils.putPreference("key_show_agreement", true);
                LauncherActivity.launchMain(activity);
                AppUtils.putPreference("key_personalized_ad", true);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the host activity finishes, so it does not
                // outlive its window.
                host.getActivity().finish();
            }
        });
        // The link ranges are fixed character offsets into the notice text. The first covers 146
        // to 152, and the second starts one character later and covers 153 to 159. Editing the
        // notice text shifts what these ranges land on.
        int len1 = 6;
        int start1 = 146;
        int end1 = start1 + len1;
        int len2 = 6;
        int start2 = end1 + 1;
        int end2 = start2 + len2;
        SpannableString ss = new SpannableString("尊敬的用户，感谢您下载使用我们的App。\n使用App过程中，需要您授权以下权限保证正常功能使用：\n" +
                "1.录音：调用麦克风实时录制声音;\n" +
                "2.读写存储空间：保存、播放录制的音频;\n" +
                "3.修改系统设置：设置音频为手机铃声;\n" +
                "4.设备信息：用于统计不同型号设备APP的使用性能，帮助改善产品;\n" +
                "您将通过《用户协议》和《隐私政策》,详细了解到我们为您提供的服务，及收集、处理个人信息的方式。" +
                "如您同意授权，请点击\"同意\"，开始接受我们的服务。");


        // Tapping this range opens a web page in WebActivity. updateDrawState sets the link color
        // and removes the underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(WebActivity.createIntent(getContext(), "用户协议", "http://app.example/html/terms_of_service.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#f04070"));
                ds.setUnderlineText(false);
            }
        };
        // This span has the same look as the first one but opens the second page.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(WebActivity.createIntent(getContext(), "隐私政策", "http://app.example/html/privacy_policy.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#f04070"));
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = findViewById(R.id.text);
        textView.setText(ss);
        // LinkMovementMethod is what passes taps on the text to the clickable spans; without it
        // their onClick never runs.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The host hands over the launcher activity when a button is clicked, so the dialog does not
     * store the activity itself.
     */
    public interface AgreementHost {
        LauncherActivity getActivity();
    }
}
