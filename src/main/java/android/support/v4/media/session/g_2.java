package android.support.v4.media.session;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Shrinker helper of the app (not the support library's): the completion listener of the
 * topic_all subscription, a capacity formula, an id-in-text join and a boolean preference write,
 * as the call sites use them.
 */
public final class g_2 implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {
        // Only logs whether the topic subscription went through.
        Log.d("FCM", "topic subscription " + (task.isSuccessful() ? "done" : "failed"));
    }

    /** size * multiplier / divisor + extra, e.g. a hash map capacity b(n, 4, 3, 1). */
    public static int b(int size, int multiplier, int divisor, int extra) {
        return size * multiplier / divisor + extra;
    }

    /** prefix, then the id, then suffix. */
    public static String d(int id, String prefix, String suffix) {
        return prefix + id + suffix;
    }

    /** Stores a boolean under key and applies it. */
    public static void j(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
