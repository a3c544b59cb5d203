/*
 * Shows a settings picker with a list of options as single-choice items and select and cancel
 * buttons. The constructor and onStart both read the stored index for key from SettingsStore, so
 * the list opens with the saved choice checked. Taps only move selectedIndex, and the select
 * button writes it back to the store. When a listener is given it must be a SettingActivity, which
 * is asked to rebuild its animation after the save.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.SettingsStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.ui.setting.SettingActivity;

import java.util.List;

public class SingleChoiceDialog extends DialogFragment {

    /**
     * Empty marker type; the select handler uses it only by casting it to SettingActivity.
     */
    public interface OnOptionSelectedListener {
    }

    public OnOptionSelectedListener listener;
    public Context context;
    public String title;
    public String key;
    public CharSequence[] items;
    /**
     * Index of the checked item, kept between taps and written only when select is pressed.
     */
    public int selectedIndex;

    /**
     * After showing, the stored index for key is checked again, so a tap that was cancelled
     * earlier is not shown as selected.
     * It is selectedIndex again too, so tv_select stores what is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            // Re-check the stored choice in the list
            if (alertDialog.getListView() != null && !TextUtils.isEmpty(key)) {
                selectedIndex = SettingsStore.getRecordingDefault(key);
                alertDialog.getListView().setItemChecked(SettingsStore.getRecordingDefault(key), true);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // Each tap only records the index; nothing is stored until select is pressed, so
        // cancelling drops the tap.
        builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        });

        builder.setPositiveButton(MyApp.instance.getResources().getString(R.string.tv_select), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index is always stored as a string first, whether or not there is a
                // listener; for example, picking the third item writes "2".
                SettingsStore.getInstance().putString(key, String.valueOf(selectedIndex));
                if (listener == null) {
                    return;
                }
                SettingActivity settingActivity = (SettingActivity) listener;
                // With a listener, the same key is then written again as an int, and
                // buildAnimation runs only when the activity already has an animation.
                SettingsStore.getInstance().prefs.edit().putInt(key, selectedIndex).apply();
                if (settingActivity.animation != null) {
                    settingActivity.buildAnimation();
                }
            }
        });
        // Negative button
        // Cancel only closes the dialog; nothing is stored.
        builder.setNegativeButton(MyApp.instance.getResources().getString(R.string.tv_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }

    public SingleChoiceDialog(OnOptionSelectedListener listener, Context context, String title, String key, List<String> list) {
        this.listener = listener;
        this.context = context;
        // The list is copied into a new array in the same order, so item i of the list is index i
        // in the store.
        this.items = list.toArray(new CharSequence[0]);
        this.title = title;
        this.key = key;
        this.selectedIndex = SettingsStore.getRecordingDefault(key);
    }
}
