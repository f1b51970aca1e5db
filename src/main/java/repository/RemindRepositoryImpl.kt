package repository

import app.config2.AppConfigRepository
import app.data.arabic.ArabicTextEntity
import app.sound.config.PlayerDependencies
import app.verse.dao.VerseDao
import com.prilavel.setting.pref.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import storage.notes.NotesDatabase

/**
 * RemindRepository over the Room VerseDao (quranDB.db arabicVerseTable), with the notes database
 * the reader saves bookmarks/reminders into, the app preferences and the page layouts
 * (ApplicationComponentImpl.provideRemind builds it).
 */
class RemindRepositoryImpl(
    private val verseDao: VerseDao,
    val appPreferences: AppPreferences,
    val reminders: NotesDatabase,
    val playerDependencies: PlayerDependencies,
) : RemindRepository {

    /** The per-language configuration (selected translation, tafsir, reciter...). */
    val configState: StateFlow<AppConfigRepository> = MutableStateFlow(AppConfigRepository.holder.instance)

    override suspend fun getVersesBySura(sura: Int): List<ArabicTextEntity> =
        verseDao.findVersesBySura(sura)

    override suspend fun getVersesByPage(page: Int): List<ArabicTextEntity> =
        verseDao.findVersesByPage(page)

    override suspend fun getPageOf(sura: Int, aya: Int): Int {
        val page: Int? = verseDao.findPageByAyaAndSura(aya, sura)
        return page ?: 0
    }
}
