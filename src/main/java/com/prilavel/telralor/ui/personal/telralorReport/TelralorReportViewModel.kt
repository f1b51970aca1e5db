/*
 * Turns one stored personal telralor into a report. getData loads the telralor from the repository
 * and measures its full unit range. It splits that range into sessions and posts one
 * TelralorReportUiState, which holds a chart entry and one list item per session. The chart
 * compares units read with units left from the current position. The list labels each session with
 * its unit span and date, and flags which sessions are read and which one is current.
 * getDataForOpenQuranPage is a separate path that only forwards the loaded model to
 * openQuranLivedata.
 */
package com.prilavel.telralor.ui.personal.telralorReport

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.telralor.model.TelralorChartData
import com.google.gson.internal.AppGlobals
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import app.animation.JozoHezbManager
import app.telralor.range.SurahRangeHelper
import app.chart.ChartEntry
import app.chart.TelralorModel
import app.chart.TelralorReportItem
import telralor.data.PersonalTelralorRepository
import app.config4.GlobalFunction
import com.prilavel.telralor.ui.personal.telralorReport.model.TelralorReportUiState

/**
 * Builds the chart and per-session list for one personal telralor. The three lateinit helpers must be
 * assigned before getData or getDataForOpenQuranPage runs.
 */
class TelralorReportViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var repository: PersonalTelralorRepository
    lateinit var manageJozoHezb: JozoHezbManager
    lateinit var personalTelralorFunction: SurahRangeHelper

    var openQuranLivedata: MutableLiveData<ConsumableValue<TelralorModel>> = MutableLiveData()
    var telralorIsFinished: MutableLiveData<Boolean> = MutableLiveData()

    val telralorReportUiState: MutableLiveData<TelralorReportUiState> = MutableLiveData()

    /**
     * Results reach observers through postValue, so this can run off the main thread. The end date
     * is the start of the last session: count - 1 steps of dayStep days after startDate.
     */
    fun getData(id: Int) {
        val currentTelralor = repository.getPersonalTelralor(id)
        // maxRange is the plan's total length in units, and both the chart and the session list
        // are measured against it.
        val maxRange = calculateMaxRange(currentTelralor)
        // Callers read index 0 as units per session and index 1 as the number of sessions.
        val meetingAndCountPer = calculateMeetingAndCountPer(currentTelralor, maxRange)

        telralorReportUiState.postValue(
            TelralorReportUiState(
                ChartEntry(
                    currentTelralor.titleTelralor,
                    currentTelralor.startDate,
                    calculateDate(currentTelralor.startDate, meetingAndCountPer[1] - 1, currentTelralor.dayStep),
                    calculateTelralorChartData(currentTelralor, maxRange)
                ),
                calculateTelralorSessionsDataList(currentTelralor, meetingAndCountPer[0], meetingAndCountPer[1], maxRange)
            )
        )
    }

    private fun calculateDate(startDate: String, daysCount: Int, perDay: Int): String {
        // Needs at least three numeric slash-separated fields; fewer tokens or non-numeric text
        // throws. For example, daysCount 3 with perDay 2 passes 6 days to addJalaliDays.
        val tokens = startDate.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val date = IntArray(3)
        for (index in 0 until 3) {
            date[index] = tokens[index].toInt()
        }
        val result = AppGlobals.addJalaliDays(daysCount * perDay, date)
        return "${result[0]}/${result[1]}/${result[2]}"
    }

    private fun calculateTelralorChartData(currentTelralor: TelralorModel, maxRange: Int): TelralorChartData {
        var currentJozoHezb = 0
        var read = 0
        var notRead = 0

        // For unit types other than 3, the unit holding the current position is not finished yet,
        // so it is not counted. The exception is when that position closes the whole telralor.
        currentJozoHezb = getCurrentJHPA(currentTelralor.type, currentTelralor.currentA, currentTelralor.currentB)
        // startB is passed where isInEndOfTelralor expects maxRange, so for these types startB
        // acts as the plan's last unit number.
        if (currentTelralor.type != 3 &&
            !isInEndOfTelralor(currentTelralor, currentTelralor.startB, currentJozoHezb)
        ) {
            currentJozoHezb--
        }

        if (currentTelralor.type != 3) {
            // Example: startA 1, startB 30, current unit 10 and not at the end, so it drops to 9.
            // That gives read 9 and notRead 21, which together make 30. A current unit past startB
            // counts as fully read.
            if (currentJozoHezb <= currentTelralor.startB) {
                read = currentJozoHezb - currentTelralor.startA + 1
                notRead = currentTelralor.startB - currentJozoHezb
            } else {
                read = maxRange
                notRead = 0
            }
        } else {
            // Compares surah first and then verse, so this branch runs only while the current
            // position has not passed endA:endB.
            if (currentTelralor.currentA <= currentTelralor.endA && (currentTelralor.currentA != currentTelralor.endA || currentTelralor.currentB <= currentTelralor.endB)) {
                notRead = personalTelralorFunction.rangeLength(
                    currentTelralor.type,
                    currentTelralor.currentA,
                    currentTelralor.endA,
                    currentTelralor.currentB,
                    currentTelralor.endB
                )
                val readCount = personalTelralorFunction.rangeLength(
                    currentTelralor.type,
                    currentTelralor.startA,
                    currentTelralor.currentA,
                    currentTelralor.startB,
                    currentTelralor.currentB
                )
                // a read count of one keeps the initial values of read and the full remaining range
                if (readCount != 1) {
                    notRead -= 1
                    read = readCount
                }
            } else {
                read = maxRange
                notRead = 0
            }
        }

        // Only a finished telralor posts a value; nothing here posts false.
        if (maxRange == read) {
            telralorIsFinished.postValue(true)
        }

        val chartData = TelralorChartData()
        chartData.read = read
        chartData.notRead = notRead
        chartData.telralorTypeStringId = getTelralorTypeTitle(currentTelralor.type)

        return chartData
    }

    /**
     * Any type outside 0 to 3 returns 0.
     */
    private fun getTelralorTypeTitle(type: Int): Int {
        var title = 0
        when (type) {
            0 -> title = R.string.joz
            1 -> title = R.string.hezb
            3 -> title = R.string.sureh
            2 -> title = R.string.roku
        }
        return title
    }

    private fun calculateTelralorSessionsDataList(telralor: TelralorModel, meetingPerDayCount: Int, count: Int, maxRange: Int): ArrayList<TelralorReportItem> {
        val reportItemList = arrayListOf<TelralorReportItem>()

        // Unlike the chart, this unit is not reduced by one, so a session is read only if it
        // starts strictly before the unit now in progress.
        val currentJozoHezb = getCurrentJHPA(telralor.type, telralor.currentA, telralor.currentB)
        // Sessions are numbered from offset, so session i starts at offset + i *
        // meetingPerDayCount.
        val offset = getJHPA(telralor.type, telralor.startA, telralor.startB)

        var daysCount: Int; var currentDayEnd = 0
        var currentAcl: Int; var currentHtml: String
        var lastReadIndex = -1
        for (i in 0 until count) {
            // Types 0 to 2 start the label with the unit type name; type 3 labels come from surah
            // names instead.
            currentHtml = if (telralor.type != 3)
                personalTelralorFunction.getTelralorTypeName(
                    MyApplication.getAppContext(),
                    telralor.type
                ) else ""

            // Despite its name, this counts units rather than days: i sessions of
            // meetingPerDayCount units each.
            daysCount = i * meetingPerDayCount

            currentAcl = daysCount + offset
            // A session starting beyond offset + maxRange keeps only its prefix, with no start
            // number.
            if (currentAcl <= offset + maxRange) {
                currentHtml += if (telralor.type == 3)
                    getSureName(currentAcl)
                else currentAcl
            }

            if (meetingPerDayCount > 1) {

                // Example: offset 1, maxRange 30, 4 units per session, i = 7. The start is 29 and
                // the end is 32, which is not below 31. The else branch clamps the end to 30,
                // giving the label "29 to 30".
                currentDayEnd = daysCount + meetingPerDayCount - 1 + offset
                currentHtml = if (currentDayEnd < offset + maxRange) {
                    currentHtml + " " + MyApplication.getAppContext().getString(R.string.to) + " " +
                            if (telralor.type == 3)
                                getSureName(currentDayEnd)
                            else currentDayEnd
                } else {
                    val prefix = currentHtml + " " + MyApplication.getAppContext().getString(R.string.to)
                    currentDayEnd = offset + maxRange - 1
                    prefix + " " +
                            if (telralor.type == 3)
                                getSureName(currentDayEnd)
                            else currentDayEnd
                }

            } else {
                // A one-unit session ends where it starts, so the read test below checks the same
                // unit twice.
                currentDayEnd = currentAcl
            }

            // A session counts as read when it starts before the current unit and either ends
            // before it or the telralor is at its end.
            if (currentAcl < currentJozoHezb && (currentDayEnd < currentJozoHezb || isInEndOfTelralor(telralor, telralor.startB, currentJozoHezb))) {
                lastReadIndex = i
            }

            // i <= lastReadIndex holds only when this iteration set it, since earlier values are
            // smaller indices. Each item's read flag therefore reflects its own test.
            reportItemList.add(
                TelralorReportItem(
                    calculateDate(telralor.startDate, i, telralor.dayStep),
                    currentHtml,
                    i <= lastReadIndex,
                    false
                )
            )
        }

        // The last read session is marked current; if no session is read, none is current.
        if (lastReadIndex >= 0) {
            reportItemList[lastReadIndex].isCurrent = true
        }

        return reportItemList
    }

    private fun calculateMeetingAndCountPer(telralor: TelralorModel, maxRange: Int): IntArray {
        // mode selects which unit count field and which helper split the range; both helpers must
        // return units per session first and session count second.
        return if (telralor.mode == 0)
            personalTelralorFunction.chunkCountAndSize(telralor.unitCount, maxRange)
        else
            personalTelralorFunction.chunkSizeAndCount(telralor.altUnitCount, maxRange)
    }

    private fun calculateMaxRange(currentTelralor: TelralorModel) =
        personalTelralorFunction.rangeLength(currentTelralor.type, currentTelralor.startA, currentTelralor.endA, currentTelralor.startB, currentTelralor.endB)

    /**
     * True only when the current unit equals maxRange, the plan's last unit, and the current position is the last verse
     * in that unit.
     */
    private fun isInEndOfTelralor(telralor: TelralorModel, maxRange: Int, currentJozoHezb: Int): Boolean {

        return when {
            currentJozoHezb != maxRange -> {
                false
            }

            // Covers a plan that spans the whole text, where the end is fixed at surah 114 verse
            // 6, the final verse.
            checkIsEndOfTelralorEndOfQuran(maxRange, telralor.type) -> {
                telralor.currentA == 114 && telralor.currentB == 6
            }

            else -> {
                when (telralor.type) {
                    // For a partial range, the current verse is the last one in unit maxRange when
                    // both the next verse of the same surah and verse 1 of the next surah fall in
                    // a different unit. These calls need the manageJozoHezb field to be assigned.
                    0 -> manageJozoHezb.getJozNumber(telralor.currentA, telralor.currentB + 1) != maxRange &&
                            manageJozoHezb.getJozNumber(telralor.currentA + 1, 1) != maxRange

                    1 -> JozoHezbManager.getHezbNumber(telralor.currentA, telralor.currentB + 1) != maxRange &&
                            JozoHezbManager.getHezbNumber(telralor.currentA + 1, 1) != maxRange

                    2 -> manageJozoHezb.getPageNumber(telralor.currentA, telralor.currentB + 1) != maxRange &&
                            manageJozoHezb.getPageNumber(telralor.currentA + 1, 1) != maxRange
                    else -> false
                }
            }
        }
    }

    private fun checkIsEndOfTelralorEndOfQuran(maxRange: Int, type: Int): Boolean {
        return (type == 0 && maxRange == 30) ||
                (type == 1 && maxRange == 120) ||
                (type == 2 && maxRange == 604)
    }

    private fun getCurrentJHPA(type: Int, surahNumber: Int, verseNumber: Int): Int {

        // This local shadows the field, so getCurrentJHPA works even before manageJozoHezb is
        // assigned, unlike isInEndOfTelralor.
        val manageJozoHezb = JozoHezbManager.getInstance()

        return when (type) {
            0 -> manageJozoHezb.getJozNumber(surahNumber, verseNumber)
            1 -> JozoHezbManager.getHezbNumber(surahNumber, verseNumber)
            2 -> manageJozoHezb.getPageNumber(surahNumber, verseNumber)
            // Type 3 works on a single running verse index, so current and start positions compare
            // as plain integers.
            3 -> GlobalFunction.getInstance().getAyeIndex(surahNumber, verseNumber)
            else -> 0
        }
    }

    private fun getJHPA(type: Int, startA: Int, startB: Int): Int {
        return when (type) {
            // Types 0 to 2 store the first unit number directly in startA, so no lookup is needed.
            0, 1, 2 -> startA
            3 -> GlobalFunction.getInstance().getAyeIndex(startA, startB)
            else -> 0
        }
    }

    private fun getSureName(quranQuickNumber: Int): String {
        val quranNameNumbers = GlobalFunction.getInstance().getSurahAndAyah(quranQuickNumber)
        // Surah numbers start at 1 and the array at 0, hence the - 1.
        val surahName = MyApplication.getAppContext().resources.getStringArray(R.array.SurahNames)[quranNameNumbers[0] - 1]
        // Keeps the text after the first dot; a name with no dot gives indexOf -1, so the whole
        // name is kept.
        val sureSecondName = surahName.substring(surahName.indexOf(".") + 1)
        val ayeh = MyApplication.getAppContext().getString(R.string.ayeh)
        return "$sureSecondName $ayeh ${quranNameNumbers[1]}"
    }

    fun getDataForOpenQuranPage(id: Int) {
        val currentTelralor = repository.getPersonalTelralor(id)
        // Unlike getData, nothing is computed here; the raw model is wrapped and posted as it was
        // loaded.
        openQuranLivedata.postValue(ConsumableValue(currentTelralor))
    }
}
