package database

import app.content.dao.ContentResourceDao
import com.prilavel.MyApplication
import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.setting.pref.AppPreferences

/**
 * The content catalogue of the Room content database (ContentResource + titles) with the app
 * preferences that pick the language.
 */
class ContentInfoManager {
    val first: ContentResourceDao = ContentDatabase.getDatabase(MyApplication.getAppContext()).contentDao()
    val preferences: AppPreferences = AppPreferences.getInstance(MyApplication.getAppContext())
}
