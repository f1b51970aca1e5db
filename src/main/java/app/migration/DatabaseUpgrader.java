/*
 * Upgrades the app's SQLite databases and one stored file, given the schema version passed in as
 * currentDbVersion. upgrade runs its steps in a fixed order: it moves the mth.ll file below
 * version 37, adds missing news columns, and moves alarms at 32 or below. It then snapshots
 * registe_tbl, deletes and reopens the content database, writes the app's versionCode and restores
 * the snapshot. Last, it checks installed content and storage folders, adds personal columns below
 * 46 and fills missing news languages. registerEntries carries the snapshot across the file
 * deletion, and upgradeHistoryTable is a separate static step that adds history columns below
 * version 50.
 */
package app.migration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.prilavel.MyApplication;
import com.prilavel.setting.pref.AppPreferences;

import java.io.File;
import java.util.ArrayList;

import alarm.AlarmRestorer;
import app.config3.AppConfigDefaultsEntity;
import app.config2.AppConfigRepository;
import app.config4.DataFolders;
import app.config4.GlobalFunction;
import app.db.NewsTable;
import app.file.FileUtils;
import app.telralor.data.HistoryDatabaseHelper;
import app.telralor.data.PersonalTelralorDatabase;
import app.telralor.data.ViewUtils;
import app.sentry.ScopeHolder;
import app.storage.ContentStore;
import database.ContentDatabase2;
import database.PrimaryDatabase;
import payment.PaymentWrapper;

public final class DatabaseUpgrader {

    /**
     * Rows of registe_tbl captured before the content database file is deleted. Each ScopeHolder
     * carries imei in options, Register_Id in sentryId and Equation in propagationContext, all as
     * plain strings.
     */
    public ScopeHolder[] registerEntries;

