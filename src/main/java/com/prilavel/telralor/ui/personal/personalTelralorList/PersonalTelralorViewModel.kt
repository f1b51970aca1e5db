/*
 * Turns the stored personal telralor plans into list rows and exposes them to the UI through
 * LiveData, along with loading a single plan to open and deleting a plan. getTelralorList reads
 * every plan from the repository. castTelralorModelToPersonalTelralorItemDataModel then gives each
 * plan a progress percentage, a hold text chosen by its day count and a title chosen by its type.
 * Progress comes from mapping the current surah and aye to a juz, hezb, page or aye index, then
 * measuring that against the plan's range from SurahRangeHelper. Both LiveData updates use
 * setValue, so their callers must be on the main thread.
 */
package com.prilavel.telralor.ui.personal.personalTelralorList

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.prilavel.MyApplication
import com.prilavel.core.ConsumableValue
import com.prilavel.hablolmatin.R
import app.telralor.data.PersonalTelralorDatabase
import app.chart.TelralorModel
import app.animation.JozoHezbManager
import telralor.data.PersonalTelralorRepository
import app.telralor.range.SurahRangeHelper
import app.telralor.model.PersonalTelralorItemDataModel
import app.config4.GlobalFunction

/**
 * The three lateinit properties must be assigned before getTelralorList runs, or a progress
 * calculation will throw.
 */
class PersonalTelralorViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var repository: PersonalTelralorRepository
    lateinit var personalTelralorFunction: SurahRangeHelper
    lateinit var manageJozoHezb: JozoHezbManager
    /**
     * Holds the rows built by the latest getTelralorList call; each call publishes a new list.
     */
    var allTelralorDataListLiveData: MutableLiveData<ArrayList<PersonalTelralorItemDataModel>> =
        MutableLiveData<ArrayList<PersonalTelralorItemDataModel>>()
    /**
     * Holds the plan loaded by getDataForOpenGhoran, wrapped in ConsumableValue; the wrapped model
     * may be null.
     */
    var openGhoranLiveData: MutableLiveData<ConsumableValue<TelralorModel?>> =
        MutableLiveData<ConsumableValue<TelralorModel?>>()
    /**
     * The position of a day count in this array picks the entry of hold_array, so the order must
     * match that resource: 1 maps to 0, 2 to 1 and 7 to 2.
     */
    private val dayCountArray: IntArray = intArrayOf(1, 2, 7)


    /**
     * The result is the denominator of the progress percentage, so it must be nonzero.
     */
    private fun calculateMaxRange(telralor: TelralorModel): Int {
        return personalTelralorFunction.rangeLength(
            telralor.telralorType,
            telralor.startIndex,
            telralor.endSurah,
            telralor.endIndex,
            telralor.endAye
        )
    }

    /**
     * Builds one row per plan, in repository order. Progress is computed first because both
     * isActive and the shown percentage come from it.
     */
    private fun castTelralorModelToPersonalTelralorItemDataModel(list: ArrayList<TelralorModel>): ArrayList<PersonalTelralorItemDataModel> {
        val listOfPersonalTelralor: ArrayList<PersonalTelralorItemDataModel> = ArrayList()
        for (telralor in list) {
            val maxRange: Int = calculateMaxRange(telralor)
            val readValue: Int = getTelralorReadProgress(telralor, maxRange)

            val id: Int = telralor.id
            // Only exactly 100 marks the telralor as finished; 99 or less keeps it active.
            val isActive: Boolean = readValue != 100
            val startDate: String = telralor.startDate
            val title: String = telralor.titleTelralor
            val maxValue: String = getHowToHold(telralor.dayCount)
            val howMuchRead: Int = readValue
            val telralorKindTitle: String = getTelralorTypeTitle(telralor.telralorType)

            val telralorItemDataModel: PersonalTelralorItemDataModel = PersonalTelralorItemDataModel(
                id,
                isActive,
                startDate,
                title,
                maxValue,
                howMuchRead,
                telralorKindTitle
            )

            listOfPersonalTelralor.add(telralorItemDataModel)
        }
        return listOfPersonalTelralor
    }

    /**
     * Linear search of dayCountArray. A day count that is not in it, such as 3, falls back to
     * index 0 and gets the same text as 1.
     */
    private fun getCountDayIndex(dayCount: Int): Int {
        var counter: Int = 0
        for (i: Int in dayCountArray) {
            if (dayCount == i) return counter
            counter++
        }
        return 0
    }

    /**
     * Maps a position to a unit number by type: 0 gives juz, 1 hezb, 2 page and 3 aye index. Any
     * other type yields 0. This method fetches JozoHezbManager.getInstance() itself rather than
     * using the manageJozoHezb field.
     */
    private fun getCurrentJHPA(telralorType: Int, currentSurah: Int, currentAye: Int): Int {
        val jozoHezbManager: JozoHezbManager = JozoHezbManager.getInstance()
        when (telralorType) {
            0 -> return jozoHezbManager.getJozo(
                currentSurah,
                currentAye
            )

            1 -> return jozoHezbManager.getHezb(
                currentSurah,
                currentAye
            )

            2 -> return jozoHezbManager.getPage(
                currentSurah,
                currentAye
            )

            // Whole Quran telralor: position is resolved from surah and aye
            3 -> return GlobalFunction.getInstance()
                .getAyeIndex(currentSurah, currentAye)

            else -> return 0
        }
    }

    /**
     * Reads hold_array through the application context on every call; the array needs at least
     * three entries for day count 7.
     */
    private fun getHowToHold(dayCount: Int): String {
        val holdArray: Array<String>
        val resource = MyApplication.getAppContext().resources
        holdArray = resource.getStringArray(R.array.hold_array)
        return holdArray[getCountDayIndex(dayCount)]
    }

    /**
     * For types 0 to 2, the current unit counts as read only once the current aye closes the
     * plan's last unit; otherwise only the unit before it counts. Example: type 0, startIndex 1,
     * endIndex 30, current aye inside juz 5 gives percentRange 4 and readValue 4 - 1 + 1 = 4. With
     * a maxRange of 30, the result is 4 * 100 / 30 = 13, truncated by integer division.
     */
    private fun getTelralorReadProgress(telralor: TelralorModel, maxRange: Int): Int {
        var percentRange: Int = getCurrentJHPA(
            telralor.telralorType, telralor.currentSurah,
            telralor.currentAye
        )
        // Type 3 skips this step because its progress is measured in ayes by rangeLength, not in
        // units.
        if (telralor.telralorType != 3) {
            if (!isInEndOfTelralor(telralor, telralor.endIndex, percentRange)) {
                percentRange -= 1
            }
        }
        var readValue: Int = 0
        // At the plan's first unit, percentRange drops to startIndex - 1, so readValue is 0.
        if (telralor.telralorType != 3) {
            // Past endIndex the telralor counts as fully read.
            readValue = if (percentRange <= telralor.endIndex) percentRange - telralor.startIndex + 1 else maxRange
        } else {
            // The position is still inside the plan when its surah comes before endSurah, or
            // equals endSurah with an aye no later than endAye. Otherwise the plan counts as fully
            // read.
            if (telralor.currentSurah <= telralor.endSurah &&
                (telralor.currentSurah != telralor.endSurah || telralor.currentAye <= telralor.endAye)
            ) {
                readValue =
                    personalTelralorFunction.rangeLength(
                        telralor.telralorType,
                        telralor.startIndex,
                        telralor.currentSurah,
                        telralor.endIndex,
                        telralor.currentAye
                    )
                // A read length of 1 is reported as 0.
                if (readValue == 1) readValue = 0
            } else readValue = maxRange
        }

        return readValue * 100 / maxRange
    }

    /**
     * Only types 0 to 3 map to a string resource, and the text is read through the application
     * context.
     */
    private fun getTelralorTypeTitle(telralorType: Int): String {
        var stringRes: Int = 0
        when (telralorType) {
            0 -> stringRes = R.string.quran_juz
            1 -> stringRes = R.string.quran_hezb
            2 -> stringRes = R.string.quran_page
            3 -> stringRes = R.string.quran_quran
        }
        val resource = MyApplication.getAppContext().resources
        return resource.getString(stringRes)
    }

    /**
     * True only when percentRange equals maxRange, the plan's last unit, and the current aye is the
     * last one of that unit. Neither the next aye nor the first aye of the next surah may still fall in it.
     */
    private fun isInEndOfTelralor(telralor: TelralorModel, maxRange: Int, percentRange: Int): Boolean {
        // Called with endIndex as maxRange, so this checks whether the current unit is the plan's
        // last one; any other unit returns false at once.
        if (percentRange == maxRange) {
            // When the plan's last unit is also the Quran's last, there is no following aye to
            // probe, so only surah 114, aye 6 counts as the end.
            if (checkIsEndOfTelralorEndOfQuran(maxRange, telralor.telralorType)) {
                //آخر قرآن
                if (telralor.currentSurah != 114 || telralor.currentAye != 6) {
                    return false
                }
            } else {
                // Probes currentAye + 1 and the first aye of the next surah; if either still maps
                // to the same unit, the current aye is not that unit's last.
                when (telralor.telralorType) {
                    0 -> if (manageJozoHezb.getJozo(
                            telralor.currentSurah,
                            telralor.currentAye + 1
                        ) == maxRange
                        || manageJozoHezb.getJozo(
                            telralor.currentSurah + 1,
                            1
                        ) == maxRange
                    ) {
                        return false
                    }

                    2 -> {
                        if (manageJozoHezb.getPage(
                                telralor.currentSurah,
                                telralor.currentAye + 1
                            ) == maxRange
                        ) {
                            return false
                        }

                        if (manageJozoHezb.getPage(
                                telralor.currentSurah + 1,
                                1
                            ) == maxRange
                        ) {
                            return false
                        }
                    }

                    1 -> if (manageJozoHezb.getHezb(
                            telralor.currentSurah,
                            telralor.currentAye + 1
                        ) == maxRange
                        || manageJozoHezb.getHezb(
                            telralor.currentSurah + 1,
                            1
                        ) == maxRange
                    ) {
                        return false
                    }

                    else -> return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Deletes straight from Personal_Telralor_tbl. allTelralorDataListLiveData is not refreshed until
     * getTelralorList runs again.
     */
    fun deleteTelralorById(id: Int) {
        repository.database
        // Removes the row whose id_kh_P column equals id through the shared
        // PersonalTelralorDatabase, without going through a repository method.
        PersonalTelralorDatabase.getDatabase().delete("Personal_Telralor_tbl", "id_kh_P=" + id, null)
    }

    fun getDataForOpenGhoran(id: Int) {
        // Reads the plan synchronously on the calling thread before publishing it.
        openGhoranLiveData.setValue(ConsumableValue<TelralorModel?>(repository.getPersonalTelralor(id)))
    }

    fun getTelralorList() {
        allTelralorDataListLiveData.setValue(
            castTelralorModelToPersonalTelralorItemDataModel(
                repository.getAllPersonalKhatms()
            )
        )
    }

    // Last unit number of the Quran for each telralor type
    private fun checkIsEndOfTelralorEndOfQuran(page: Int, telralorType: Int): Boolean {
        // Type 3 and unknown types never count as the Quran's end here.
        var isEndOfQuran: Boolean = false
        when (telralorType) {
            0 -> isEndOfQuran = page == 30
            1 -> isEndOfQuran = page == 120
            2 -> isEndOfQuran = page == 604
        }
        return isEndOfQuran
    }
}
