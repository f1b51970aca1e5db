package dictionary.state

import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.dictionary.ui.activity.DicActivity
import com.prilavel.setting.pref.AppPreferences
import app.config4.GlobalFunction
import app.font2.FontLoader
import dictionary.QuranDictionaryTranslate

/**
 * The activity is only used during construction and is not stored as a property.
 */
class DictionaryViewModel( activity: DicActivity) {
     val quranUnicode = FontLoader.getInstance(activity).getQuranUnicode()
     val quranDictionaryDao = ContentDatabase.getDatabase(activity).quranDictionaryDao()
     val appConfig = GlobalFunction.getInstance()
     val prefs = AppPreferences.getInstance(activity)

    /** The word row (Arabic glyph bytes and its meaning) in the app language. */
    fun getQuranDicRecord(id: Int): QuranDictionaryTranslate =
        quranDictionaryDao.findWordById(id, prefs.getAppLanguage())

    /** Code point drawn for one stored glyph byte of a dictionary word (the font's glyph table). */
    fun getSuraOrder(glyph: Byte): Int = quranUnicode[glyph.toInt() and 0xFF]
}
