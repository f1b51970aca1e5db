/*
 * Holds the state shared by page layouts and loads one section's text into it. load first decides
 * whether translation lines are used. It then fills the content repository, either by merging
 * built segments (mode 1) or by reading range boundaries and text for the page. Finally it
 * publishes the Arabic text, translation text and range table into layoutState and lineState. The
 * abstract steps read what load leaves, so load runs before them.
 */
package app.arabic

import app.arabic.layout.QuranItemAdapter
import app.config2.AppConfigRepository
import app.config4.GlobalFunction
import app.di.DependencyHolder
import app.gson.QuranLayout
import app.layout.PageRange
import app.linebreak.LineBreaker
import device.DeviceUtils
abstract class PageLayoutBase(val layoutState: QuranLayout, val textSource: DependencyHolder, val lineState: LineBreaker) {
    /**
     * Set by load. Reading these earlier throws.
     */
    lateinit var sureArabicCharList: IntArray
    lateinit var sureTranslateCharList: IntArray
    lateinit var sureArabicAndTranslateInfoList: Array<PageRange>

    /** The same ranges, as the line layouts name them. */
    val ayaArrayList: Array<PageRange>
        get() = sureArabicAndTranslateInfoList

    var lineCount: Int = 0
    var lastLineIndex: Boolean = false
    var viewWidth: Int = 0
    var lineHeight: Int = 0
    var startIndex: Int = 0
    var sectionOffset: Int = 0
    var hasTranslation: Boolean = false
    var sectionStart: Int = 0
    var sectionEnd: Int = 0
    var layoutMode: Int = 0

    var useLineBreaks: Boolean = true

    fun load(start: Int, end: Int, mode: Int) {
        sectionStart = start
        sectionEnd = end
        layoutMode = mode
        layoutState.passageList = ArrayList()

        // Translation lines are used only when the selected translation is enabled and fully downloaded
        val appMode = DeviceUtils.getAppMode()
        // d is the selected translation id. It comes from the app-wide config in app mode 8 and
        // from the language config otherwise. A d of 0 turns translation lines off.
        val d = if (appMode == 8) {
            AppConfigRepository.getInstance().getDefaultConfig().currentSubtitleTranslate
        } else {
            textSource.interpolator.value.getLanguageConfig().currentTarjomeSubtitle
        }
        val value2 = textSource.interpolator.value
        var isLineBreakMarker = value2.getLanguageConfig().showSubtitleTranslate
        if (isLineBreakMarker && d != 0) {
            isLineBreakMarker = textSource.contentStore.value.isFullyDownloaded(d, 2)
            if (isLineBreakMarker) {
                useLineBreaks = true
                hasTranslation = GlobalFunction.getInstance().hasTranslation(textSource.dataSource, d)
            } else {
                useLineBreaks = false
            }
        } else {
            useLineBreaks = false
        }

        val fontLoader = textSource.getContentRepository()

        // Concatenates the segment texts. In each non-empty segment after the first, the first
        // character is overwritten with a line feed rather than inserted. For example, sizes 3 and
        // 4 give 7 values, with index 3 set to a line feed.
        if (layoutMode == 1) {
            val itemsList = fontLoader.buildSegments(start)
            fontLoader.linkSegments(itemsList)

            val merged = IntArray(itemsList.sumOf { it.text.size })
            var offset = 0
            for (i in itemsList.indices) {
                val segmentText = itemsList[i].text

                if (segmentText.isNotEmpty()) {
                    System.arraycopy(segmentText, 0, merged, offset, segmentText.size)
                    if (i > 0) {
                        merged[offset] = '\n'.code
                    }
                    offset += itemsList[i].text.size
                }
            }
            fontLoader.charIndex = merged


            fontLoader.layoutText(d, end)

        } else {
            val pageDataPath = "mth.da/mth.qu/MTH.$start"

            // n boundaries define n-1 ranges, and the last boundary is the text length to read.
            val boundaries = fontLoader.readIntArray(pageDataPath)

            fontLoader.charIndex = fontLoader.readGlyphBitmap(
                fontLoader.assetStream,
                0,
                boundaries.get(boundaries.size - 1)
            )

            fontLoader.layoutSegments =
                Array(boundaries.size - 1) { PageRange() }


            // Pages 1 and 9 number their ranges from 1, and other pages from 0. PageLayout's juz 0
            // and 1 checks depend on this numbering.
            val ayahOffset = if (start == 1 || start == 9) {
                1
            } else {
                0
            }

            // For example, boundaries [0, 40, 95] give ranges (0, 40) and (40, 95) with juz 0 and
            // 1, or 1 and 2 on pages 1 and 9.
            for (i in boundaries.indices) {
                if (i < boundaries.size - 1) {
                    fontLoader.layoutSegments.get(i).surah = boundaries.get(i)
                    fontLoader.layoutSegments.get(i).ayah = boundaries.get(i + 1)
                    fontLoader.layoutSegments.get(i).page = start
                    fontLoader.layoutSegments.get(i).juz = ayahOffset + i
                }
            }


            fontLoader.loadText(start, d, end)

        }
        sureArabicCharList = textSource.getContentRepository().charIndex
        sureTranslateCharList = textSource.getContentRepository().glyphData
        sureArabicAndTranslateInfoList = textSource.getContentRepository().layoutSegments
        layoutState.arabicPassageData = sureArabicCharList
        // hasTranslation is updated only when translation lines are enabled.
        val wrapEnabled = !hasTranslation
        lineState.sureTranslateCharBytes = sureTranslateCharList

        lineState.isWrapEnabled = wrapEnabled
    }


    abstract fun layout()
    abstract fun onScroll(page: Int)
    abstract fun updateSelectionState()
    abstract fun createLines(): ArrayList<QuranItemAdapter>
    abstract fun resetState()
    abstract fun refreshLayout()
}
