/*
 * Reads the personal telralor table on the device into TelralorModel objects and exposes its
 * helper database object. Construction repairs sure counts and creates the alarm and history
 * tables, so they exist before any read. getAllPersonalKhatms maps every row column by column,
 * while the single-id lookup is delegated and the statistics URL is built from the main API
 * config.
 */
package telralor.data

import android.database.Cursor
import app.api2.HablApiConfig
import app.di2.HiltBaseApplication
import app.telralor.data.HistoryDatabaseHelper
import app.telralor.data.PersonalTelralorDatabase
import app.telralor.data.ViewUtils
import app.chart.TelralorModel

/**
 * Local repository for the personal telralor database.
 */
class PersonalTelralorRepository(
    context: HiltBaseApplication,
    private val telralorModelDatabase: PersonalTelralorDatabase,
    viewUtils: ViewUtils,
    val dbHelper: HistoryDatabaseHelper
) {

    /** Personal_Telralor_tbl helpers. */
    val personalTable: PersonalTelralorDatabase get() = telralorModelDatabase
    /**
     * This is the same object as personalTable, because both getters return the constructor's
     * telralorModelDatabase.
     */
    val database: PersonalTelralorDatabase get() = telralorModelDatabase


    /**
     * On construction: fixSureCounts runs, then AlarmTelralor and history tables are created if
     * absent. A failure creating AlarmTelralor is silently dropped.
     */
    init {
        PersonalTelralorDatabase.fixSureCounts()
        if (ViewUtils.getDatabase() != null) {
            val db = ViewUtils.getDatabase()
            try {
                // Every alarm column defaults to 0, so a row inserted with only telralorID has zero
                // date, time and type.
                db.execSQL("create table if not exists AlarmTelralor ( AlarmID integer primary key autoincrement,telralorID integer  DEFAULT (0),year integer  DEFAULT (0),month integer  DEFAULT (0),day integer  DEFAULT (0),hour integer  DEFAULT (0),min integer  DEFAULT (0),type integer  DEFAULT (0) ) ")
            } catch (e: Exception) {
            }
        }
        // This runs even when ViewUtils has no database, unlike the alarm table step above it.
        HistoryDatabaseHelper.createHistoryTABLE()
    }

    /**
     * Returns every personal telralor, highest id first. Only a failure while opening or querying
     * yields an empty list; errors while reading rows propagate.
     */
    fun getAllPersonalKhatms(): ArrayList<TelralorModel> {
        // These are declared outside the try so the row loop after it can use them once the query
        // has succeeded.
        val cursor: Cursor
        val count: Int
        val list: ArrayList<TelralorModel>
        try {
            val database = PersonalTelralorDatabase.getDatabase()
            val columns = arrayOf(
                "id_kh_P",
                "title_P",
                "start_Date_P",
                "Session_Count_P",
                "type_telavat_P",
                "telavat_Count_P",
                "count_day_p",
                "days_P",
                "reminder_P",
                "time_reminder_P",
                "metting_base",
                "sure_s",
                "sure_e",
                "aye_s",
                "aye_e",
                "sure_c",
                "aye_c",
                "reminder_selected_index"
            )
            // There is no selection or grouping, so all rows come back with the newest id first
            // through id_kh_P DESC.
            cursor = database.query(
                "Personal_Telralor_tbl",
                columns,
                null,
                null,
                null,
                null,
                "id_kh_P DESC "
            )
            // The count is read inside the try, so a failure here also returns an empty list
            // instead of reaching the loop.
            count = cursor.count
            list = ArrayList(count)
        } catch (e: Exception) {
            return ArrayList()
        }
        // The loop is bounded by count, not by the result of moveToNext. With zero rows it does
        // nothing and an empty list is returned.
        cursor.moveToFirst()
        for (i in 0 until count) {
            val telralor = TelralorModel()
            telralor.id = cursor.getInt(cursor.getColumnIndexOrThrow("id_kh_P"))
            telralor.title = cursor.getString(cursor.getColumnIndexOrThrow("title_P"))
            // Appending "" turns a null start date into the text "null", because Kotlin's nullable
            // String plus writes null as that word. A non-null date stays unchanged.
            telralor.startDate = cursor.getString(cursor.getColumnIndexOrThrow("start_Date_P")) + ""
            telralor.sessionCount = cursor.getInt(cursor.getColumnIndexOrThrow("Session_Count_P"))
            telralor.telavatCount = cursor.getInt(cursor.getColumnIndexOrThrow("telavat_Count_P"))
            telralor.telavatType = cursor.getInt(cursor.getColumnIndexOrThrow("type_telavat_P"))
            telralor.reminder = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_P"))
            telralor.countDay = cursor.getInt(cursor.getColumnIndexOrThrow("count_day_p"))
            // Same conversion as startDate: a null reminder time becomes the text "null".
            telralor.reminderTime = cursor.getString(cursor.getColumnIndexOrThrow("time_reminder_P")) + ""
            telralor.mettingBase = cursor.getInt(cursor.getColumnIndexOrThrow("metting_base"))
            telralor.sureStart = cursor.getInt(cursor.getColumnIndexOrThrow("sure_s"))
            telralor.sureEnd = cursor.getInt(cursor.getColumnIndexOrThrow("sure_e"))
            telralor.ayeStart = cursor.getInt(cursor.getColumnIndexOrThrow("aye_s"))
            telralor.ayeEnd = cursor.getInt(cursor.getColumnIndexOrThrow("aye_e"))
            telralor.sureCount = cursor.getInt(cursor.getColumnIndexOrThrow("sure_c"))
            telralor.ayeCount = cursor.getInt(cursor.getColumnIndexOrThrow("aye_c"))
            telralor.reminderSelectedIndex = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_selected_index"))
            list.add(telralor)
            cursor.moveToNext()
        }
        // The cursor is closed only after every row has been copied, and the returned list holds
        // no reference to it.
        cursor.close()
        return list
    }

    /**
     * The group telralor statistics page on the main host, opened by AppLinkHandler.
     */
    fun getStatisticsAndInfoUrl(): String {
        // The relative path is appended directly to getBaseUrl with no separator added.
        return HablApiConfig.getInstance().getBaseUrl() + "Beldeno/statistics.php"
    }

    /**
     * Delegates the single-id lookup to PersonalTelralorDatabase.
     */
    fun getPersonalTelralor(telralorId: Int): TelralorModel {
        return PersonalTelralorDatabase.getPersonalTelralor(telralorId)
    }
}
