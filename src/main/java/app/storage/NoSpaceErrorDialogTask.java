/*
 * Runnable that shows an out-of-space error dialog on the given activity, with a title, a message
 * and one button that cancels it. No file is touched.
 */
package app.storage;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.musjoy.voice.changer.R;

public final class NoSpaceErrorDialogTask implements Runnable {
    public final Activity activity;

    @Override
    public void run() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        String title = this.activity.getString(R.string.tv_error_enospc);
        dialogBuilder.setTitle(title);
        String message = this.activity.getString(R.string.tv_error_enospc_message);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(this.activity.getString(R.string.tv_understand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling dismisses the dialog; no cancel listener is set here.
                dialogInterface.cancel();
            }
        });
        dialogBuilder.show();
    }

    public NoSpaceErrorDialogTask(Activity activity) {
        this.activity = activity;
    }
}
