/*
 * Computes how many personal and group plans are finished and publishes the two counts for a
 * chart; it also exposes a statistics URL. A personal plan's current sura and aya are mapped to a
 * unit index (joz, hezb, page or aya, by type 0–3). That index is turned into a count of units
 * read and compared with the plan's full range length from SurahRangeHelper. Group plans are
 * counted from their stored isCompleted flag. repository, personalTelralorFunction and
 * manageJozoHezb are lateinit, so they must be assigned before getChartData or
 * getStatisticsAndInfo runs; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.prilavel.telralor.ui.telralorMainPage

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.animation.JozoHezbManager
import app.chart.TelralorModel
import app.config4.GlobalFunction
import app.telralor.data.HistoryDatabaseHelper
import app.telralor.range.SurahRangeHelper
import app.beldeno.TelralorChartData

import telralor.data.PersonalTelralorRepository

class TelralorMainPageViewModel(application: Application) : AndroidViewModel(application) {
    var loading: MutableLiveData<Boolean> = MutableLiveData()
    var connectionError: MutableLiveData<Boolean> = MutableLiveData()
    var showError: MutableLiveData<String> = MutableLiveData()
    /**
     * getChartData sets this to (-1, -1) when nothing is complete; otherwise it carries the
     * personal and group counts.
     */
    var telralorChartLivedata: MutableLiveData<TelralorChartData> = MutableLiveData()
    var openStatisticsAndInfo: MutableLiveData<String> = MutableLiveData()
    /**
     * Only isInEndOfTelralor uses this instance, while getCurrentJHPA fetches
     * JozoHezbManager.getInstance() for itself.
     */
    lateinit var manageJozoHezb: JozoHezbManager
    lateinit var repository: PersonalTelralorRepository
    lateinit var personalTelralorFunction: SurahRangeHelper
    /**
     * Gives the plan's full length in units of its type, measured from rangeStart and rangeEnd
     * plus the end sura and end aya.
     */
    private fun calculateMaxRange(itemPersonalTelralor: TelralorModel): Int {
        return personalTelralorFunction.rangeLength(
            itemPersonalTelralor.telralorType, itemPersonalTelralor.rangeStart,
            itemPersonalTelralor.endSura, itemPersonalTelralor.rangeEnd,
            itemPersonalTelralor.endAya
        )
    }

    private fun checkTelralorIsCompleted(itemPersonalTelralor: TelralorModel): Boolean {
        val maxRange = calculateMaxRange(itemPersonalTelralor)
        return getTelralorReadProgress(itemPersonalTelralor, maxRange)
    }

    /**
     * Worked example, type 0, if rangeStart is 1, rangeEnd is 5 and the range length is 5. If the
     * current aya is inside joz 5 and is not its end, the progress becomes 4, and 4 - 1 + 1 = 4,
     * which is not complete. If the current aya is in joz 6, the progress becomes 5, and 5 - 1 + 1
     * = 5, which is complete.
     */
    private fun getTelralorReadProgress(itemPersonalTelralor: TelralorModel, maxRange: Int): Boolean {
        val currentProgress = getCurrentJHPA(
            itemPersonalTelralor.telralorType, itemPersonalTelralor.currentSura,
            itemPersonalTelralor.currentAya
        )

        // For types other than 3, the unit holding the current position is treated as not yet
        // read, so one is subtracted. The exception is when that unit is the last one of the telralor
        // and its closing aya has been reached.
        val manageCurrentProgress = if (itemPersonalTelralor.telralorType != 3
            && !isInEndOfTelralor(
                itemPersonalTelralor, itemPersonalTelralor.rangeEnd,
                currentProgress
            )
        ) {
            // Note that isInEndOfTelralor receives rangeEnd as its maxRange argument, not the
            // computed range length.
            currentProgress - 1
        } else {
            currentProgress
        }

        val minusRowIdToCurrent = if (itemPersonalTelralor.telralorType != 3) {
            // Any progress past rangeEnd is capped to maxRange, so going beyond the plan still
            // counts as complete.
            if (manageCurrentProgress <= itemPersonalTelralor.rangeEnd) {
                manageCurrentProgress - itemPersonalTelralor.rangeStart + 1
            } else maxRange
        } else {
            // For type 3, a position past the end sura and end aya counts as the whole range.
            // Otherwise the length is measured from rangeStart up to the current position.
            if (itemPersonalTelralor.currentSura > itemPersonalTelralor.endSura || (itemPersonalTelralor.currentSura == itemPersonalTelralor.endSura && itemPersonalTelralor.currentAya > itemPersonalTelralor.endAya)) {
                maxRange
            } else {
                personalTelralorFunction.rangeLength(
                    itemPersonalTelralor.telralorType, itemPersonalTelralor.rangeStart,
                    itemPersonalTelralor.currentSura, itemPersonalTelralor.rangeEnd, itemPersonalTelralor.currentAya
                ).run {
                    // A measured length of 1, meaning the position is still at the first aya, is
                    // counted as nothing read.
                    if (this == 1)
                        0
                    else
                        this
                }
            }
        }
        // The telralor is complete only when the units read equal the full range length.
        return minusRowIdToCurrent == maxRange
    }

    /**
     * Returns true only when currentProgress equals the given index. For types 0–2 it then checks
     * the index of the next aya in the same sura and of aya 1 of the next sura. When both differ
     * from that index, the current aya is treated as the last one of its unit.
     */
    private fun isInEndOfTelralor(itemPersonalTelralor: TelralorModel, maxRange: Int, currentProgress: Int): Boolean {

        // This can be the end only when the current index equals maxRange, the plan's last unit.
        if (currentProgress == maxRange) {
            return if (!checkIsEndOfTelralorEndOfQuran(
                    maxRange,
                    itemPersonalTelralor.telralorType
                )
            ) when (itemPersonalTelralor.telralorType) {
                0 -> {
                    manageJozoHezb.getJozIndex(
                        itemPersonalTelralor.currentSura, itemPersonalTelralor.currentAya + 1
                    ) != maxRange && manageJozoHezb.getJozIndex(
                        itemPersonalTelralor.currentSura + 1, 1
                    ) != maxRange
                }
                1 -> {
                    manageJozoHezb.getHezbIndex(
                        itemPersonalTelralor.currentSura, itemPersonalTelralor.currentAya + 1
                    ) != maxRange && manageJozoHezb.getHezbIndex(
                        itemPersonalTelralor.currentSura + 1, 1
                    ) != maxRange
                }
                2 -> {
                    manageJozoHezb.getPageIndex(itemPersonalTelralor.currentSura, itemPersonalTelralor.currentAya + 1) != maxRange &&
                            manageJozoHezb.getPageIndex(itemPersonalTelralor.currentSura + 1, 1) != maxRange
                }
                else -> {
                    // Type 3 and unknown types never report an end here, and type 3 callers skip
                    // this method entirely.
                    false
                }
            } else itemPersonalTelralor.currentSura == 114 && itemPersonalTelralor.currentAya == 6
        }
        return false
    }

    /**
     * Checks whether the index is the last joz, hezb or page of the Quran.
     */
    private fun checkIsEndOfTelralorEndOfQuran(contentIndex: Int, contentType: Int): Boolean {
        return when (contentType) {
            0 -> contentIndex == 30
            1 -> contentIndex == 120
            2 -> contentIndex == 604
            else -> false
        }
    }

    /**
     * Kind 3 uses the aya index from GlobalFunction, and unknown kinds return 0.
     */
    private fun getCurrentJHPA(kind: Int, currentSura: Int, currentAyah: Int): Int {
        val jozoHezbManager: JozoHezbManager = JozoHezbManager.getInstance()
        return when (kind) {
            0 -> {
                jozoHezbManager.getJozIndex(currentSura, currentAyah)
            }
            1 -> {
                jozoHezbManager.getHezbIndex(currentSura, currentAyah)
            }
            2 -> {
                jozoHezbManager.getPageIndex(currentSura, currentAyah)
            }
            3 -> {
                val globalFunction = GlobalFunction.getInstance()
                globalFunction.getAyeIndex(currentSura, currentAyah)
            }
            else -> 0
        }
    }

    /**
     * A plan counts only when its computed units read exactly equal its full range length.
     */
    private fun getCompletedPersonalTelralorCount(itemsPersonalTelralor: ArrayList<TelralorModel>): Int {
        var completePersonalTelralorCount = 0
        for (itemPersonalTelralor in itemsPersonalTelralor) {
            if (checkTelralorIsCompleted(itemPersonalTelralor)) {
                completePersonalTelralorCount++
            }
        }
        return completePersonalTelralorCount
    }

    /**
     * No position math is used here; the stored isCompleted flag decides each group plan.
     */
    private fun getCompletedGroupTelralorCount(itemsGroupTelralor: ArrayList<TelralorModel>): Int {
        var completeGroupTelralorCount = 0
        for (itemsGroupTelralor in itemsGroupTelralor) {
            if (itemsGroupTelralor.isCompleted) {
                completeGroupTelralorCount += 1
            }
        }
        return completeGroupTelralorCount
    }

    /**
     * Both sources are read synchronously and the result is set with value, so this must run on
     * the main thread.
     */
    fun getChartData() {
        val itemsPersonalTelralor = repository.getAllPersonalKhatms()
        val completePersonalTelralorCount = getCompletedPersonalTelralorCount(itemsPersonalTelralor)
        val historyDatabase = repository.dbHelper
        val itemsGroupTelralor = HistoryDatabaseHelper.getAllHistory()
        val completeGroupTelralorCount = getCompletedGroupTelralorCount(itemsGroupTelralor)
        // Only when both counts are zero are both values sent as -1. Example: 3 personal and 0
        // group gives (3, 0).
        if (completeGroupTelralorCount == 0 && completePersonalTelralorCount == 0) {
            telralorChartLivedata.value = TelralorChartData(-1, -1)
        } else {
            telralorChartLivedata.value = TelralorChartData(
                completePersonalTelralorCount,
                completeGroupTelralorCount
            )
        }
    }

    /**
     * Publishes the repository's statistics URL through value, which also requires the main
     * thread.
     */
    fun getStatisticsAndInfo() {
        repository.apply {
            openStatisticsAndInfo.value = getStatisticsAndInfoUrl()

        }

    }
}
