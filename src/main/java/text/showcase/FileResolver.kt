package text.showcase

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Shrinker-merged holder with two uses: the user's details saved with the settings (userName), and
 * the attachment picked for a support ticket. resolve copies the picked content into the app's
 * cache and reports message -1 with the file when it is within the size limit (megabytes),
 * message 1 when it is larger, and 2 when it cannot be read.
 */
class FileResolver() {

    @JvmField
    var userName: String? = null

    @JvmField
    var message: Int = -1

    @JvmField
    var file: File? = null

    private var context: Context? = null
    private var sizeLimitMb: Int = 0

    constructor(context: Context, sizeLimitMb: Int) : this() {
        this.context = context
        this.sizeLimitMb = sizeLimitMb
    }

    fun resolve(uri: Uri): FileResolver {
        val ctx = context ?: return apply { message = 2; file = null }
        val resolver = ctx.contentResolver
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
        var size = -1L
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex).substringAfterLast('/')
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
            }
        }
        val limit = sizeLimitMb * 1024L * 1024L
        if (size > limit && limit > 0) {
            message = 1
            file = null
            return this
        }
        val target = File(File(ctx.cacheDir, "attachments").apply { mkdirs() }, name)
        try {
            resolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return apply { message = 2; file = null }
        } catch (e: Exception) {
            e.printStackTrace()
            return apply { message = 2; file = null }
        }
        if (limit > 0 && target.length() > limit) {
            target.delete()
            message = 1
            file = null
            return this
        }
        message = -1
        file = target
        return this
    }
}
