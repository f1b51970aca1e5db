package android.support.v4.media;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * Wake-up alarms at a wall-clock time that fire even while the device idles: exact where the app
 * may set exact alarms, inexact otherwise (Android 12+ without that permission).
 */
public final class ExactAlarms {

    private ExactAlarms() {
    }

    public static void schedule(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
            return;
        }
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }
}
