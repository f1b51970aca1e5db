package ec

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.prilavel.setting.pref.AppPreferences
import java.io.File

/**
 * Tells whether the app may write into a folder, and takes the answer of the system's folder
 * picker (SD-card access) when the user grants it.
 *
 * Status codes: 1 writable, 2 the storage is not there (no SD card / not mounted), 3 storage
 * permission not granted, 5 the folder is on a removable card that needs the user's grant.
 */
class FileChecksum(val context: Context) {

    fun getStatus(path: String?): Int {
        if (path.isNullOrEmpty()) return STATUS_NOT_AVAILABLE
        val file = File(path)
        val internal = listOfNotNull(context.filesDir?.parentFile, context.getExternalFilesDir(null)?.parentFile)
        if (internal.any { file.absolutePath.startsWith(it.absolutePath) }) {
            return if (file.exists() || file.mkdirs()) STATUS_WRITABLE else STATUS_NOT_AVAILABLE
        }
        val primary = Environment.getExternalStorageDirectory()
        if (primary != null && file.absolutePath.startsWith(primary.absolutePath)) {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return STATUS_NOT_AVAILABLE
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(
                    context, "android.permission.WRITE_EXTERNAL_STORAGE"
                ) != PackageManager.PERMISSION_GRANTED
            ) return STATUS_NOT_GRANTED
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) return STATUS_NOT_GRANTED
            return STATUS_WRITABLE
        }
        // A removable card: its root must be there, and the user must have granted the folder.
        var root: File? = file
        while (root != null && !root.exists()) root = root.parentFile
        if (root == null || !root.canRead()) return STATUS_NOT_AVAILABLE
        val sdUri = AppPreferences.getInstance(context).sdUri
        if (sdUri.isNullOrEmpty()) return STATUS_NEEDS_GRANT
        val granted = context.contentResolver.persistedUriPermissions.any {
            it.uri.toString() == sdUri && it.isWritePermission
        }
        return if (granted) STATUS_WRITABLE else STATUS_NEEDS_GRANT
    }

    /** The status of an existing folder, see getStatus. */
    fun checkFile(path: String?): Int = getStatus(path)

    /**
     * Takes the folder picker's answer for path: keeps the grant and stores the folder's uri as
     * sdUri. True when the user granted a folder.
     */
    fun handleResult(path: String?, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return false
        try {
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: SecurityException) {
            e.printStackTrace()
            return false
        }
        AppPreferences.getInstance(context).sdUri = uri.toString()
        return true
    }

    fun handleActivityResult(path: String?, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        handleResult(path, requestCode, resultCode, data)

    companion object {
        const val STATUS_WRITABLE = 1
        const val STATUS_NOT_AVAILABLE = 2
        const val STATUS_NOT_GRANTED = 3
        const val STATUS_NEEDS_GRANT = 5
    }
}
