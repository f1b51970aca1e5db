package app.update

import android.content.Context
import com.prilavel.setting.pref.AppPreferences
import java.io.File

/**
 * Run once after an app update (StoragePathResolver.checkDirectoryUpdate): checks that the chosen
 * download folder can still be written. isUpdate tells the caller that the folder has to be chosen
 * again.
 */
class DirectoryUpdater(private val context: Context) {

    var isUpdate: Boolean = false

    fun update() {
        val dataPath = AppPreferences.getInstance(context).dataPath
        val directory = File(dataPath)
        isUpdate = dataPath.isNotEmpty() && !(directory.isDirectory && directory.canWrite())
    }
}
