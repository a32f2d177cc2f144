/*
 * Starts the backend from the seed file on port 18080 and finds the launcher activity by name
 * through the package manager. It drives that activity through its full start-up and idles the
 * main looper. It then prints the visible texts and renders the window into a fixed 1080×1920 PNG.
 * The server is stopped whatever happens.
 */
package com.fm.mxemail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in with the shipped seed, then runs the
 * program in its host, Robolectric: the App and the launcher activity of the manifest. It prints
 * the texts the screen shows and saves the screen as target/screen.png. Not a test: surefire
 * runs it only when asked for by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
            // If the package declares no MAIN/LAUNCHER activity, resolveActivity returns null and
            // the run fails here with a NullPointerException.
            String name = ApplicationProvider.getApplicationContext().getPackageManager()
                    .resolveActivity(launch, 0).activityInfo.name;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup() takes the activity through create, start, resume and making it visible.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // Runs the tasks that start-up posted to the main thread, so text filled in by posted
            // work is printed and drawn.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + name + " ==");
            printTexts(root);
            // Measuring and laying out explicitly gives the view tree a size; without it the
            // drawing would use whatever size Robolectric assigned.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and a missing target folder makes
            // FileOutputStream throw.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved: " + png.getAbsolutePath());
        } finally {
            // Runs even when launching fails, so the port is freed for the next run.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
