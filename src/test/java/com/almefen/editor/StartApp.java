/*
 * Runs the app for inspection rather than for assertions. It launches LauncherActivity with the
 * launcher's MAIN/LAUNCHER intent on a 360x640 dp xhdpi screen with native graphics. After the
 * main looper runs, it saves a PNG of the activity's window and, if one is showing, of the latest
 * dialog's window. Class names and file paths go to standard output.
 */
package com.almefen.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of the start command (see README): starts the app from LauncherActivity as the
 * launcher does, then saves a screenshot of every window showing under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Runs the work already posted to the main looper so the first frame and any dialog are in
        // place before capture.
        ShadowLooper.idleMainLooper();
        System.out.println("activity showing: " + activity.getClass().getName());
        save(activity.getWindow().getDecorView(), "activity");
        // On a first run this is the agreement dialog; on a later run there may be none, hence the
        // null check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog showing: " + dialog.getClass().getName());
            save(dialog.getWindow().getDecorView(), "dialog");
        }
    }

    private static void save(View view, String name) throws Exception {
        // createBitmap rejects a zero width or height, so Math.max(1, …) keeps a view that layout
        // left empty from failing the capture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screens the
        // first time.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
