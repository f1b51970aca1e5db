package repository

import android.content.Context
import app.data.arabic.ArabicTextEntity
import app.verse.dao.VerseDao

/**
 * Search of the text-font tab: verses whose search_text (the verse without diacritics) contains the
 * searched text.
 */
class FontQuranRepository(
    private val context: Context,
    private val verseDao: VerseDao,
) {
    suspend fun searchVerses(searchText: String): List<ArabicTextEntity> =
        verseDao.searchVerses(searchText)
}
