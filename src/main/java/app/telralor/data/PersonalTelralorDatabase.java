/*
 * Keeps Personal_Telralor_tbl in step with its column list and reads and writes its rows.
 * fixSureCounts creates the table if absent, tries to add every defined column, and rewrites
 * current sure values above 114. getInstance and isReady both run it on every call.
 * getPersonalTelralor loads one row into a TelralorModel. updateSureAndAye saves a reading
 * position and tells TelralorManager when the final pair is reached.
 */
package app.telralor.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.animation.JozoHezbManager;
import app.chart.TelralorModel;
import database.PrimaryDatabase;

/**
 * Static helpers over Personal_Telralor_tbl, stored in the database owned by PrimaryDatabase.
 */
public final class PersonalTelralorDatabase {

    /**
     * Set by getInstance and cleared again whenever fixSureCounts reports false, so it can be null
     * after a failed call.
     */
    public static PersonalTelralorDatabase instance;

    private static final String TABLE_TELRALOR = "Personal_Telralor_tbl";
    private static final String TELRALOR_ID = "id_kh_P";
    private static final String TELRALOR_CURRENT_SURE = "sure_c";
    private static final String TELRALOR_CURRENT_AYE = "aye_c";

    /**
     * The context is not kept; the object holds no state and exists so callers can reach
     * updateSureAndAye.
     */
    public PersonalTelralorDatabase(Context context) {
    }

    /**
     * Synchronized on the class. The table check runs on each call, not only the first, and a
     * false result makes this method return null, so callers must check for null.
     */
    public static synchronized PersonalTelralorDatabase getInstance(Context c_activity) {

        if (instance == null) {
            instance = new PersonalTelralorDatabase(c_activity);
        }

        if (!fixSureCounts()) {
            instance = null;
        }

        return instance;

    }

    /**
     * True when the database is open and Personal_Telralor_tbl exists, so positions can be saved.
     */
    public static boolean isReady() {
        return fixSureCounts();
    }

