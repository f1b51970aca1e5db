package repository

import app.data.arabic.ArabicTextEntity

/**
 * Data of the text-font (moshaf.ttf) reader: verses of arabicVerseTable by sura or page, and the
 * page that holds an aye.
 */
interface RemindRepository {
    suspend fun getVersesBySura(sura: Int): List<ArabicTextEntity>

    suspend fun getVersesByPage(page: Int): List<ArabicTextEntity>

    /** Page of (sura, aya), or 0 when the aye is not in the table. */
    suspend fun getPageOf(sura: Int, aya: Int): Int
}
