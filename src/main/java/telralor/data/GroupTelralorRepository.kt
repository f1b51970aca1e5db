/*
 * Supplies group telralor code with its remote service and keeps a local favorite flag per
 * telralor. Construction makes sure the history and TelralorFavorite tables exist, and after that
 * markFavorite and unmarkFavorite switch the favor column of a telralor's row.
 */
package telralor.data

import app.api2.HablApiConfig
import app.chart.TelralorModel
import app.di2.HiltBaseApplication
import app.telralor.data.HistoryDatabaseHelper
import app.telralor.data.TelralorUtils

/**
 * Repository for group telralor operations.
 */
class GroupTelralorRepository(
    private val dbHelper: HistoryDatabaseHelper,
    val favoriteTable: TelralorUtils,
    context: HiltBaseApplication
) {

    /**
     * Each call returns HablApiConfig.getInstance(), which the group request classes use to build
     * their services.
     */
    fun getRemoteService(): HablApiConfig {
        return HablApiConfig.getInstance()
    }

    fun isFavorite(telralorId: Int): Boolean = TelralorUtils.isFavorite(telralorId)

    /**
     * The non-null assertion throws NullPointerException when no history row matches the id.
     */
    fun getHistory(id: Int): TelralorModel = HistoryDatabaseHelper.getHistoryById(id)!!

    /**
     * Creates the history and TelralorFavorite tables before any favorite read or write.
     */
    init {
        HistoryDatabaseHelper.createHistoryTABLE()
        // Without an open database the favorite table is not created, and a failure while creating
        // it is only printed.
        if (TelralorUtils.getDatabase() != null) {
            try {
                val db = TelralorUtils.getDatabase()
                db.execSQL("create table if not exists TelralorFavorite (id integer PRIMARY KEY AUTOINCREMENT,lik integer DEFAULT 0,favor integer DEFAULT 0,telralorId int );")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A telralor without a row gets one with favor 1 and lik left at its default 0.
     */
    fun markFavorite(telralorId: Int) {
        // Only existence matters, so the query selects a constant and reads the row count.
        val cursor = TelralorUtils.getDatabase().rawQuery("Select 1 from TelralorFavorite where telralorId=?", arrayOf(telralorId.toString()))
        val hasRow = cursor.count > 0
        cursor.close()
        if (!hasRow) {
            // No record, insert new one
            val values = android.content.ContentValues()
            values.put("telralorId", telralorId)
            values.put("favor", "1")
            TelralorUtils.getDatabase().insert("TelralorFavorite", null, values)
        } else {
            // This updates only rows still at favor 0, so an already-favorite row with favor 1
            // stays as it is.
            val where = "telralorId=" + telralorId + " and favor=0"
            val values = android.content.ContentValues()
            values.put("favor", "1")
            TelralorUtils.getDatabase().update("TelralorFavorite", values, where, null)
        }
    }

    fun unmarkFavorite(telralorId: Int) {
        // Only rows with favor 1 are reset. The lik column is never touched, and a telralor with
        // no row stays without one.
        val where = "telralorId=" + telralorId + " and favor=1"
        val values = android.content.ContentValues()
        values.put("favor", 0)
        TelralorUtils.getDatabase().update("TelralorFavorite", values, where, null)
    }
}
