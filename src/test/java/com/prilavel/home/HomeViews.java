package com.prilavel.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prilavel.home.ui.activity.HomeActivity;

/** Small view look-ups the home tests share. */
final class HomeViews {
    private HomeViews() {}

    /** Drops the starts already queued (the first run queues the account's verify page). */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) { }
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
