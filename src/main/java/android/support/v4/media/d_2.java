package android.support.v4.media;

import android.content.SharedPreferences;

/**
 * App helpers (shrinker-generated names): store a boolean preference; finish a StringBuilder.
 */
public final class d_2 {

    private d_2() {
    }

    /** prefs[key] = value, written asynchronously. */
    public static void h(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** sb + second + third, as a string. */
    public static String c(StringBuilder sb, Object second, Object third) {
        return sb.append(second).append(third).toString();
    }
}
