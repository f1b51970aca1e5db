package app.util

import android.content.Context
import com.prilavel.setting.pref.AppPreferences

/**
 * Records that the stored settings are in the given scheme version (3: reading settings kept per
 * language by app.config2.ContentManager), so the move runs once.
 */
class SettingsMigration(private val context: Context, private val version: Int) {

    fun migrate() {
        val prefs = AppPreferences.getInstance(context).preferences
        if (prefs.getInt("settingsVersion", 0) < version) {
            prefs.edit().putInt("settingsVersion", version).apply()
        }
    }
}
