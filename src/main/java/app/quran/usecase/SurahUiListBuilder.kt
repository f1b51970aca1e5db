/*
 * Turns an array of surah records into list rows, one per record in the same order. Before the
 * loop it loads bookmarks, a settings value, downloaded flags and localized strings once. Each row
 * then joins these with the record's numbers, rendered through GlobalFunction. The list type picks
 * the start column, and the last-item flag decides the final row's divider.
 */
package app.quran.usecase

import com.prilavel.hablolmatin.R

import app.config4.GlobalFunction
import app.config4.LocaleUtil
import app.valrolix.PersonalItem
import app.ixvedex.SureListItem

class SurahUiListBuilder(
    private val surahs: Array<PersonalItem>?,
    private val deps: SurahListDependencies,
    private val listType: Int,
    private val lastItemFlag: Int
) {

    suspend fun build(): List<SureListItem> {
        // A null or empty array returns an empty list without calling the data source.
        if (surahs.isNullOrEmpty()) return emptyList()

        val repository = deps.repository
        val bookmarks: List<Int> = repository.loadBookmarks() as List<Int>
        val docsFile: Int = repository.loadSettings() as Int
        // The settings value selects which flag array is built; a null result marks every row as
        // not downloaded.
        val downloaded: BooleanArray? = repository.buildList(docsFile) as BooleanArray?

        val context = deps.context
        val res = LocaleUtil.getLocalizedResources(context)
        val meccanMedinanStrings = res.getStringArray(R.array.revelations)

        val ayaWord = res.getString(R.string.aye).trim()
        val pageWord = res.getString(R.string.pageWithNumber).trim()
        val partWord = res.getString(R.string.partWithNumber).trim()
        val ayeWord = res.getString(R.string.ayb).trim()

        val gf = GlobalFunction.getInstance()

        val result = ArrayList<SureListItem>(surahs.size)

        for (idx in surahs.indices) {
            val item = surahs[idx]

            val sureName = gf.toPersianNumber(item.sure)
            val arabicSurahName = gf.ConvertArabicNumber(item.displayNumber).trim()
            // Revelations entry 0 is used for Meccan surahs and entry 1 for all others, so the
            // array needs at least two entries.
            val meccanMedinan =
                (if (item.isMeccan) meccanMedinanStrings[0] else meccanMedinanStrings[1]) +
                        " - " + gf.toPersianNumber(item.ayahCount) + " " + ayaWord

            // A listType of 1 shows the start page, 2 the start juz, and any other value the
            // ayeStart field.
            val pageJuzAyeVal = when (listType) {
                1 -> pageWord + " " + gf.toPersianNumber(item.pageStart)
                2 -> partWord + " " + gf.toPersianNumber(item.juzStart)
                else -> ayeWord + " " + gf.toPersianNumber(item.ayeStart)
            }

            val bookmarked = bookmarks.contains(item.sure)
            // Sure numbers start at 1, the flags array at 0
            val isDownloaded =
                if (downloaded != null && item.sure > 0 && item.sure <= downloaded.size)
                    downloaded[item.sure - 1] else false

            // Only the last row can lose its divider, and only when lastItemFlag is not 1; with 3
            // surahs, idx 2 and flag 0 give false.
            val showBottomDivider = !(idx == surahs.size - 1 && lastItemFlag != 1)

            result += SureListItem(
                surahInfo = item,
                sureShowNum = sureName,
                sureShowName = arabicSurahName,
                sureShowMeccanMedinan = meccanMedinan,
                pageJuzAyeVal = pageJuzAyeVal,
                bookmarked = bookmarked,
                downloaded = isDownloaded,
                showBottomDivider = showBottomDivider
            )
        }

        return result
    }
}
