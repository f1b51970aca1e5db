/*
 * Builds a progress report for one stored plan, read by id: the name, the start and end dates, a
 * done/remaining chart and a list of sessions with done and current flags. getData is the entry
 * point. It gets the unit count of the range, asks personalTelralorFunction for units per session
 * and the number of sessions, and then feeds these to the chart, date and session builders.
 * type_telralor picks the unit: 0 joz, 1 hezb, 2 page and 3 absolute aye index. All LiveData is
 * set with setValue, so calls must come from the main thread, and the lateinit helpers must be set
 * first.
 */
package com.prilavel.telralor.personal.telralorReport

import a9.ChartData
import aj.DateUtil
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.base.mvvm.BaseViewModel
import m8.TelralorModel
import m8.TelralorSession
import m9.PersonalTelralorFunction
import app.animation.JozoHezbManager
import q7.AppConfig
import x8.TelralorRepository

class TelralorReportViewModel(application: Application) : BaseViewModel<TelralorRepository>(application) {

    lateinit var repository: TelralorRepository
    lateinit var manageJozoHezb: JozoHezbManager
    lateinit var personalTelralorFunction: PersonalTelralorFunction

    var telralorSessionLiveData: MutableLiveData<ArrayList<TelralorSession>> = MutableLiveData()
    var telralorNameLiveData: MutableLiveData<String> = MutableLiveData()
    var telralorStartDateLiveData: MutableLiveData<String> = MutableLiveData()
    var telralorEndDateLiveData: MutableLiveData<String> = MutableLiveData()
    var telralorChartLiveData: MutableLiveData<ChartData> = MutableLiveData()
    var openQuranLivedata: MutableLiveData<TelralorModel> = MutableLiveData()
    var telralorIsFinished: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Reads the model once and passes the same instance to every builder, so all outputs describe
     * the same state.
     */
    fun getData(telralorId: Int) {
        val telralorModel = repository.getTelralor(telralorId)
        val maxCount = calculateMaxRange(telralorModel)
        // Index 0 is used as units per session and index 1 as the number of sessions, both below
        // and in the end date.
        val meetingAndCountPerDay = calculateMeetingAndCountPer(telralorModel, maxCount)
        calculateTelralorChartData(telralorModel, maxCount)
        getTelralorStartAndEndDate(telralorModel, meetingAndCountPerDay[1])
        telralorSessionLiveData.value = calculateTelralorSessionsDataList(
            telralorModel,
            meetingAndCountPerDay[0],
            meetingAndCountPerDay[1],
            maxCount
        )
        telralorNameLiveData.value = telralorModel.telralorName
    }

    private fun calculateMeetingAndCountPer(
        telralorModel: TelralorModel,
        maxRange: Int
    ): IntArray {

        // divisionType 0 splits the range by a fixed day count. Any other value splits it by a
        // fixed count per session.
        return if (telralorModel.divisionType == 0)
            personalTelralorFunction.calculateByDayCount(telralorModel.dayCount, maxRange)
        else
            personalTelralorFunction.calculateByCountPerSession(telralorModel.countPerSession, maxRange)

    }

    private fun calculateMaxRange(telralorModel: TelralorModel): Int {
        return personalTelralorFunction.getRangeCount(
            telralorModel.type_telralor,
            telralorModel.startSure,
            telralorModel.endSure,
            telralorModel.startAye,
            telralorModel.endAye
        )
    }

