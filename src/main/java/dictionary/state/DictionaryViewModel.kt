package dictionary.state

import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.dictionary.ui.activity.DicActivity
import com.prilavel.setting.pref.AppPreferences
import app.config4.GlobalFunction
import app.font2.FontLoader

/**
 * The activity is only used during construction and is not stored as a property.
 */
class DictionaryViewModel( activity: DicActivity) {
     val quranUnicode = FontLoader.getInstance(activity).getQuranUnicode()
     val quranDictionaryDao = ContentDatabase.getInstance(activity).quranDictionaryDao()
     val appConfig = GlobalFunction.getInstance()
     val prefs = AppPreferences.getInstance(activity)
}
