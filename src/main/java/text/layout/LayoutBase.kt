/*
 * Holds the inputs that every translation layout shares: the repository, the shared LayoutState,
 * the page ranges, the translation chars, measurements and flags. Subclasses implement the layout
 * steps, and BlockLayout's buildBlocks must run before its buildTextLines. arabicInfos and
 * translateCharList are lateinit and must be assigned before buildBlocks runs, or access throws.
 * translateNumberMap casts the lazily computed value on each read.
 */
package text.layout

import app.layout.PageRange
import app.storage2.TranslationRepository
import app.translate.TranslateItemAdapter
import com.prilavel.home.ui.activity.LazyProvider

abstract class LayoutBase(val repository: TranslationRepository, val state: LayoutState) {

    lateinit var arabicInfos: Array<PageRange>
    lateinit var translateCharList: IntArray
    var rangeStart = 0
    var rangeEnd = 0

    var isTranslateEnabled = false
    var isRtlLayout = false
    var lineSpacing = 0
    var lineHeight = 0
    var layoutBaseOffset = 0
    var charCount = 0
    var textWidth = 0
    var sourceText = ""
    val lazyValue = lazy(LazyProvider(2))

    /** Digit glyph codes of the translation font, by char code (read as translateNumberMap[c.code]). */
    @Suppress("UNCHECKED_CAST")
    val translateNumberMap: Map<Int, Int>
        get() = lazyValue.value as Map<Int, Int>

    var horizontalMargin = 0
    var sureNumber = 0
    var modeShowText = 0
    var viewMode = 0
    var isSearchMode = false

    abstract fun resetTranslateState()

    abstract fun locateSegment(i: Int)

    abstract fun applyRange()

    abstract fun buildTextLines(): ArrayList<TranslateItemAdapter>

    abstract fun buildBlocks()
}
