/*
 * Keeps the SDK's values in one private SharedPreferences file, opened afresh by prefs on every
 * call, so each getter reads what the matching save queued with apply. The device id is not stored
 * but read from the system's secure settings each time. isTrusted combines the stored phone number
 * and working key to decide whether a phone counts as registered.
 */
package ir.draritra.paymentmodule.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/** The SDK's own stored values: the bank's working key and user id, the registered phone, the server time. */
public final class AppPreferences {

    /**
     * Name of the preferences file; renaming it leaves every value saved under the old name
     * unreadable.
     */
    private static final String NAME = "sadadpay";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getServerTime(Context context) {
        return prefs(context).getString("serverTime", "");
    }

    public static void saveServerTime(Context context, String serverTime) {
        prefs(context).edit().putString("serverTime", serverTime).apply();
    }

    public static long getUserId(Context context) {
        // Returns 0 when no user id has been saved yet.
        return prefs(context).getLong("userId", 0);
    }

    public static void saveUserId(Context context, long userId) {
        prefs(context).edit().putLong("userId", userId).apply();
    }

    public static String getPhoneNumber(Context context) {
        return prefs(context).getString("phoneNumber", null);
    }

    public static void savePhoneNumber(Context context, String phoneNumber) {
        prefs(context).edit().putString("phoneNumber", phoneNumber).apply();
    }

    public static void saveAppId(Context context, String appId) {
        prefs(context).edit().putString("appId", appId).apply();
    }

    public static void saveWorkingKey(Context context, String workingKey) {
        prefs(context).edit().putString("workingKey", workingKey).apply();
    }

    /** A phone is trusted once the bank registered it on this device (a working key was stored for it). */
    public static boolean isTrusted(Context context, String phoneNumber) {
        // Both parts must hold: a null number fails at once, and a matching number with no stored
        // working key (read as empty by default) still fails.
        return phoneNumber != null && phoneNumber.equals(getPhoneNumber(context))
                && !prefs(context).getString("workingKey", "").isEmpty();
    }
}
