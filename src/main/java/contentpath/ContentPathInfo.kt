package contentpath

import android.content.Context
import com.prilavel.setting.pref.AppPreferences

/**
 * What the start-up storage check (home/ui/activity/ContentPathCheck) reads and where it reports:
 * the context, the stored paths (dataPath, sdUri) and a message sink.
 */
abstract class ContentPathInfo(val context: Context) {

    val preferences: AppPreferences
        get() = AppPreferences.getInstance(context)

    /** Shows a problem with the storage folder. */
    abstract fun showMessage(message: String)
}
