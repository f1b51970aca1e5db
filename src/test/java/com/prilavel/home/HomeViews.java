package com.prilavel.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import com.prilavel.home.ui.activity.HomeActivity;

/** Small view look-ups the home tests share. */
public final class HomeViews {
    private HomeViews() {}

    /** Drops the starts already queued (the first run queues the account's verify page). */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) { }
    }

    /**
     * Taps v as a user does: its page is scrolled to it, and it must be drawn with a size inside the
     * window before the click.
     */
    public static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        frames(v.getRootView(), 100);
        Rect shown = new Rect();
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size in the window", v.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        View root = v.getRootView();
        assertTrue(name + " lies outside the window: " + shown, shown.bottom <= root.getHeight() && shown.right <= root.getWidth());
        v.performClick();
    }

    /** Scrolls v's page to it as a user does and lets the window draw; v, for the screen check's tap. */
    public static <T extends View> T reach(T v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        frames(v.getRootView(), 100);
        return v;
    }

    /**
     * Runs the display's frames for a while: the looper's clock moves and the window is laid out
     * and drawn, which moves scrolls and slides (such as the drawer's) along as a device does.
     */
    public static void frames(View root, int millis) {
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas());
        }
    }

    /** The shown text view under v that reads text, or null. */
    static TextView withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Every text shown under v, in order. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    static String dialogTexts(Dialog d) {
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** The tab page HomeActivity shows now. */
    static Fragment shownTab(HomeActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
        return shown;
    }
}