    /**
     * Issues ALTER TABLE ADD for every definition. SQLite rejects a column that already exists,
     * and any rejected statement is printed and skipped, so the loop goes on and only columns
     * SQLite accepts are added.
     */
    public static void addMissingColumns(SQLiteDatabase database) {

        String[] sqlitTblHisColumns = getColumnDefinitions();

        for (String column : sqlitTblHisColumns) {
            try {
                String sql = "ALTER TABLE " + TABLE_TELRALOR + " ADD " + column;
                database.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static SQLiteDatabase getDatabase() {
        return PrimaryDatabase.getInstance().getDatabase();
    }

    /**
     * Because of "if not exists", an existing table keeps its old schema (new columns come from
     * addMissingColumns), and true is returned in that case too.
     */
    public static boolean createTable(SQLiteDatabase database) {
        StringBuilder builder = new StringBuilder();
        String[] columnDefinitions = getColumnDefinitions();
        // Joins all but the last definition with a trailing ", " and then appends the last, so
        // definitions a, b, c become "a, b, c".
        for (int i = 0, columnDefinitionsLength = columnDefinitions.length - 1; i < columnDefinitionsLength; i++) {
            builder.append(columnDefinitions[i]).append(", ");
        }

        builder.append(columnDefinitions[columnDefinitions.length - 1]);

        try {
            String query = "create table if not exists " + TABLE_TELRALOR
                    + " ("
                    + builder
                    + ");";

            database.execSQL(query);
            return true;
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    /**
     * The id is an int, so the WHERE clause holds only digits. No matching row gives null, and
     * only the first row is read.
     */
    public static TelralorModel getPersonalTelralor(int telralorId) {
        Cursor c = getDatabase().query(TABLE_TELRALOR, new String[]{TELRALOR_ID, "title_P",
                        "start_Date_P", "Session_Count_P", "type_telavat_P",
                        "telavat_Count_P", "count_day_p", "days_P",
                        "reminder_P", "time_reminder_P", "metting_base",
                        "sure_s", "sure_e", "aye_s", "aye_e",
                        TELRALOR_CURRENT_SURE, TELRALOR_CURRENT_AYE, "reminder_selected_index"},
                TELRALOR_ID + "=" + telralorId, null, null, null, null);
        c.moveToFirst();
        if (c.getCount() == 0) {
            c.close();
            return null;
        }
        TelralorModel telralorModel = new TelralorModel();
        telralorModel.telralorId = c.getInt(c.getColumnIndexOrThrow(TELRALOR_ID));
        telralorModel.telralorTitle = c.getString(c.getColumnIndexOrThrow("title_P"));
        // Appending "" turns a NULL column, which getString returns as null, into the text "null";
        // time_reminder_P has no NOT NULL rule, so it can come back that way.
        telralorModel.telralorStartDate = c.getString(c.getColumnIndexOrThrow("start_Date_P")) + "";
        telralorModel.telralorSessionCount = c.getInt(c.getColumnIndexOrThrow("Session_Count_P"));
        telralorModel.telralorTelavatCount = c.getInt(c.getColumnIndexOrThrow("telavat_Count_P"));
        telralorModel.telralorTypeTelavat = c.getInt(c.getColumnIndexOrThrow("type_telavat_P"));
        telralorModel.telralorReminderActive = c.getInt(c.getColumnIndexOrThrow("reminder_P"));
        telralorModel.telralorDayCount = c.getInt(c.getColumnIndexOrThrow("count_day_p"));
        telralorModel.telralorReminderTime = c.getString(c.getColumnIndexOrThrow("time_reminder_P")) + "";
        telralorModel.telralorReminderBase = c.getInt(c.getColumnIndexOrThrow("metting_base"));
        telralorModel.telralorStartSure = c.getInt(c.getColumnIndexOrThrow("sure_s"));
        telralorModel.telralorEndSure = c.getInt(c.getColumnIndexOrThrow("sure_e"));
        telralorModel.telralorStartAye = c.getInt(c.getColumnIndexOrThrow("aye_s"));
        telralorModel.telralorEndAye = c.getInt(c.getColumnIndexOrThrow("aye_e"));
        telralorModel.telralorCurrentSure = c.getInt(c.getColumnIndexOrThrow(TELRALOR_CURRENT_SURE));
        telralorModel.telralorCurrentAye = c.getInt(c.getColumnIndexOrThrow(TELRALOR_CURRENT_AYE));
        telralorModel.telralorSelectedIndex = c.getInt(c.getColumnIndexOrThrow("reminder_selected_index"));
        c.moveToNext();
        c.close();
        return telralorModel;
    }

    /**
     * The same list feeds both createTable and addMissingColumns, and a new array is returned each
     * call. The defaults span sure 1 aye 1 up to sure 114 aye 6.
     */
    public static String[] getColumnDefinitions() {
        return new String[]{
                "id_kh_P INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
                "title_P TEXT NOT NULL",
                "start_Date_P TEXT NOT NULL",
                "Session_Count_P INTEGER NOT NULL DEFAULT 0",
                "type_telavat_P INTEGER NOT NULL DEFAULT 0",
                "telavat_Count_P INTEGER NOT NULL DEFAULT 0",
                "days_P TEXT",
                "count_day_p INTEGER NOT NULL DEFAULT 1",
                "sure_c INTEGER NOT NULL DEFAULT 1",
                "aye_c INTEGER NOT NULL DEFAULT 1",
                "sure_s INTEGER NOT NULL DEFAULT 1",
                "sure_e INTEGER NOT NULL DEFAULT 114",
                "aye_s INTEGER NOT NULL DEFAULT 1",
                "reminder_selected_index INTEGER NOT NULL DEFAULT 0",
                "aye_e INTEGER NOT NULL DEFAULT 6",
                "reminder_P INTEGER NOT NULL DEFAULT 0",
                "time_reminder_P  TEXT",
                "metting_base INTEGER NOT NULL DEFAULT 0"
        };
    }

    /**
     * A null db falls back to getDatabase(). Any exception, such as a missing table, leaves the
     * count at 0.
     */
    public static int countPersonalKhatms(SQLiteDatabase db) {

        int size = 0;

        String[] strWhereColumn = {TELRALOR_ID};

        try {
            Cursor cursorHisId;
            if (db == null) {
                cursorHisId = getDatabase().query(TABLE_TELRALOR, strWhereColumn, null, null, null, null, null);
                size = cursorHisId.getCount();
            } else {
                cursorHisId = db.query(TABLE_TELRALOR, strWhereColumn, null, null, null, null, null);
                size = cursorHisId.getCount();
            }
            cursorHisId.close();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return size;
    }

    /**
     * Returns false only when there is no database or createTable fails; the outcome of the sure
     * repair below does not change the result.
     */
    public static boolean fixSureCounts() {

        if (getDatabase() == null)
            return false;
        boolean created = createTable(getDatabase());

        addMissingColumns(getDatabase());
        String strWhereColumn = null;
        String[] strColumn = null;

        try {
            strWhereColumn = TELRALOR_ID;
            strColumn = new String[]{strWhereColumn, TELRALOR_CURRENT_SURE};
            // The WHERE clause already limits rows to sure_c above 114, so the check inside the
            // loop repeats that filter.
            Cursor cursor = getDatabase().query(TABLE_TELRALOR, strColumn, TELRALOR_CURRENT_SURE + " > 114 ", null, null, null, null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(strWhereColumn));
                int sureCur = cursor.getInt(cursor.getColumnIndexOrThrow(TELRALOR_CURRENT_SURE));
                // a stored value above 114 is converted back to its sure number
                if (sureCur > 114) {

                    // Takes the first element of the array that getSureFromAya returns and writes
                    // it back to the same row by its id.
                    sureCur = JozoHezbManager.getInstance().getSureFromAya(sureCur)[0];
                    String strSql = "UPDATE " + TABLE_TELRALOR
                            + " SET "
                            + " " + TELRALOR_CURRENT_SURE + "=" + sureCur
                            + "  WHERE " + TELRALOR_ID + "=" + id
                            + " " + ";";
                    getDatabase().execSQL(strSql);
                }

                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception e) {
            // A failure stops the repair at the current row and leaves later rows unchanged, and
            // the result still reflects only table creation.
            e.printStackTrace();
            return created;
        }
        return created;
    }

    /**
     * Both values are ints joined straight into the statement. Errors from execSQL are not caught
     * here and reach the caller, and the statement is also printed to standard output.
     */
    public void updateSureAndAye(int telralorId, int surah, int aye) {
        String strSql = "UPDATE " + TABLE_TELRALOR
                + " SET "
                + " " + TELRALOR_CURRENT_SURE + "=" + surah + "," + TELRALOR_CURRENT_AYE + "=" + aye
                + "  WHERE " + TELRALOR_ID + "=" + telralorId
                + " " + ";";

        System.out.println(" strSql" + strSql);

        getDatabase().execSQL(strSql);

        // the last aye of the last sure ends the telralor
        if (surah == 114 && aye == 6) {
            // The check uses the fixed pair 114 and 6, the same values as the sure_e and aye_e
            // defaults. A failing completion handler is only printed, and the position saved above
            // stays.
            try {
                TelralorManager.getInstance().onTelralorCompleted(telralorId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
