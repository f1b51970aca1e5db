package android.support.v4.media;

import android.content.SharedPreferences;

/**
 * Stores a boolean preference; finishes a StringBuilder with two more values.
 */
public final class BooleanPreferenceAndText {

    private BooleanPreferenceAndText() {
    }

    /** prefs[key] = value, written asynchronously. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** sb + second + third, as a string. */
    public static String finishWith(StringBuilder sb, Object second, Object third) {
        return sb.append(second).append(third).toString();
    }
}
