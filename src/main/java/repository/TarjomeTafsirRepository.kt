package repository

import android.content.Context
import app.config2.AppConfigRepository
import app.storage.ContentItem
import app.storage.ContentStore

/**
 * Repository of the translation/tafsir search tabs: which translations (type 2) and tafsirs
 * (type 3) are downloaded, and the one chosen for searching, kept in the per-language AppConfig.
 */
class TarjomeTafsirRepository(private val context: Context) {

    fun getAppConfigRepository(): AppConfigRepository = AppConfigRepository.holder.instance

    /** The downloaded items of a type, in ContentStore order. */
    fun getAllItem(type: Int): Array<ContentItem> {
        val store = ContentStore.getInstance(context)
        return store.entries[type].filter { store.countDownloaded(it.contentId, type) > 0 }.toTypedArray()
    }

    /** True when every sura of the item is downloaded (types 2 and 3 come whole). */
    fun checkIsContentAllSure(itemNumber: Int, type: Int): Boolean =
        ContentStore.getInstance(context).countDownloaded(itemNumber, type) == 114

    fun setTranslator(itemNumber: Int) {
        getAppConfigRepository().setCurrentTarjome(itemNumber)
    }

    fun setCommentator(itemNumber: Int) {
        getAppConfigRepository().setCurrentTafsir(itemNumber)
    }
}
