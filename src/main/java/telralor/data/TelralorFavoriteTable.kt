package telralor.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import app.di2.HiltBaseApplication
import app.network.ApiCaller
import app.telralor.data.HistoryDatabaseHelper
import app.telralor.data.TelralorUtils
import com.prilavel.telralor.data.model.telralorPages.ParticipateTelralorDetails

/**
 * Repository of the favourite group telralors: the TelralorFavorite table (lik and favor flags per
 * telralorId) and the server calls of the favourites list.
 */
class TelralorFavoriteTable(
    @JvmField val appDatabase: HistoryDatabaseHelper,
    @JvmField val database: TelralorUtils,
    application: HiltBaseApplication
) {

    init {
        // The table is created only when TelralorUtils has an open database. The history table below
        // is created either way.
        if (TelralorUtils.getDatabase() != null) {
            try {
                // "if not exists" makes repeated construction harmless. lik and favor start at 0
                // for each new row.
                TelralorUtils.getDatabase().execSQL("create table if not exists TelralorFavorite (id integer PRIMARY KEY AUTOINCREMENT," +
                        "lik integer DEFAULT 0," +
                        "favor integer DEFAULT 0," +
                        "telralorId int );")
            } catch (e: Exception) {
                // The exception is only printed, so construction still goes on to create the
                // history table.
                e.printStackTrace()
            }
        }
        HistoryDatabaseHelper.createHistoryTABLE()
    }

    fun getDatabase(): SQLiteDatabase = TelralorUtils.getDatabase()

    fun isLiked(telralorId: Int): Boolean = TelralorUtils.isLiked(telralorId)

    fun removeLike(telralorId: Int) = TelralorUtils.removeLike(telralorId)

    /**
     * A telralor without a row gets one with lik 1; an existing row gets lik 1.
     */
    fun addLike(telralorId: Int) {
        val values = ContentValues()
        values.put("lik", 1)
        val updated = getDatabase().update("TelralorFavorite", values, "telralorId=?", arrayOf(telralorId.toString()))
        if (updated == 0) {
            values.put("telralorId", telralorId)
            getDatabase().insert("TelralorFavorite", null, values)
        }
    }

    fun updateReadCount(idTelralor: Int, readCount: Int) = HistoryDatabaseHelper.updateReadCount(idTelralor, readCount)

    fun saveHistory(details: ParticipateTelralorDetails, readCountPage: Int) =
        HistoryDatabaseHelper.saveHistory(details, readCountPage)

    /** ids is "id~id~..." of the favourites of one page. */
    suspend fun getFavoriteTelralorList(ids: String) =
        ApiCaller.callApi(FavoriteTelralorFetchRequest(this, ids))

    suspend fun likeTelralor(telralorId: Int, status: Int) =
        ApiCaller.callApi(FavoriteLikeStatusRequest(this, telralorId, status))

    suspend fun sendParticipatePageCount(telralorId: Int, pageCount: Int) =
        ApiCaller.callApi(FavoriteParticipateRequest(this, telralorId, pageCount))
}
