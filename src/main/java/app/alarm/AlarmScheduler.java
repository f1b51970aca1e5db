/*
 * Sets AlarmManager broadcasts to AlarmTelralorManager: one rollover alarm at the next midnight,
 * plus one for each AlarmTelralor row dated today whose time is still ahead. scheduleAllAlarms
 * reads the date and rows, then passes each alarm to setAlarm, which packs it into intent extras
 * keyed by a request code. cancelAllAlarms rebuilds those request codes with a bare intent to
 * remove them.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.media.ExactAlarms;

import com.prilavel.receiver.AlarmTelralorManager;

import app.chart.AlarmTelralor;
import app.coords.IntTriple;
import app.telralor.data.ViewUtils;
import database.ContentDatabase2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Schedules today's telralor reminder alarms and a rollover alarm at the next midnight.
 */
public final class AlarmScheduler {

    /**
     * Used for the system service, the database instance and every PendingIntent built here.
     */
    public final Context context;

    public AlarmScheduler(Context context) {
        super();
        this.context = context;
    }

    public void scheduleAllAlarms() {

        // Today's date as a triple, used below as year, month and day for the query.
        final IntTriple hirji = com.google.gson.internal.AppGlobals.jalaliToday();

        Calendar calendarMidnight = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        calendarMidnight.set(Calendar.MILLISECOND, 0);
        calendarMidnight.set(Calendar.SECOND, 0);
        calendarMidnight.set(Calendar.MINUTE, 59);
        // This is 23:59:00.000 today, so adding 60,000 ms below lands exactly on 00:00:00 of the
        // next day.
        calendarMidnight.set(Calendar.HOUR_OF_DAY, 23);
        // Request code 1 is reserved for this rollover alarm, which carries telralor id -1, type -1
        // and an empty time.
        setAlarm(1, calendarMidnight.getTimeInMillis() + 1000 * 60, -1, -1, "");

        long nowTime = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID())).getTimeInMillis();

        ArrayList<AlarmTelralor> listTelralor;
        // Opened before the helper check; if the helper is null the list stays empty and only the
        // rollover alarm is set.
        ContentDatabase2.getInstance(context).openDatabase();
        if (ViewUtils.getDatabaseHelper() != null) {
            // The three fields of hirji are matched against the year, month and day columns of
            // AlarmTelralor.
            int jYear = hirji.first;
            int jMonth = hirji.second;
            int jDay = hirji.third;
            String[] columns1 = {
                    "AlarmID", "telralorID", "year", "month", "day", "hour", "min"
                    , "type"
            };
            // The integers go straight into the WHERE clause, e.g. 1403, 2 and 9 give year=1403
            // and month=2 and day=9.
            String selection = "year=" + jYear + " and month=" + jMonth + " and day=" + jDay;
            Cursor cursor = ViewUtils.getDatabase().query("AlarmTelralor", columns1, selection, null, null, null, null);
            listTelralor = ViewUtils.readAlarms(cursor);
            cursor.close();
        } else {
            listTelralor = new ArrayList<>();
        }


        // Request code j + 2 keeps telralor alarms clear of code 1. cancelAllAlarms clears codes up
        // to 99 only, which covers the first 98 entries.
        for (int j = 0; j < listTelralor.size(); j++) {
            final int hour = listTelralor.get(j).hour;
            final int min = listTelralor.get(j).minute;
            Calendar calendarTemp = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
            calendarTemp.set(Calendar.MILLISECOND, 0);
            calendarTemp.set(Calendar.SECOND, 0);
            calendarTemp.set(Calendar.MINUTE, min);
            calendarTemp.set(Calendar.HOUR_OF_DAY, hour);

            long selectTime = calendarTemp.getTimeInMillis();
            // Only strictly later times qualify: a row at 08:30 is skipped when run at
            // 08:30:00.000 or after, so past rows get no alarm.
            if (nowTime < selectTime) {
                // The time extra is not zero-padded, so hour 7 and minute 5 become "7:5".
                setAlarm(j + 2, selectTime, listTelralor.get(j).telralorId, listTelralor.get(j).type, listTelralor.get(j).hour + ":" + listTelralor.get(j).minute);
            }
        }
    }

    public void cancelAllAlarms() {
        final Context context = this.context;
        // A null AlarmManager makes both this method and setAlarm do nothing.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // This intent has no extras but still matches the PendingIntents made by setAlarm,
            // because PendingIntent matching ignores extras.
            Intent intent = new Intent(context, AlarmTelralorManager.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);

            for (int i = 2; i < 100; i++) {
                PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                alarmManager.cancel(pendingIntent2);
            }
        }
    }

    /**
     * mode is both the request code and the Mode extra, so a second call with the same mode
     * replaces the earlier alarm and updates its extras through FLAG_UPDATE_CURRENT.
     */
    public void setAlarm(int mode, long timeInMillis, int TelralorId, int type, String time) {
        final Context context = this.context;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Intent intent = new Intent(context, AlarmTelralorManager.class);
            intent.putExtra("Mode", mode);
            intent.putExtra("telralorID", TelralorId);
            intent.putExtra("telralorType", type);
            intent.putExtra("time", time);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, mode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // From API 23 scheduling goes through ExactAlarms.schedule; older versions use set
            // with RTC_WAKEUP, a wall-clock time that wakes the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ExactAlarms.schedule(alarmManager, timeInMillis, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
            }
        }
    }
    
}
