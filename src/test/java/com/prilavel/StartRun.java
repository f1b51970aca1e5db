/*
 * Starts a StubServer, points the app at it through a system property, then launches the package's
 * launch intent under Robolectric and follows the activities each screen starts, five screens at
 * most. For each screen it runs the main looper in 200 ms steps until a next activity is started,
 * then prints the screen's class name, its visible non-empty texts and every problem
 * AppTest.screenProblems reports for its window. The home screen and the last screen reached are
 * saved as PNG files by save. The server is stopped in the finally block, whether the run ends
 * normally or by an exception.
 */
package com.prilavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (README: mvn -B test -Pstart): starts the stand-in server, launches the
 * manifest's launcher activity, follows every activity it starts, prints each screen and saves a
 * screenshot of the home screen and of the last one to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.startDefault();
        // The property is set before any activity is built, so anything that reads
        // StubServer.URL_PROPERTY during the launch gets this server's url.
        System.setProperty(StubServer.URL_PROPERTY, server.url());
        try {
            Context app = ApplicationProvider.getApplicationContext();
            // Registers a directory under the app's files dir as external storage in Robolectric's
            // environment shadow.
            org.robolectric.shadows.ShadowEnvironment.addExternalDir(app.getFilesDir().getAbsolutePath() + "/sdcard");
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity last = null;
            // The chain ends when a screen starts nothing within its wait, when a screen fails to
            // build, or after the fifth screen.
            for (int screen = 0; intent != null && screen < 5; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity;
                try {
                    // setup() takes the activity through create, start, resume and visible before
                    // it is inspected.
                    activity = Robolectric.buildActivity(type, intent).setup().get();
                } catch (RuntimeException e) {
                    // A failed start is printed and ends the chain instead of failing the test;
                    // last keeps the previous screen.
                    System.out.println("screen: " + type.getName() + " failed to start: " + e);
                    break;
                }
                StartTest.dispatchVisibility(activity.getWindow().getDecorView());
                if (activity instanceof com.prilavel.splash.ui.SplashActivity) AppTest.awaitBackgroundWork((com.prilavel.splash.ui.SplashActivity) activity);
                last = activity;
                // Cleared so the poll below decides the next screen: 50 steps of 200 ms give each
                // screen up to 10 s of looper time to start another activity, and if none comes,
                // intent stays null and the outer loop stops.
                intent = null;
                for (int i = 0; i < 50 && intent == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                System.out.println("screen: " + type.getName());
                for (String text : texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
                for (String problem : AppTest.screenProblems(activity.getWindow().getDecorView(), null)) {
                    System.out.println("  not usable: " + problem);
                }
                if (activity instanceof com.prilavel.home.ui.activity.HomeActivity) {
                    // The file is rewritten each time home is reached, so the last visit wins.
                    save(activity.getWindow().getDecorView(), new File("target/screens/home.png"));
                }
            }
            // last is null only when there is no launch intent or the first screen failed to
            // build.
            if (last != null) save(last.getWindow().getDecorView(), new File("target/screens/last.png"));
        } finally {
            server.stop();
        }
    }

    /**
     * Collects texts depth-first in child order from TextViews (subclasses included) with
     * non-empty text; a view that is INVISIBLE or GONE is skipped together with its whole subtree.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /**
     * Saves what the window shows: laid out, and drawn frame by frame for a second first, as the
     * display does (a view animation, such as a fragment's slide-in, starts at its first drawn frame).
     */
    public static void save(View root, File file) throws Exception {
        // The minimum of 1 covers a root not laid out yet, since createBitmap rejects a zero width
        // or height.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms advance the looper about 960 ms; each frame re-measures and lays out
        // at the bitmap's exact size and erases to transparent before drawing, so only the last
        // frame's drawing is saved.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
        }
        // Creates target/screens when absent; its result is ignored, and a failure shows up as the
        // exception from FileOutputStream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
