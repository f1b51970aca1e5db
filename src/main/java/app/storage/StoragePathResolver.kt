/*
 * Works out the root directory for content files and decides when stored directory data needs
 * refreshing. resolveDirectory picks the app's own files folder when FontConfig.isFontEnabled is
 * on. Otherwise it uses a user-chosen path from preferences, and when none is set it starts a
 * directory picker and returns an empty string. getDirectoryFor and getDownloadPath build on it,
 * while checkDirectoryUpdate runs DirectoryUpdater once for each time its preference flag is set.
 */
package app.storage

import android.content.Context
import android.os.Build
import android.os.Environment
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.directory.SelectDirectoryLauncher
import directorybus.DirectoryObservable
import app.file.FileUtils
import app.permission.request.PermissionChecker
import io.reactivex.rxjava3.disposables.Disposable
import app.update.DirectoryUpdater
import com.prilavel.MyApplication
import com.prilavel.setting.pref.AppPreferences
import java.io.File

class StoragePathResolver {

    /**
     * Subscription to DirectoryObservable made while the picker is launched; each call disposes
     * the previous one, so at most one is held.
     */
    var downloader: Disposable? = null

    /**
     * Returns an empty string whenever no usable directory is known yet: storage permission is
     * missing, or no path is stored and the picker has been started.
     */
    fun resolveDirectory(ctx: Context): String {
        return if (FontConfig.isFontEnabled) {
            FileUtils.getFilesDirectory(ctx, 1)!!.absolutePath + File.separator + "HablolMatin_Data"
        } else {
            // On Android 11 and later, all-files access also counts as permission; before that,
            // the write permission alone decides.
            val needPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionChecker.isAnyPermissionMissing(
                    ctx, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                ) &&
                        !Environment.isExternalStorageManager()
            } else {
                PermissionChecker.isAnyPermissionMissing(
                    ctx, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                )
            }
            if (needPermission) {
                return ""
            }
            val selectedPath = AppPreferences.getInstance(ctx).dataPath
            if (selectedPath.isNotEmpty()) {
                return selectedPath
            }
            downloader?.dispose()
            // The listener disposes itself on its first event and calls resolveDirectory again
            // only when the event index is 1500.
            downloader = DirectoryObservable.getInstance().subscribe { asFlow ->
                downloader?.dispose()
                if (asFlow.index == 1500) {
                    resolveDirectory(ctx)
                }
            }
            val selectDirectoryLauncher = SelectDirectoryLauncher()
            selectDirectoryLauncher.context = ctx
            selectDirectoryLauncher.action = "searchAndSelectDirect"
            selectDirectoryLauncher.startSelectDirectory()
            return ""
        }
    }

    /**
     * Only the current translation of type 2 is pinned to the app files folder; every other item
     * follows resolveDirectory and so the font flag.
     */
    fun getDirectoryFor(context: Context, type: Int, id: Int): String {
        return if (2 != type || AppConfigRepository.holder.instance.getDefaultConfig().currentTranslate != id) {
            resolveDirectory(context)
        } else {
            FileUtils.getFilesDirectory(context, 1)!!.absolutePath + File.separator + "HablolMatin_Data"
        }
    }

    fun getDownloadPath(context: Context): String {
        val dataPath =
            AppPreferences.getInstance(context).preferences.getString("downloadpath", "")
        // Resolved only when no download path is stored, so the picker is not started
        // otherwise.
        val currentPath by lazy { resolveDirectory(context) }
        return if (dataPath.isNullOrEmpty()) {
            currentPath
        } else {
            dataPath
        }
    }

    companion object {

        @JvmStatic
        fun checkDirectoryUpdate(context: Context, currentDir: String): Boolean {
            var isExists = false
            if (currentDir.isNotEmpty()) {
                try {
                    val dirFile = File(currentDir)
                    isExists = dirFile.exists()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (!isExists) {
                AppPreferences.getInstance(MyApplication.getAppContext()).preferences.edit()
                    .putBoolean("updateDirectoryKey", false).apply()
                return true
            }

            val updateRequired = AppPreferences.getInstance(MyApplication.getAppContext()).preferences.getBoolean(
                "updateDirectoryKey", false
            )
            if (updateRequired) {
                AppPreferences.getInstance(MyApplication.getAppContext()).preferences.edit().putBoolean("updateDirectoryKey", false)
                    .apply()
                val updater = DirectoryUpdater(context)
                updater.update()
                return updater.isUpdate
            }

            return false
        }
    }
}
