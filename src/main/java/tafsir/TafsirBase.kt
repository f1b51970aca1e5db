package tafsir

import app.di4.ComponentProvider
import app.lazy.LazyFactory
import app.layout.PageRange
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

    var text = ""
    val lazyInfo = LazyFactory.create(InfoMapSupplier(1))

    abstract fun buildTextBlocks(): ArrayList<TafsirItemAdapter>

    abstract fun findSureIndex()

    abstract fun resetCursor()

    abstract fun locateSegment(segment: Int)

    abstract fun buildBlockInfos()
}
