package alarm;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.chart.AlarmTelralor;
import app.telralor.data.ViewUtils;

/**
 * Puts reading-plan reminders back into the AlarmTelralor table of the main database (used when an
 * upgrade moves them out of the old content database).
 */
public final class AlarmRestorer {
    private AlarmRestorer() {
    }

    public static void insertAlarms(List<AlarmTelralor> alarms) {
        if (alarms == null) {
            return;
        }
        SQLiteDatabase db = ViewUtils.getDatabase();
        for (AlarmTelralor alarm : alarms) {
            ContentValues values = new ContentValues();
            values.put("telralorID", alarm.telralorId);
            values.put("year", alarm.year);
            values.put("month", alarm.month);
            values.put("day", alarm.day);
            values.put("hour", alarm.hour);
            values.put("min", alarm.minute);
            values.put("type", alarm.type);
            db.insert("AlarmTelralor", null, values);
        }
    }
}
