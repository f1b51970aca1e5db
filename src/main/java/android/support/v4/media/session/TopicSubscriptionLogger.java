package android.support.v4.media.session;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The completion listener of the topic_all subscription, which only logs the outcome; also a
 * capacity formula, an id-in-text join and a boolean preference write.
 */
public final class TopicSubscriptionLogger implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {
        // Only logs whether the topic subscription went through.
        Log.d("FCM", "topic subscription " + (task.isSuccessful() ? "done" : "failed"));
    }

    /** size * multiplier / divisor + extra, e.g. a hash map capacity scaledSize(n, 4, 3, 1). */
    public static int scaledSize(int size, int multiplier, int divisor, int extra) {
        return size * multiplier / divisor + extra;
    }

    /** prefix, then the id, then suffix. */
    public static String idBetween(int id, String prefix, String suffix) {
        return prefix + id + suffix;
    }

    /** Stores a boolean under key and applies it. */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
