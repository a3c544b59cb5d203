package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.SettingsStore;

import b.b.k.g_2;
import b.l.d.c_2;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.ui.setting.SettingActivity;

import java.util.List;

/**
 * Single-choice list for the setting stored under key. A tap only updates selectedIndex; the
 * choice is stored when tv_select is pressed.
 */
public class SingleChoiceDialog extends c_2 {

    public interface OnOptionSelectedListener {
    }

    public OnOptionSelectedListener listener;
    public Context context;
    public String title;
    public String key;
    public CharSequence[] items;
    public int selectedIndex;

    /**
     * After showing, the stored index for key is checked again, so a tap that was cancelled
     * earlier is not shown as selected.
     */
    @Override
    public void P() {
        F = true;
        Dialog dialog = this.g0;
        if (dialog != null) {
            h0 = false;
            dialog.show();
        }
        Dialog dialog2 = this.g0;
        if (dialog2 != null) {
            g_2 alertDialog = (g_2) dialog2;
            // Re-check the stored choice in the list
            if (alertDialog.e.g != null && !TextUtils.isEmpty(key)) {
                alertDialog.e.g.setItemChecked(SettingsStore.getRecordingDefault(key), true);
            }
        }
    }

    @Override
    public Dialog h0(Bundle savedInstanceState) {
        g_2.a_2 builder = new g_2.a_2(context);
        builder.a.f = title;
        builder.a.q = items;
        builder.a.s = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        };
        // The list opens with selectedIndex checked; the constructor reads it from the stored
        // value.
        builder.a.v = selectedIndex;
        builder.a.u = true;

        builder.b(MyApp.instance.getResources().getString(R.string.tv_select), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingsStore.getInstance().putString2(key, String.valueOf(selectedIndex));
                if (listener == null) {
                    return;
                }
                // A non-null listener must be a SettingActivity, or the cast fails.
                SettingActivity settingActivity = (SettingActivity) listener;
                SettingsStore.getInstance().prefs.edit().putInt(key, selectedIndex).apply();
                // The animation is rebuilt only if the activity already has one.
                if (settingActivity.animation != null) {
                    settingActivity.buildAnimation();
                }
            }
        });
        // Negative button
        builder.a.k = MyApp.instance.getResources().getString(R.string.tv_cancel);
        // Cancel only closes the dialog; nothing is stored.
        builder.a.l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        return builder.a();
    }

    public SingleChoiceDialog(OnOptionSelectedListener listener, Context context, String title, String key, List<String> list) {
        this.listener = listener;
        this.context = context;
        // Items keep the list's order, so the index of each item is the value stored for key.
        this.items = list.toArray(new CharSequence[0]);
        this.title = title;
        this.key = key;
        this.selectedIndex = SettingsStore.getRecordingDefault(key);
    }
}
