/*
 * Runs the app's launcher activity under Robolectric against a local backend and reports what the
 * screen shows. AppConfig.apiBaseUrl is pointed at the server before the activity is built.
 * awaitQuiet then gets a callback that idles the main looper, so queued main-thread work keeps
 * running while it waits. Afterwards the decor view is drawn into a bitmap, saved as a PNG, and
 * every visible text is printed in view-tree order; the server is stopped in finally, even on
 * failure.
 */
package com.qualerel.pad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.BackendServer;

/**
 * The app's start under Robolectric, its host (not a test): starts the stand-in backend of
 * stubs/server and points the app at it, starts the app as Android does (the manifest's
 * Application, then the launcher activity), waits for the start-up requests, writes a screenshot
 * to target/start-screen.png and prints what the screen shows.
 *
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppStart {

    /**
     * Native graphics mode makes draw produce real pixels, and the mdpi qualifier makes one dp one
     * pixel in the 1280x800 screenshot.
     */
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Set before the activity is built, so the app's first requests go to this server.
        AppConfig.apiBaseUrl = server.baseUrl();
        try {
            // setup drives the activity through create, start, resume and visible, as a launch
            // would.
            Activity activity = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
            server.awaitQuiet(() -> shadowOf(Looper.getMainLooper()).idle());
            System.out.println("Requests: " + server.received());
            View screen = activity.getWindow().getDecorView();
            // Needs a measured decor view; a width or height of 0 would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
            System.out.println("The screen shows:");
            print(screen);
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // isShown also checks the ancestors, so hidden views and everything under them are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped and line breaks are flattened, so each text prints on one
            // line.
            if (text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
