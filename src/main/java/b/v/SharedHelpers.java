/*
 * Static helpers used across the app. They format durations, dates and sizes, name and locate
 * recording files, colour tag markers, show toasts, set ringtones through a permission request,
 * and wrap a few Android calls. defaultPrefs is the only mutable shared state; everything else is
 * a constant or a stateless method. The folder and ringtone helpers read MyApp.instance, so they
 * need it to be set first.
 */
package b.v;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;

import app.common.FileSizeFormatter;
import app.common.PermissionHelper;
import app.common.ToastTask;
import app.storage.RingtoneInstaller;

import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.room.Tag;
import com.google.gson.Gson;
import com.musjoy.voice.changer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.io.FilesKt;

/**
 * The app's shared helpers.
 */
public class SharedHelpers {
    /**
     * The "default" preferences, set in MyApp.onCreate.
     */
    public static SharedPreferences defaultPrefs;

    /**
     * Id of the "no tag" tag. Stored tags get ids from 1 up, so it never matches one.
     */
    public static final int NO_TAG_ID = -9999;

    /**
     * Tag colours, picked by tag id.
     */
    public static final int[] TAG_COLORS = {
            0xFFFF683C, 0xFF3C8CFF, 0xFF2EB872, 0xFFFFC23C, 0xFF9B59FF, 0xFFFF3C7A, 0xFF1BB5C4, 0xFF5D6D7E,
    };