    /**
     * Posts done and remaining unit counts and sets the finished flag. For types 0 to 2, startSure
     * and startAye are treated as the first and last unit index of the range.
     */
    private fun calculateTelralorChartData(telralorModel: TelralorModel, maxRange: Int) {

        var lastPageIndexRead = getCurrentJHPA(
            telralorModel.type_telralor,
            telralorModel.currentSure,
            telralorModel.currentAye
        )

        val remainingPage: Int
        val donePage: Int

        //-- calculate lastPageRead true
        if (telralorModel.type_telralor != 3) {
            if (!isInEndOfTelralor(telralorModel, maxRange, lastPageIndexRead)) {
                // The unit holding the current position counts as not yet done, unless the
                // position is on the last aye of the final unit.
                lastPageIndexRead--
            }
        }

        //calculate donePage and remainPage
        if (telralorModel.type_telralor != 3) {
            // Example: startSure 5, startAye 20 and lastPageIndexRead 9 give donePage 5 and
            // remainingPage 11. Any index past startAye counts the whole range as done.
            if (lastPageIndexRead <= telralorModel.startAye) {
                donePage = lastPageIndexRead - telralorModel.startSure + 1
                remainingPage = telralorModel.startAye - lastPageIndexRead
            } else {
                donePage = maxRange
                remainingPage = 0
            }
        } else {

            // A position beyond the end sure, or beyond the end aye in the end sure, means the aye
            // range is complete.
            if (telralorModel.currentSure > telralorModel.endSure || (telralorModel.currentSure == telralorModel.endSure && telralorModel.currentAye > telralorModel.endAye)) {
                donePage = maxRange
                remainingPage = 0
            } else {

                val remainingCount = personalTelralorFunction.getRangeCount(
                    telralorModel.type_telralor,
                    telralorModel.currentSure,
                    telralorModel.endSure,
                    telralorModel.currentAye,
                    telralorModel.endAye
                ) - 1
                val doneCount = personalTelralorFunction.getRangeCount(
                    telralorModel.type_telralor,
                    telralorModel.startSure,
                    telralorModel.currentSure,
                    telralorModel.startAye,
                    telralorModel.currentAye
                )
                // A done count of 1 is shown as nothing done, and that one unit is moved back to
                // remaining. Example: doneCount 1 and remainingCount 49 give 0 done and 50
                // remaining.
                if (doneCount == 1) {
                    donePage = 0
                    remainingPage = remainingCount + 1
                } else {
                    donePage = doneCount
                    remainingPage = remainingCount
                }
            }
        }

        telralorChartLiveData.value = ChartData(
            donePage,
            remainingPage,
            getTelralorTypeTitle(telralorModel.type_telralor)
        )

        // The flag is only ever set to true here and is never reset to false.
        if (donePage == maxRange)
            telralorIsFinished.value = true
    }

    private fun getCurrentJHPA(
        telralorType: Int,
        telralorSureIndex: Int,
        telralorAyeIndex: Int
    ): Int {

        // Uses the JozoHezbManager singleton, while isInEndOfTelralor uses the injected
        // manageJozoHezb field.
        val jozoHezbManager = JozoHezbManager.getInstance()
        return when (telralorType) {
            0 ->
                jozoHezbManager.getJozNumber(telralorSureIndex, telralorAyeIndex)

            1 ->
                jozoHezbManager.getHezbNumber(telralorSureIndex, telralorAyeIndex)

            2 ->
                jozoHezbManager.getPageNumber(telralorSureIndex, telralorAyeIndex)

            3 ->
                AppConfig.getInstance().getAbsoluteAyeIndex(telralorSureIndex, telralorAyeIndex)

            else -> {
                // An unknown type maps to unit 0, which lies before every range.
                0
            }
        }
    }

