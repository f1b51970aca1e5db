package app.quran

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.prilavel.core.database.room.ContentDatabase

/**
 * Plain text of an aye from the arabicVerseTable (sura, aya, verse) of the database it is given
 * (the quranDB.db content database). Used where an aye is shown as text: the HTML tafsir page and
 * the home-screen verse widget.
 */
class QuranTextProvider(val context: Context) {

    @JvmField
    var quranDatabase: SQLiteDatabase? = null

    var database: SQLiteDatabase?
        get() = quranDatabase
        set(value) {
            quranDatabase = value
        }

    /**
     * Opens, read-only, the content database Room copies from the quranDB.db asset ("quran_db")
     * on its first open; null when it cannot be opened.
     */
    fun openQuranDatabase(): SQLiteDatabase? {
        return try {
            val path = ContentDatabase.getInstance(context).openHelper.readableDatabase.path
            SQLiteDatabase.openDatabase(path!!, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The aye's text, or "" when there is no database or no such row. */
    fun getAyahText(sura: Int, aya: Int): String {
        val db = quranDatabase ?: return ""
        return try {
            db.rawQuery(
                "SELECT verse FROM arabicVerseTable WHERE sura = ? AND aya = ?",
                arrayOf(sura.toString(), aya.toString())
            ).use { cursor -> if (cursor.moveToFirst()) cursor.getString(0).orEmpty() else "" }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getAyeText(sura: Int, aya: Int): String = getAyahText(sura, aya)

    companion object {
        const val QURAN_DB_NAME = "quran_db"
    }
}
