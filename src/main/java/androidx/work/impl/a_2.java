package androidx.work.impl;

import android.content.SharedPreferences;

/**
 * App helpers (shrinker-generated names): store an int preference; join three values as text.
 */
public final class a_2 {

    private a_2() {
    }

    /** prefs[key] = value, written asynchronously. */
    public static void f(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The three values joined as one string. */
    public static String c(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