    /**
     * Shows a short toast of the string resource, from any thread.
     */
    public static void showToast(final int messageRes) {
        // ToastTask does the showing; this method only chooses the thread.
        Runnable show = new ToastTask(messageRes);
        // A thread without a looper gets null here, which also differs from the main looper, so
        // the toast is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * The "no tag" tag (a new instance each time).
     */
    public static Tag noTag() {
        // Each call returns a fresh object, so callers compare by id against NO_TAG_ID.
        return new Tag(NO_TAG_ID, "无标签");
    }

    /**
     * Duration of the audio file in ms, or -1 when it is not audio.
     */
    public static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Throws for files the retriever cannot open; the catch below turns that, and a
            // non-numeric duration, into -1.
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1L : Long.parseLong(duration);
        } catch (Exception e) {
            return -1L;
        } finally {
            // release runs on every path, and any exception it throws is dropped so that it cannot
            // replace the return value.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Duration text of the file ("00:00" when it is not audio).
     */
    public static String durationText(File file) {
        // The -1 returned for non-audio is clamped to 0 before formatting.
        return playerClock(Math.max(0L, durationMs(file)));
    }

    /**
     * Date text of the file's last change.
     */
    public static String dateText(File file) {
        // Uses the device locale, so the digits may be localised; the clocks below force Locale.US
        // instead.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    /**
     * The second info text: the file's size.
     */
    public static String sizeText(File file) {
        return FileSizeFormatter.format(file.length());
    }

    /**
     * Player clock: "mm:ss", or "h:mm:ss" from one hour.
     */
    public static String playerClock(long ms) {
        // Fractions are truncated: 59999 ms is 59 s and shows as 00:59.
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // 3725000 ms is 3725 s: 1 hour, 62 % 60 = 2 minutes and 5 seconds, giving 1:02:05.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Below an hour the minutes are not wrapped, so 3599 s shows as 59:59.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Recording clock: "hh:mm:ss".
     */
    public static String recordingClock(long ms) {
        long seconds = ms / 1000;
        // Hours are not wrapped at 24, so 90061000 ms gives 25:01:01.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Renames the file to newName in its folder, keeping its extension. Returns the new path, or ""
     * when the target exists or the rename fails.
     */
    public static String rename(File file, String newName) {
        // The extension comes from the old file, so renaming take.wav to song targets song.wav in
        // the same folder. A file without an extension gets newName alone.
        File target = new File(file.getParentFile(), nameWithExtension(newName, FilesKt.getExtension(file)));
        // An existing target is never overwritten; renameTo can also fail, for example across file
        // systems.
        if (target.exists() || !file.renameTo(target)) {
            return "";
        }
        return target.getAbsolutePath();
    }

    /**
     * The file called name.extension in the recordings folder.
     */
    public static File recordingFile(String name, String extension) {
        return new File(recordingsFolder(), nameWithExtension(name, extension));
    }

    public static String nameWithExtension(String name, String extension) {
        // An empty extension adds no trailing dot.
        return extension.isEmpty() ? name : name + "." + extension;
    }

    /**
     * The recordings folder: app-specific external storage, which needs no permission on API 19+.
     */
    public static String recordingsFolder() {
        return MyApp.instance.getExternalFilesDir("Recordings").getAbsolutePath();
    }

    /**
     * Path of a new recording (.wav) in the recordings folder.
     */
    public static String newRecordingPath() {
        // Locale.US keeps the digits ASCII. Two calls within the same second produce the same
        // path.
        String name = "录音_" + new SimpleDateFormat("ddMM_HH_mm_ss", Locale.US).format(new Date()) + ".wav";
        return new File(recordingsFolder(), name).getAbsolutePath();
    }

    /**
     * The voice changer's temporary output, outside the recordings folder.
     */
    public static String voiceChangerTempPath(Context context) {
        // The name is fixed, so every caller shares this one cache file.
        return new File(context.getCacheDir(), "voice_changer_temp.wav").getAbsolutePath();
    }

    /**
     * FileVoice from its JSON (as put in the "data" extra).
     */
    public static FileVoice fileVoiceFromJson(String json) {
        return new Gson().fromJson(json, FileVoice.class);
    }

    /**
     * Content Uri of the file through the app's FileProvider.
     */
    public static Uri contentUri(File file, Context context) {
        // The authority must match the provider declared in the manifest, and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Opens the screen where the user lets the app write system settings.
     */
    public static void openWriteSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // Needed because context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets the file as the default sound of ringtoneType (RingtoneManager.TYPE_*) through
     * RingtoneInstaller, once WRITE_EXTERNAL_STORAGE is granted. The request goes through the
     * main screen's PermissionHelper (code 821, whose answer MainActivityMVVM hands to the
     * callbacks), or a helper on the current activity.
     */
    public static void setAsRingtone(Context context, File file, int ringtoneType) {
        ContentValues values = new ContentValues();
        // The title is the file name without its extension.
        values.put(MediaStore.MediaColumns.TITLE, FilesKt.getNameWithoutExtension(file));
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "audio/*");
        // Exactly one of the three flags is true for TYPE_RINGTONE, TYPE_NOTIFICATION or
        // TYPE_ALARM; any other type leaves all three false.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, ringtoneType == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, ringtoneType == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, ringtoneType == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
        // The installer carries the values, the file and the type through to the permission
        // answer.
        RingtoneInstaller installer = new RingtoneInstaller(values, file, context, ringtoneType);
        PermissionHelper helper = PermissionHelper.instance;
        // When there is no main-screen helper, one is made on MyApp's current activity.
        if (helper == null) {
            helper = new PermissionHelper(MyApp.instance.currentActivity);
        }
        helper.requestPermissions(821, Arrays.<PermissionHelper.PermissionCallback>asList(installer),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Whether a service of the class is running.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report, and matching is
        // by fully qualified class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tag marker: a dot in the tag's colour, hidden for the "no tag" id.
     */
    public static void showTagMarker(View view, int tagId) {
        if (tagId == NO_TAG_ID) {
            hide(view);
            return;
        }
        GradientDrawable marker = new GradientDrawable();
        marker.setShape(GradientDrawable.OVAL);
        marker.setColor(tagColor(tagId));
        view.setBackground(marker);
        show(view);
    }

    /**
     * Background colour of the tag.
     */
    public static int tagColor(int tagId) {
        // The remainder is made non-negative, so any id maps to an index from 0 to 7: id 10 picks
        // index 2, and id -3 picks index 3.
        return TAG_COLORS[Math.abs(tagId % TAG_COLORS.length)];
    }

    /**
     * Text colour readable on the tag's background.
     */
    public static int tagTextColor(int tagId) {
        // Light backgrounds get black text and dark ones white, with 0.5 relative luminance as the
        // dividing line.
        return ColorUtils.calculateLuminance(tagColor(tagId)) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the percent in progress_dialog's text.
     */
    public static void showPercent(Dialog dialog, int percent) {
        ((TextView) dialog.findViewById(R.id.tv_title_progess)).setText(percent + "%");
    }

    /**
     * The music player's foreground notification, on channel "VoiceRecordPlayer".
     */
    public static NotificationCompat.Builder playerNotification(Context context) {
        // The caller adds the content and builds the notification; setOngoing keeps the user from
        // swiping it away.
        return new NotificationCompat.Builder(context, "VoiceRecordPlayer")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true);
    }
}
