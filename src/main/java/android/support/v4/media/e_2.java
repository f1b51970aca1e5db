package android.support.v4.media;

import android.content.SharedPreferences;

/**
 * App helpers (shrinker-generated names): store a string preference; build text.
 */
public final class e_2 {

    private e_2() {
    }

    /** prefs[key] = value, written asynchronously. */
    public static void f(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** A new StringBuilder holding first + second, for the caller to go on appending. */
    public static StringBuilder e(Object first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** sb + a + b + c, as a string. */
    public static String b(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
