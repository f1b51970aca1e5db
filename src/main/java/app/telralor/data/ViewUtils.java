package app.telralor.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.chart.AlarmTelralor;
import app.font.FontLoader;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import database.PrimaryDatabase;

/**
 * The AlarmTelralor table (telralor reminders) in the shared database of PrimaryDatabase, and a
 * few view and file helpers other screens share.
 */
public final class ViewUtils {

    private static final String TABLE_ALARM = "AlarmTelralor";
    private static final String INSERT_ALARM = "INSERT INTO " + TABLE_ALARM
            + " (telralorID,year,month,day,hour,min,type) VALUES (?,?,?,?,?,?,?)";

    private static ViewUtils instance;

    public static synchronized ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    /** The entries list of an enum, for its getEntries(). */
    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    /**
     * The folder backups are written to and read from (created when missing), or "" when there is
     * no storage to write to.
     */
    public static String getBackupDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        if (base == null) {
            return "";
        }
        File dir = new File(base, "backup");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    /** Gives every text view under view the app's light font. */
    public static void setTypeface(View view) {
        Typeface typeface = FontLoader.getIranSansLight();
        if (view == null || typeface == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i));
            }
        }
    }

    /** Readies a freshly inflated screen: its text views get the app's font. */
    public static void prepareView(View view) {
        setTypeface(view);
    }

    public static PrimaryDatabase getDatabaseHelper() {
        return PrimaryDatabase.getInstance();
    }

    public static SQLiteDatabase getDatabase() {
        return PrimaryDatabase.getInstance().openDatabase();
    }

    /**
     * Reads every row of the cursor (AlarmID, telralorID, year, month, day, hour, min, type);
     * columns missing from the projection stay 0.
     */
    public static ArrayList<AlarmTelralor> readAlarms(Cursor cursor) {
        ArrayList<AlarmTelralor> alarms = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) {
            return alarms;
        }
        do {
            AlarmTelralor alarm = new AlarmTelralor();
            alarm.id = intColumn(cursor, "AlarmID");
            alarm.telralorId = intColumn(cursor, "telralorID");
            alarm.year = intColumn(cursor, "year");
            alarm.month = intColumn(cursor, "month");
            alarm.day = intColumn(cursor, "day");
            alarm.hour = intColumn(cursor, "hour");
            alarm.minute = intColumn(cursor, "min");
            alarm.type = intColumn(cursor, "type");
            alarms.add(alarm);
        } while (cursor.moveToNext());
        return alarms;
    }

    private static int intColumn(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    /**
     * Inserts the rows built by SurahRangeHelper.insertValuesBatch: "(telralorID,year,month,day,hour,min,type)"
     * tuples joined by " , ". Each tuple is bound as parameters.
     */
    public static void insertValues(String rows) {
        SQLiteDatabase database = getDatabase();
        if (database == null || rows == null) {
            return;
        }
        SQLiteStatement statement = database.compileStatement(INSERT_ALARM);
        database.beginTransaction();
        try {
            for (String tuple : rows.split("\\)")) {
                String values = tuple.replace("(", "").trim();
                if (values.startsWith(",")) {
                    values = values.substring(1);
                }
                if (values.trim().isEmpty()) {
                    continue;
                }
                String[] parts = values.split(",");
                statement.clearBindings();
                for (int i = 0; i < 7; i++) {
                    long value = i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
                    statement.bindLong(i + 1, value);
                }
                statement.executeInsert();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.close();
        }
    }

    /**
     * Removes the session reminders (type 1) of a personal telralor.
     */
    public static void cancelAlarm(int telralorId) {
        SQLiteDatabase database = getDatabase();
        if (database != null) {
            database.delete(TABLE_ALARM, "telralorID=? and type=1", new String[]{String.valueOf(telralorId)});
        }
    }

    /**
     * Adds one reminder row; type 2 is a joined group telralor.
     */
    public void insertReminder(int telralorId, int year, int month, int day, int hour, int minute, int type) {
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return;
        }
        database.execSQL(INSERT_ALARM, new Object[]{telralorId, year, month, day, hour, minute, type});
    }

    /**
     * Removes the reminder of a joined group telralor (type 2).
     */
    public void deleteReminder(int telralorId) {
        SQLiteDatabase database = getDatabase();
        if (database != null) {
            database.delete(TABLE_ALARM, "telralorID=? and type=2", new String[]{String.valueOf(telralorId)});
        }
    }
}
