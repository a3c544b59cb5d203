/*
 * Permission callback that, once write-external-storage access is granted, registers file as a
 * ringtone in MediaStore and makes it the default for ringtoneType. values comes from the caller
 * and gains the path or name columns added here. A denial or a rationale request only shows an
 * error toast, as does an exception while writing.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.common.PermissionHelper;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.musjoy.voice.changer.R;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public final class RingtoneInstaller implements PermissionHelper.PermissionCallback {
    public final Context context;
    public final File file;
    public final ContentValues values;
    public final int ringtoneType;

    public RingtoneInstaller(ContentValues values, File file, Context context, int ringtoneType) {
        this.values = values;
        this.file = file;
        this.context = context;
        this.ringtoneType = ringtoneType;
    }

    @Override
    public void onDenied(String... permission) {
        // A denial shows the same error toast as a failed install.
        SharedHelpers.showToast(R.string.tv_set_ring_tone_error);
    }

    @Override
    public void onGranted(String... permission) {
        boolean empty;
        int index;
        // An empty grant list skips all work and shows no toast.
        if (permission.length == 0) {
            empty = true;
        } else {
            empty = false;
        }
        if (!empty) {
            int i = 0;
            int length = permission.length;
            // Linear search for WRITE_EXTERNAL_STORAGE among the granted names. index stays -1
            // when it is absent, and then nothing happens at all.
            while (true) {
                if (i >= length) {
                    index = -1;
                    break;
                }
                if (Intrinsics.areEqual("android.permission.WRITE_EXTERNAL_STORAGE", permission[i])) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index >= 0) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From API 29 MediaStore takes no _data path: the file is copied into a new
                        // entry under Ringtones, which becomes the default ringtone for ringtoneType.
                        this.values.put(MediaStore.MediaColumns.DISPLAY_NAME, this.file.getName());
                        this.values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
                        Uri uri = this.context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.values);
                        OutputStream out = this.context.getContentResolver().openOutputStream(uri);
                        try {
                            Files.copy(this.file.toPath(), out);
                        } finally {
                            // The stream is closed in finally, so a failed copy still releases it.
                            out.close();
                        }
                        // The new MediaStore uri, not the file path, becomes the default for
                        // ringtoneType, e.g. RingtoneManager.TYPE_RINGTONE.
                        RingtoneManager.setActualDefaultRingtoneUri(this.context, this.ringtoneType, uri);
                        SharedHelpers.showToast(R.string.tv_set_ring_tone_complete);
                        return;
                    }
                    // Before API 29 the row points at the file through _data. Any existing row
                    // with the same path is deleted first, so the insert creates a fresh entry
                    // whose uri becomes the default.
                    this.values.put("_data", this.file.getAbsolutePath());
                    Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(this.file.getAbsolutePath());
                    this.context.getContentResolver().delete(contentUriForPath, MediaStore.MediaColumns.DATA + "=?", new String[]{this.file.getAbsolutePath()});
                    RingtoneManager.setActualDefaultRingtoneUri(this.context, this.ringtoneType, this.context.getContentResolver().insert(contentUriForPath, this.values));
                    SharedHelpers.showToast(R.string.tv_set_ring_tone_complete);
                    this.context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(this.file.getAbsolutePath()), this.values);
                } catch (Exception e) {
                    // Any exception in either branch shows the error toast.
                    SharedHelpers.showToast(R.string.tv_set_ring_tone_error);
                }
            }
        }
    }

    @Override
    public void onRationale(String... permission) {
        // A rationale request is treated as a failure too, and no rationale is shown.
        SharedHelpers.showToast(R.string.tv_set_ring_tone_error);
    }
}