    public static void upgradeHistoryTable(int currentDbVersion) {
        if (currentDbVersion < 50) {
            HistoryDatabaseHelper helper;
            // Creates the HistoryDatabaseHelper singleton on demand, then clears it again when
            // ViewUtils.getDatabase() returns null, so helper is null in that case.
            synchronized (HistoryDatabaseHelper.class) {
                if (HistoryDatabaseHelper.sInstance == null) {
                    HistoryDatabaseHelper.sInstance = new HistoryDatabaseHelper();
                }
                if (ViewUtils.getDatabase() == null) {
                    HistoryDatabaseHelper.sInstance = null;
                }
                helper = HistoryDatabaseHelper.sInstance;
            }
            // fails when the history database could not be opened
            helper.getClass();
            String[] columns = {"id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL", "idTelralor integer not null",
                    "titleTelralor text not null", "spage text not null", "epage text not null",
                    "status integer  DEFAULT (0)", "reminder_G INTEGER NOT NULL DEFAULT(0)", "time_reminder_G TEXT",
                    "read_count_page integer  DEFAULT (-1)", "start_Date_G TEXT"};
            // Each column gets its own ALTER TABLE inside its own try. A column that already
            // exists makes only that statement throw and be logged, and the rest of the ten are
            // still tried.
            for (int index = 0; index < 10; index++) {
                String column = columns[index];
                try {
                    String sql = "ALTER TABLE TABALE_HISTORY ADD " + column;
                    Log.i("TAG", "addNewColumnOnUpdateVersion: " + sql);
                    ViewUtils.getDatabase().execSQL(sql);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void upgrade(Context context, int currentDbVersion) {
        // Fallback versionCode that is written to the version table when the package lookup below
        // throws.
        int version = 1;

        if (currentDbVersion < 37) {
            File appStorageDir = FileUtils.getAppStorageDir(context);
            if (appStorageDir != null) {
                String oldKeyAlias = appStorageDir.getPath() + File.separator + "mth.ll";
                File oldEncryptedFile = new File(oldKeyAlias);
                if (oldEncryptedFile.exists()) {
                    // The file is copied into files directory 2 under the same name. The old file
                    // is deleted only when the copy reports success, so a failed copy leaves the
                    // original in place.
                    String newStoragePath = FileUtils.getFilesDirectory(MyApplication.getAppContext(), 2).getPath() + File.separator + "mth.ll";
                    // close the database until no open handle is left
                    while (true) {
                        SQLiteDatabase db = PrimaryDatabase.getInstance().database;
                        // A null handle counts as closed, so the loop also ends when the database
                        // was never opened.
                        if (db != null ? !db.isOpen() : true) {
                            break;
                        }
                        PrimaryDatabase.getInstance().close();
                    }
                    if (FileUtils.copyFileByPath(oldKeyAlias, newStoragePath)) {
                        oldEncryptedFile.delete();
                    }
                    PrimaryDatabase.getInstance().openDatabase();
                }
            }
        }
        // Missing news table columns are added on every upgrade, whatever the old version.
        SQLiteDatabase newsDatabase = PrimaryDatabase.getInstance().openDatabase();
        NewsTable.getInstance().getClass();
        NewsTable.addMissingColumns(newsDatabase);

        String SQL_CREATE_TBL_ALARM;

        Cursor cursor;

        // At version 32 or below, alarms kept in the content database's AlarmTelralor table are
        // moved into the ViewUtils database. Any exception aborts the rest of this block and is
        // only logged, so the content table is dropped at the end only when every earlier step
        // succeeded.
        if (currentDbVersion <= 32) {
            try {
                SQLiteDatabase contentDatabase = ContentDatabase2.getInstance(context).openDatabase();

                ViewUtils.getInstance().getClass();
                SQL_CREATE_TBL_ALARM = "create table if not exists AlarmTelralor ( " +
                        "AlarmID integer primary key autoincrement," +
                        "telralorID integer  DEFAULT (0)," +
                        "year integer  DEFAULT (0)," +
                        "month integer  DEFAULT (0)," +
                        "day integer  DEFAULT (0)," +
                        "hour integer  DEFAULT (0)," +
                        "min integer  DEFAULT (0)," +
                        "type integer  DEFAULT (0) ) ";
                try {
                    // Creating the table first lets the select below succeed even when the table
                    // never existed; readAlarms then yields an empty list and nothing is moved.
                    contentDatabase.execSQL(SQL_CREATE_TBL_ALARM);
                } catch (Exception ignored) {
                }
                cursor = contentDatabase.rawQuery("Select * from AlarmTelralor", null);
                ArrayList reminders = ViewUtils.readAlarms(cursor);
                cursor.close();

                if (!reminders.isEmpty()) {

                    // The target table is dropped and recreated empty before the read alarms are
                    // inserted, so no earlier rows in that table survive.
                    ViewUtils.getDatabase().execSQL("DROP TABLE IF EXISTS AlarmTelralor");

                    SQLiteDatabase alarmDatabase = ViewUtils.getDatabase();
                    SQL_CREATE_TBL_ALARM = "create table if not exists AlarmTelralor ( " +
                            "AlarmID integer primary key autoincrement," +
                            "telralorID integer  DEFAULT (0)," +
                            "year integer  DEFAULT (0)," +
                            "month integer  DEFAULT (0)," +
                            "day integer  DEFAULT (0)," +
                            "hour integer  DEFAULT (0)," +
                            "min integer  DEFAULT (0)," +
                            "type integer  DEFAULT (0) ) ";
                    try {
                        alarmDatabase.execSQL(SQL_CREATE_TBL_ALARM);
                    } catch (Exception ignored) {
                    }
                    AlarmRestorer.insertAlarms(reminders);
                    GlobalFunction.getInstance().getClass();
                    // Rescheduling runs only when at least one alarm was read and reinserted.
                    GlobalFunction.rescheduleAlarms(context);
                }
                contentDatabase.execSQL("DROP TABLE IF EXISTS AlarmTelralor");

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }


        SQLiteDatabase database2 = ContentDatabase2.getInstance(context).openDatabase();

        SQL_CREATE_TBL_ALARM = "create table if not exists registe_tbl ("
                + "id integer primary key autoincrement,"
                + "imei text not null,"
                + "Register_Id text default null,"
                + "Equation  text default null)";

        database2.execSQL(SQL_CREATE_TBL_ALARM);

        cursor = database2.query("registe_tbl", new String[]
                        {"imei", "Register_Id", "Equation"},
                null,
                null,
                null,
                null,
                "id DESC");

        // Rows are read newest first. A null Register_Id or Equation is kept as null.
        ScopeHolder[] registerArr = new ScopeHolder[cursor.getCount()];

        int i = 0;
        // The loop is bounded by the array length, which equals the cursor count, not by the
        // result of moveToNext. An empty table gives a zero-length array and no iterations.
        for (cursor.moveToFirst(); i < registerArr.length; cursor.moveToNext()) {
            registerArr[i] = new ScopeHolder(0);
            registerArr[i].options = cursor.getString(cursor.getColumnIndexOrThrow("imei"));
            registerArr[i].sentryId = cursor.getString(cursor.getColumnIndexOrThrow("Register_Id"));
            registerArr[i].propagationContext = cursor.getString(cursor.getColumnIndexOrThrow("Equation"));

            i++;
        }
        cursor.close();
        this.registerEntries = registerArr;


        // Closes the content database until its handle is null or closed, deletes the file at
        // dbPath and opens it again, so openDatabase starts with no file at that path. registe_tbl
        // survives only through the snapshot taken above.
        while (true) {
            SQLiteDatabase openDatabase = ContentDatabase2.getInstance(context).database;
            if (openDatabase != null ? !openDatabase.isOpen() : true) {
                break;
            }
            ContentDatabase2.getInstance(context).close();
        }
        File file2 = new File(ContentDatabase2.getInstance(context).dbPath);
        if (file2.exists()) {
            file2.delete();
        }
        ContentDatabase2.getInstance(context).openDatabase();


        String packageName = context.getPackageName();

        try {
            // versionCode of the installed package; if the lookup fails, version stays 1.
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }


        PaymentWrapper freeDatabaseInstance;
        // Under the class lock, this creates the PaymentWrapper singleton if needed and gives it
        // the freshly opened content database as payload. When that payload comes back null, the
        // singleton is cleared again.
        synchronized (PaymentWrapper.class) {
            if (PaymentWrapper.instance == null) {
                PaymentWrapper.instance = new PaymentWrapper(0);
            }
            PaymentWrapper current = PaymentWrapper.instance;
            current.setPayload(ContentDatabase2.getInstance(context).openDatabase());
            if (current.getPayload() == null) {
                PaymentWrapper.instance = null;
            }
            freeDatabaseInstance = PaymentWrapper.instance;
        }
        String[] whereArgs = new String[0];
        ContentValues versionValues = new ContentValues();
        // The versionCode goes into the ver column of the version table in the recreated database.
        versionValues.put("ver", Integer.valueOf(version));
        ((SQLiteDatabase) freeDatabaseInstance.getPayload()).update("version", versionValues, "", whereArgs);


        // The recreated database needs registe_tbl again before the snapshot rows are reinserted.
        database2 = ContentDatabase2.getInstance(context).openDatabase();
        SQL_CREATE_TBL_ALARM = "create table if not exists registe_tbl ("
                + "id integer primary key autoincrement,"
                + "imei text not null,"
                + "Register_Id text default null,"
                + "Equation  text default null)";

        database2.execSQL(SQL_CREATE_TBL_ALARM);


        // Rows are inserted in snapshot order, newest first, and receive fresh autoincrement ids.
        // For old ids 1, 2 and 3 read as 3, 2, 1, old row 3 becomes id 1 and old row 1 becomes id
        // 3.
        for (ScopeHolder scopeHolder : this.registerEntries) {
            String imei = (String) scopeHolder.options;
            String registerId = (String) scopeHolder.sentryId;
            String equation = (String) scopeHolder.propagationContext;

            ContentValues contentValues = new ContentValues();
            contentValues.put("imei", imei);
            contentValues.put("Register_Id", registerId);
            contentValues.put("Equation", equation);
            database2.insert("registe_tbl", null, contentValues);
        }

        ContentStore contentStore = ContentStore.getInstance(context);
        // For each stored defaults entity, this passes its current translation, the number 2 and
        // the content store to FileUtils.isContentInstalled.
        for (AppConfigDefaultsEntity entity : AppConfigRepository.getInstance().getDefaultsDao().getAllDefaults()) {
            FileUtils.isContentInstalled(entity.getCurrentTranslate(), 2, contentStore, context);
        }
        new DataFolders(context).prepareStorage();

        // Below version 46, adds Personal_Telralor_tbl columns one at a time; getNewColumns must
        // supply at least 18 entries.
        if (currentDbVersion < 46) {
            PersonalTelralorDatabase.getInstance(context).getClass();
            String[] columnNames = PersonalTelralorDatabase.getColumnDefinitions();

            SQL_CREATE_TBL_ALARM = "Personal_Telralor_tbl";

            // Eighteen definitions are applied one ALTER TABLE at a time, each in its own try. A
            // column that already exists fails alone and the rest are still added.
            for (int index = 0; index < 18; index++) {
                String sqlClause = columnNames[index];

                try {

                    String sql = "ALTER TABLE " + SQL_CREATE_TBL_ALARM + " ADD " + sqlClause;

                    PersonalTelralorDatabase.getDatabase().execSQL(sql);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }

        // Missing news columns are checked again on the primary database, reopened here after the
        // content database work.
        SQLiteDatabase database = PrimaryDatabase.getInstance().openDatabase();
        NewsTable.getInstance().getClass();
        NewsTable.addMissingColumns(database);

        // News rows with a NULL language take the current app language, passed as a bound
        // argument. Rows that already have a language are left as they are, and an SQLException is
        // only logged.
        String language = AppPreferences.getInstance(context).getAppLanguage();
        try {
            database.execSQL("UPDATE TABALE_NEWS SET  language = ? WHERE  language is NULL ", new Object[]{language});
        } catch (SQLException e7) {
            e7.printStackTrace();
        }
    }
}
