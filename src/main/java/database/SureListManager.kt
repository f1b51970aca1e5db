package database

import app.content.dao.SureDao
import com.prilavel.MyApplication
import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.setting.pref.AppPreferences

/**
 * The suras of the Room content database (Sure + titles) with the app preferences that pick the
 * language.
 */
class SureListManager {
    val sureDao: SureDao = ContentDatabase.getDatabase(MyApplication.getAppContext()).sureDao()
    val preferences: AppPreferences = AppPreferences.getInstance(MyApplication.getAppContext())
}
