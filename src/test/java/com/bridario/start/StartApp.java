/*
 * Runs the app once from its launcher entry and records what it shows: the launch intent's
 * component is loaded by name and built as a Robolectric activity, then inherited wait helpers
 * gate each step in turn (a dialog appears, its 同意 control is clicked, a device position is set,
 * the firstlocation preference becomes "1"). The dialog's texts and the screen's texts are
 * printed, and the decor view is drawn into a bitmap saved as target/start.png.
 */
package com.bridario.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.module_first.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start a user runs (README): the backend replacement on a free loopback port, the manifest's launcher
 * activity under Robolectric, the location dialog agreed to, one device position; prints the screen, saves a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // Robolectric's setup() runs create, start, postCreate, resume and visible in that order,
        // so the activity's window is attached before the first wait begins.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        until(() -> latestDialog() != null);
        Dialog dialog = latestDialog();
        print("dialog", dialog.getWindow().getDecorView());
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        setDevicePosition(39.9087, 116.3975);
        until(() -> "1".equals(SPStaticUtils.getString("firstlocation")));
        print("screen", activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so a decor view still measured at 0×0
        // yields a 1×1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void print(String what, View view) {
        List<String> texts = new ArrayList<>();
        visibleTexts(view, texts);
        System.out.println(what + ": " + String.join(" | ", texts));
    }
}
