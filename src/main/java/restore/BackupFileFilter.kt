package restore

import android.content.Context
import app.coords.IntTriple
import com.prilavel.hablolmatin.R
import java.io.File
import java.io.FilenameFilter

/**
 * Picks the backup files of the backup folder: with isBkf the database backups (.bkf), otherwise
 * the list backups (.bks). Backup names are "Manual_<year>_<month>_<day>_<hour>_<minute>" in the
 * app's (solar) calendar, whose month names the restore list shows.
 */
class BackupFileFilter(val context: Context) : FilenameFilter {

    var isBkf: Boolean = true

    val monthNames: Array<String> = context.resources.getStringArray(R.array.jalali_month_name)

    override fun accept(dir: File?, name: String): Boolean =
        name.endsWith(if (isBkf) ".bkf" else ".bks", ignoreCase = true)

    companion object {
        /** (year, month, day) from the name's parts, or null when they are not a date. */
        @JvmStatic
        fun parseDate(year: String, month: String, day: String): IntTriple? {
            val y = year.trim().toIntOrNull() ?: return null
            val m = month.trim().toIntOrNull() ?: return null
            val d = day.trim().toIntOrNull() ?: return null
            if (m !in 1..12 || d !in 1..31) return null
            return IntTriple(y, m, d)
        }
    }
}
