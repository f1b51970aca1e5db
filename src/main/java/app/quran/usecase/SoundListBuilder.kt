/*
 * Builds one QariModel per entry from four parallel arrays: names, folders, alternative icon ids
 * and the catalogue entries at kind index 1. It stops at the shortest array. When the payment
 * checker is authenticated and QuranConfig.isFontEnabled is set, each model's count and final flag
 * come from the stored free-sound preference. Otherwise the count comes from the catalogue's
 * availability flags and the final flag is false.
 */
package app.quran.usecase

import app.config4.FontConfig as QuranConfig
import app.valrolix.QariModel
import app.dratalor.DratalorSearchController as IdStorage
import app.storage.ContentItem
import app.storage.ContentStore
import app.surah.data.SurahHolder as SurahRepository
import com.prilavel.setting.pref.AppPreferences
import payment.auth.PaymentAuthChecker

private const val QURAN_KIND_INDEX = 1

/** The content catalogue behind the holder (SurahHolder's second value, a Lazy of ContentStore). */
@Suppress("UNCHECKED_CAST")
private fun SurahRepository.getSurahData(): Lazy<ContentStore> = provideContentSurahInfo as Lazy<ContentStore>

class SoundListBuilder(
    private val localDataSource: SurahRepository,
    private val settings: PaymentAuthChecker,
    private val resourceProvider: ContextHolder
) {
    suspend operator fun invoke(): List<QariModel> {
        val qariFarsiList: Array<String?> = localDataSource.getSurahData().value
            .names[QURAN_KIND_INDEX]
        val qariEngList: Array<String?> = localDataSource.getSurahData().value
            .folders[QURAN_KIND_INDEX]
        val altIconArray = IdStorage.altSureIconIds
        val contentArray: Array<ContentItem> = localDataSource.getSurahData().value
            .entries[QURAN_KIND_INDEX]

        // Truncating to the shortest array keeps every index below valid in all four arrays. For
        // example, sizes 10, 10, 8 and 12 give 8 models, and the extra entries are dropped.
        val minLength = minOf(
            qariFarsiList.size,
            qariEngList.size,
            altIconArray.size,
            contentArray.size
        )
        // Read once, before the loop. It may be null; in the authenticated branch that gives every
        // model a count of 0 and a final flag of true.
        val freeSound = AppPreferences.getInstance(resourceProvider.context)
            .getFreeSoundStatus()

        return buildList(minLength) {
            for (i in 0 until minLength) {
                val contentInfo = contentArray[i]
                val qariCodeGroup = contentInfo.id
                // In the authenticated branch every model gets the same count, the number of ids
                // in the free-sound record. Otherwise the count is how many availability flags for
                // this entry's id are true; for example, [true, false, true] gives 2.
                val sureCount = if (settings.isPaymentAuthenticated() && QuranConfig.isFontEnabled) {
                    freeSound?.sureIds?.size ?: 0
                } else {
                    localDataSource.getSurahData().value
                        .getAvailability(qariCodeGroup, QURAN_KIND_INDEX)
                        .count { it }
                }
                // The fifth argument is true only for the entry whose id equals
                // QuranConfig.marginTop. Names that are null become empty strings.
                add(
                    QariModel(
                        altIconArray[i],
                        sureCount,
                        qariFarsiList[i].orEmpty(),
                        qariEngList[i].orEmpty(),
                        qariCodeGroup == QuranConfig.marginTop,
                        if (settings.isPaymentAuthenticated() && QuranConfig.isFontEnabled) {
                            // True when there is no free-sound record, or when the record lists
                            // ids but belongs to a different content id. A record with an empty id
                            // list gives false for every model.
                            freeSound == null ||
                                    (freeSound.sureIds.isNotEmpty() &&
                                            freeSound.contentId != qariCodeGroup)
                        } else {
                            false
                        }
                    )
                )
            }
        }
    }
}
