package tafsir

import app.di4.ComponentProvider
import app.layout.PageRange
import app.search.content.ContentIndexDatabase
import app.storage.ContentStore
import app.storage.StoragePathResolver
import com.prilavel.info.InfoMapSupplier
import tafsir2.TafsirItemAdapter

/**
 * Shared state for a tafsir layout mode.
 */
abstract class TafsirBase(
    val provider: ComponentProvider,
    val state: TafsirState
) {

    var isReady = false
    /**
     * Both lateinit arrays must be assigned before buildBlockInfos, or access throws.
     */
    lateinit var sureTafsirCharList: IntArray
    lateinit var sureTafsirInfoList: Array<PageRange>
    var sureNumber: Int = 0
    var verseNumber: Int = 0
    var offset: Int = 0

    var baseOffset: Int = 0
    var screenWidth: Int = 0

    var text = ""
    val lazyInfo = lazy(InfoMapSupplier(1))

    /**
     * Loads the tafsir page that starts at aye page of sura sureNumber (one content row of the
     * downloaded SQLite tafsir of the current tafsir, Tafsir/<NameId>/data1.dat, read by
     * ContentIndexDatabase; page 0 falls back to verseNumber): its text followed by a line feed,
     * with one PageRange for it (page = sura, juz = aye, [hizb, line) = its chars). The chars also
     * go to state and to tafsirContent.textTafsir, whose widths are measured before the layout.
     */
    fun prepareTafsirData(page: Int) {
        val context = provider.component
        val contentId = provider.tafsirState.value.getLanguageConfig().currentTafsir
        val folderName = ContentStore.getInstance(context).getNameById(contentId, 3)
        val reader = ContentIndexDatabase(context, StoragePathResolver().getDirectoryFor(context, 3, contentId) + "/Tafsir/")
        val aye = if (page > 0) page else maxOf(verseNumber, 1)
        val text = try {
            reader.getContentText(contentId, sureNumber, aye, folderName)
        } finally {
            reader.close()
        }
        val chars = ArrayList<Int>()
        val ranges = ArrayList<PageRange>()
        if (text.isNotEmpty()) {
            val range = PageRange().apply { this.page = sureNumber; juz = aye; surah = sureNumber; ayah = aye; hizb = 0 }
            text.forEach { chars.add(it.code) }
            chars.add(10)
            range.line = chars.size
            ranges.add(range)
        }
        sureTafsirCharList = chars.toIntArray()
        sureTafsirInfoList = ranges.toTypedArray()
        state.sureTafsirCharBytes = sureTafsirCharList
        provider.tafsirContent.textTafsir = sureTafsirCharList
        provider.tafsirContent.dataTafsir = sureTafsirInfoList
    }

    abstract fun buildTextBlocks(): ArrayList<TafsirItemAdapter>

    abstract fun findSureIndex()

    abstract fun resetCursor()

    abstract fun locateSegment(segment: Int)

    abstract fun buildBlockInfos()
}
