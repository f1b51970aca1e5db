package android.support.v4.media;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * Exact alarms: fires at the given wall-clock time even while the device idles.
 */
public final class k_2 {

    private k_2() {
    }

    public static void k(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
            return;
        }
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }
}