    /**
     * True only when the current unit is the range's last unit and both the next aye and the first
     * aye of the next sure fall outside it, so the position is on that unit's final aye. Type 3
     * always gives false.
     */
    private fun isInEndOfTelralor(telralorModel: TelralorModel, maxRange: Int, lastPageIndexRead: Int): Boolean {
        val lastUnitIndex = telralorModel.startSure - 1 + maxRange
        if (lastPageIndexRead == lastUnitIndex) {
            if (!checkIsEndOfTelralorEndOfQuran(lastUnitIndex, telralorModel.type_telralor)) {
                return when (telralorModel.type_telralor) {
                    0 -> {
                        (manageJozoHezb.getJozNumber(
                            telralorModel.currentSure,
                            telralorModel.currentAye + 1
                        ) != lastUnitIndex
                                && manageJozoHezb.getJozNumber(telralorModel.currentSure + 1, 1) != lastUnitIndex)
                    }
                    1 -> {
                        (manageJozoHezb.getHezbNumber(
                            telralorModel.currentSure,
                            telralorModel.currentAye + 1
                        ) != lastUnitIndex
                                && manageJozoHezb.getHezbNumber(telralorModel.currentSure + 1, 1) != lastUnitIndex)
                    }
                    2 -> {
                        (manageJozoHezb.getPageNumber(
                            telralorModel.currentSure,
                            telralorModel.currentAye + 1
                        ) != lastUnitIndex
                                && manageJozoHezb.getPageNumber(telralorModel.currentSure + 1, 1) != lastUnitIndex)
                    }
                    else -> {
                        false
                    }
                }
            } else {
                // At the end of the whole Quran the next-aye lookups are skipped, and only this
                // one fixed position counts as the end.
                if (telralorModel.currentSure == 114 && telralorModel.currentAye == 6) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns a string resource id. An unknown type gives 0, which is not a valid id.
     */
    private fun getTelralorTypeTitle(telralorType: Int) = when (telralorType) {
        0 -> R.string.joz
        1 -> R.string.hezb
        2 -> R.string.sureh
        3 -> R.string.ayeh
        else -> 0
    }


    /**
     * Builds one row per session. Each row gets a date and a title from its start to its end unit,
     * and is marked done once the reading position has passed its whole span.
     */
    private fun calculateTelralorSessionsDataList(
        telralorModel: TelralorModel,
        countMetPerDay: Int,
        countMet: Int,
        maxRange: Int
    ): ArrayList<TelralorSession> {

        val telralorSessionList = ArrayList<TelralorSession>()
        var donePageTitle: String
        var endTitlePage: String
        var endPageIndex: Int


        val lastPageIndexRead =
            getCurrentJHPA(telralorModel.type_telralor, telralorModel.currentSure, telralorModel.currentAye)

        val startTelralorPageIndex =
            getJHPA(telralorModel.type_telralor, telralorModel.startSure, telralorModel.startAye)

        // Stays at -1 while no session is done, so no row is marked current.
        var currentDonePageIndex = -1

        for (j in 0 until countMet) {

            donePageTitle = ""
            if (telralorModel.type_telralor != 3)
                donePageTitle = personalTelralorFunction.getTelralorTypeName(
                    getApplication(),
                    telralorModel.type_telralor
                )


            // Example: start index 1 and 5 units per session give session 2 a start of 11.
            val startPageIndex = startTelralorPageIndex + countMetPerDay * j
            // A start beyond the range leaves the title as the bare type name.
            if (startPageIndex <= maxRange + startTelralorPageIndex) {
                donePageTitle = if (telralorModel.type_telralor == 3) {
                    "$donePageTitle${getSureName(startPageIndex)}"
                } else {
                    "$donePageTitle$startPageIndex"
                }
            }

            endTitlePage = ""
            if (countMetPerDay > 1) {

                // Example: start 1, 5 per session and j 2 give an end of 15. With maxRange 13 the
                // else branch caps the end at 13.
                endPageIndex = startTelralorPageIndex - 1 + (countMetPerDay * j + countMetPerDay)
                if (endPageIndex < maxRange + startTelralorPageIndex) {
                    // donePageTitle already holds the start, so endTitlePage reads as "start
                    // pageTo end".
                    donePageTitle = "$donePageTitle ${getString(R.string.pageTo)}"

                    endTitlePage = if (telralorModel.type_telralor == 3) {
                        "$donePageTitle ${getSureName(endPageIndex)}"
                    } else {
                        "$donePageTitle $endPageIndex"
                    }

                } else {
                    donePageTitle = "$donePageTitle ${getString(R.string.pageTo)}"
                    endPageIndex = startTelralorPageIndex - 1 + maxRange

                    endTitlePage = if (telralorModel.type_telralor == 3) {
                        "$donePageTitle ${getSureName(endPageIndex)}"
                    } else {
                        "$donePageTitle $endPageIndex"
                    }

                }
            } else {
                endPageIndex = startPageIndex
            }

            // Unlike the chart, this uses the position that was not decremented, so the unit
            // holding the current position must be passed to count a session as done.
            if (startPageIndex < lastPageIndexRead &&
                (endPageIndex < lastPageIndexRead ||
                        isInEndOfTelralor(telralorModel, maxRange, lastPageIndexRead))
            ) {
                currentDonePageIndex = j
            }


            val dateTitle =
                calculateDate(telralorModel.startDate, j, telralorModel.dayInterval)

            // Multi-unit sessions show the start-to-end title. Single-unit sessions show only the
            // start title.
            if (countMetPerDay > 1) {
                telralorSessionList.add(
                    TelralorSession(
                        dateTitle,
                        endTitlePage,
                        j <= currentDonePageIndex
                    )
                )
            } else {
                telralorSessionList.add(
                    TelralorSession(
                        dateTitle,
                        donePageTitle,
                        j <= currentDonePageIndex
                    )
                )
            }
        }

        if (currentDonePageIndex >= 0)
            // Only the last done session is marked current.
            telralorSessionList[currentDonePageIndex].isCurrent = true

        return telralorSessionList
    }

    /**
     * For types 0 to 2 the sure field is already a unit index. Only type 3 converts a sure and aye
     * pair into an absolute aye index.
     */
    private fun getJHPA(telralorType: Int, telralorSure: Int, telralorAye: Int): Int {
        return when (telralorType) {
            0,
            1,
            2
            -> telralorSure

            3
            -> {
                AppConfig.getInstance().getAbsoluteAyeIndex(telralorSure, telralorAye)
            }

            else -> {
                0
            }
        }
    }

    /**
     * Expects three slash-separated integers. Fewer parts or a non-number throws. The parts are
     * not zero-padded when joined back. Example: interval 2 and session 3 add 6 days.
     */
    private fun calculateDate(telralorStDate: String, h: Int, dayVal: Int): String {

        val telralorStartDateSplit = telralorStDate.split("/").dropLastWhile { it.isEmpty() }
        val resultCalDay = DateUtil.addDays(
            intArrayOf(
                telralorStartDateSplit[0].toInt(),
                telralorStartDateSplit[1].toInt(),
                telralorStartDateSplit[2].toInt()
            ), dayVal * h
        )

        return (resultCalDay[0].toString() + "/"
                + resultCalDay[1]) + "/"+ resultCalDay[2]
    }

    private fun getSureName(page: Int): String {

        val nameIndexSure =
            AppConfig.getInstance().getSureAndAye(page)
        val names = (getApplication() as MyApplication).resources.getStringArray(R.array.sure_list)
        // Sure numbers are 1-based. The text after the first "." in the list entry is kept, and an
        // entry with no "." is kept whole.
        val sureName = names[nameIndexSure[0] - 1].substring(
            names[nameIndexSure[0] - 1].indexOf(".") +
                    1
        )

        return "$sureName ${getString(R.string.aye)} ${nameIndexSure[1]}"
    }


    /**
     * These totals mean the range ends at the last joz, hezb or page of the whole Quran, where the
     * next-aye lookups in isInEndOfTelralor would go past the end.
     */
    private fun checkIsEndOfTelralorEndOfQuran(telralorEndAbs: Int, typeTelralor: Int): Boolean {
        return when (typeTelralor) {
            0 -> telralorEndAbs == 30
            1 -> telralorEndAbs == 120
            2 -> telralorEndAbs == 604
            else -> false
        }
    }

    private fun getTelralorStartAndEndDate(telralorModel: TelralorModel, countMet: Int) {
        telralorStartDateLiveData.value = telralorModel.startDate
        // The end date is the date of the last session. Example: 10 sessions at a 1-day interval
        // add 9 days.
        telralorEndDateLiveData.value =
            calculateDate(telralorModel.startDate, countMet - 1, telralorModel.dayInterval)
    }

    fun getDataForOpenQuranPage(telralorId: Int){
        // Posts the model unchanged so the view can open the reader at its position. No report
        // values are recomputed.
        openQuranLivedata.value = repository.getTelralor(telralorId)
    }

}
