package quranview

import android.content.Context
import app.storage.ContentStore
import app.storage.StoragePathResolver
import app.text.TafsirTextReader
import app.util.data.IndexedIntBuffer

/**
 * Page index of a downloaded tafsir (type 3) or translation (type 2) in the SQLite form: for a
 * sura, the ayes grouped by the content row they share, one page per group (size = the row id,
 * values = its ayes), read from <folder>/<NameId>/data1.dat by TafsirTextReader.readAyahRanges.
 */
class TafsirIndexHelper private constructor(private val context: Context) {

    fun getPageIndexes(contentId: Int, type: Int, sure: Int): Array<IndexedIntBuffer?> {
        val folder = if (type == 3) "/Tafsir/" else "/Tarjomeh/"
        val reader = TafsirTextReader(context, StoragePathResolver().getDirectoryFor(context, type, contentId) + folder)
        val ranges = try {
            reader.readAyahRanges(contentId, sure, ContentStore.getInstance(context).getNameById(contentId, type))
        } finally {
            reader.close()
        }
        val pages = arrayOfNulls<IndexedIntBuffer>(ranges.size)
        ranges.copyInto(pages)
        return pages
    }

    companion object {
        @Volatile
        private var instance: TafsirIndexHelper? = null

        @JvmStatic
        fun getInstance(context: Context): TafsirIndexHelper =
            instance ?: synchronized(this) {
                instance ?: TafsirIndexHelper(context.applicationContext).also { instance = it }
            }
    }
}
