/*
 * Keeps the state of a form that creates or edits a personal telralor and pushes the derived
 * values to the screens that share this view model. Setters such as setStartDate, setMeetingCount
 * and setTelralorDaysCount write into personalTelralor, then recompute the start date, end date,
 * meeting count and program texts. Validation methods publish a message and return false at the
 * first rule that fails. saveData asks SurahRangeHelper for the per-meeting amount and the meeting
 * count, inserts or updates a row of Personal_Telralor_tbl, then writes reminder rows and
 * reschedules reminders. personalTelralor, dateTimeUtil and repository are lateinit and must be
 * assigned from outside. setDefaultValue (new telralor) or setModeEdit (edit) must run before
 * anything reads telralorStartDate or telralorStartTime.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment

import android.app.Application
import android.content.ContentValues
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import helper.AppHelper as EventLogger
import calendar.CalendarConverter
import app.chart.TelralorModel
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import com.prilavel.telralor.ui.personal.PersonalTelralorStruct
import app.config4.DateConverter
import app.config4.GlobalFunction
import app.coords.IntPair
import app.coords.IntTriple
import telralor.data.PersonalTelralorRepository
import app.telralor.data.PersonalTelralorDatabase as DataBaseHelper
import app.telralor.data.ViewUtils
import app.telralor.model.TelralorEditeModeDataModel
import app.telralor.model.TelralorFinalConfirmationModel
import app.telralor.model.TelralorPartition
import app.telralor.model.TelralorPartitionAyeTypeModel
import app.telralor.range.SurahRangeHelper
import java.util.Calendar
import java.util.TimeZone

/**
 * This class holds the state of the add/edit personal telralor flow. Field values live in
 * personalTelralor, and results are pushed to the UI through LiveData.
 */
class AddPersonalTelralorSharedViewModel(application: Application, private val personalTelralorFunction: SurahRangeHelper) :
    AndroidViewModel(application) {

    /**
     * live data
     */
    var telralorPartitionLiveDate = MutableLiveData<TelralorPartition>()
    /**
     * Filled only by setRangeTelralorByDefaultValue for type 3, with aye 1, the aye count of
     * EndSure and the names of sura 1 and EndSure.
     */
    var telralorPartitionAteTypeLiveDate = MutableLiveData<TelralorPartitionAyeTypeModel>()
    /**
     * Most error fields carry a string resource id that the view resolves. startAyeCountError and
     * endAyeCountError instead carry the aye count of the sura that failed, and meetingCountError
     * carries text already resolved through resources.
     */
    var telralorNameError = MutableLiveData<Int>()
    var startTelralorRangeError = MutableLiveData<Int>()
    var endTelralorRangeError = MutableLiveData<Int>()
    var startSureRangeError = MutableLiveData<Int>()
    var startAyeRangeError = MutableLiveData<Int>()
    var endAyeRangeError = MutableLiveData<Int>()
    var startAyeCountError = MutableLiveData<Int>()
    var endAyeCountError = MutableLiveData<Int>()
    /**
     * Holds the fully formatted start text from getStartDate. endDateLiveData holds only the raw
     * year/month/day string returned by calculateTelralorEndDate.
     */
    var startDateLiveData = MutableLiveData<String>()
    var meetingCountError = MutableLiveData<String>()
    var showReminderBottomSheet = MutableLiveData<ConsumableValue<Int>>()
    var startDateError = MutableLiveData<Int>()
    var endDateLiveData = MutableLiveData<String>()
    /**
     * Filled by getFinalConfirmationData with the summary of the draft.
     */
    var telralorDataLiveData = MutableLiveData<TelralorFinalConfirmationModel>()
    var rafioButtonTextLiveData = MutableLiveData<Int>()
    var telralorProgramTitle = MutableLiveData<String>()
    var telralorProgramDetail = MutableLiveData<String>()
    /**
     * setAlarm sets this to true once a row is saved. It is posted false when saving throws or
     * when insert returns a row id that is not positive.
     */
    var saveTelralorStatus = MutableLiveData<Boolean>()
    /**
     * Emitted by setDataOnViewInEditMode so the form fields can show the loaded values;
     * howToHoldIndex comes from getCountDayIndex.
     */
    var telralorDataInEditeMode = MutableLiveData<TelralorEditeModeDataModel>()

    /**
     * controller
     */
    lateinit var repository: PersonalTelralorRepository
    /**
     * Days between meetings, selected by list index in setTelralorDaysCount. An index outside 0..2
     * throws.
     */
    private val dayCountArray = intArrayOf(1, 2, 7)
    /**
     * Range start that setRangeTelralorByDefaultValue publishes and writes for joz, hezb and page
     * types.
     */
    private val defaultStart = 1
    /**
     * Stays false until setResetValue has run once. This lets the first reset in edit mode keep
     * the range loaded from the database. Every later reset, and every reset for a new telralor,
     * overwrites it.
     */
    private var resetDefaultValueInEditMode = false
    /**
     * Last end-date text built in getFinalConfirmationData. When getEndDateString throws, the
     * previous value (initially empty) goes into the summary again.
     */
    private var endDate: String = ""
    /**
     * Upper bound for meeting counts in checkMeetingCountValidation and the end of the default
     * range. setResetValue sets it to 6236 for type 3 and to setEndByType otherwise, so it is 0
     * until that runs.
     */
    var defaultEnd: Int = 0
    /**
     * Type used before any selection; setModeEdit overwrites it with the loaded type. Types 0 to 3
     * select the joz, hezb, page and aya branches throughout the class.
     */
    var defaultTelralorType = 2
    /**
     * Hour and minute of the meeting itself. The reminder time that gets stored is this value
     * minus the offset of the selected reminder item.
     */
    lateinit var telralorStartTime: IntPair
    lateinit var dateTimeUtil: DateConverter
    /**
     * Year, month and day of the start. getStartDate treats the month as 1-based when it indexes
     * the months array.
     */
    lateinit var telralorStartDate: IntTriple
    /**
     * Mutable draft of the telralor. The setters write here, and validation, end-date calculation
     * and saving all read from here.
     */
    lateinit var personalTelralor: PersonalTelralorStruct
    /**
     * Set by checkUserStartTelralor in edit mode. It is true when the stored current position
     * differs from the computed start of the range, and saveData then keeps the position from
     * moving backwards.
     */
    private var userStartTelralor = false
    /**
     * Chooses insert or update in saveData, and gates the range reset in setResetValue.
     */
    var isEditMode: Boolean = false

    /**
     * start get & set metode
     */

    fun setModeEdit(structTelralor: TelralorModel) {
        // Copies a stored TelralorModel into personalTelralor and the date and time fields, then
        // refreshes every derived LiveData. reminderSelectedIndex must be copied before
        // getTelralorStartTimeFromReminderTime runs, because that method adds the offset of the
        // selected item to the stored reminder time.
        defaultTelralorType = structTelralor.telralorType
        personalTelralor.telralorType = defaultTelralorType
        personalTelralor.countDays = structTelralor.countDays
        personalTelralor.title = structTelralor.title
        personalTelralor.reminderSelectedIndex = structTelralor.reminderSelectedIndex
        val sessionLimitFlag = structTelralor.sessionLimitFlag
        // A flag of 0 means a session limit, which matches saveData storing 0 when hasSessionLimit
        // is true. The meeting number is then taken from sessionCount; otherwise it comes from
        // altSessionCount. Either way it is kept as text.
        personalTelralor.hasSessionLimit = sessionLimitFlag == 0
        personalTelralor.sessionNumberLimit = if (sessionLimitFlag == 0) {
            structTelralor.sessionCount
        } else {
            structTelralor.altSessionCount
        }.toString()
        personalTelralor.hasRemind = structTelralor.hasRemind == 1

        // time_Remind is parsed as hour:minute. Text without a colon throws
        // IndexOutOfBoundsException at index 1. A null or blank value leaves hour and minute as
        // they were. The trim predicate drops spaces and control characters.
        val timeRemind = structTelralor.time_Remind
        if (timeRemind != null) {
            if (timeRemind.trim { it <= ' ' }.isNotEmpty()) {
                personalTelralor.hour =
                    timeRemind.trim { it <= ' ' }.split(":").toTypedArray()[0].trim { it <= ' ' }
                personalTelralor.minute =
                    timeRemind.trim { it <= ' ' }.split(":").toTypedArray()[1].trim { it <= ' ' }
            }
        }

        //for start telralor date
        val startDate = structTelralor.startDate
        // startDate must have the form year/month/day. Fewer than three parts throw, and a part
        // that is not numeric throws NumberFormatException at the toInt calls below.
        personalTelralor.year = startDate.trim { it <= ' ' }.split("/").toTypedArray()[0].trim { it <= ' ' }
        personalTelralor.month = startDate.trim { it <= ' ' }.split("/").toTypedArray()[1].trim { it <= ' ' }
        personalTelralor.day = startDate.trim { it <= ' ' }.split("/").toTypedArray()[2].trim { it <= ' ' }
        val year = personalTelralor.year.toInt()
        val month = personalTelralor.month.toInt()
        val day = personalTelralor.day.toInt()
        telralorStartDate = IntTriple(year, month, day)
        // Turns the stored reminder time back into the meeting time. Example: reminder 7:35 with
        // reminderSelectedIndex 2 (30 minutes) gives 8:05. A null hour or minute counts as 0.
        telralorStartTime = getTelralorStartTimeFromReminderTime(personalTelralor.hour?.toInt(), personalTelralor.minute?.toInt())

        // for telralor range
        personalTelralor.StartAyeh = structTelralor.startAyeh
        personalTelralor.EndAyeh = structTelralor.endAyeh
        personalTelralor.StartSure = structTelralor.startSure
        personalTelralor.EndSure = structTelralor.endSure

        // Kept so that checkUserStartTelralor and saveData can compare the stored position with
        // the computed start of the range.
        personalTelralor.currentSure = structTelralor.currentSure
        personalTelralor.currentAyeh = structTelralor.currentAyeh

        personalTelralor.idTelralor = structTelralor.id

        setDataOnViewInEditMode()
    }

    /**
     * checkUserStartTelralor runs first so it sees the position as loaded from the database.
     */
    private fun setDataOnViewInEditMode() {
        checkUserStartTelralor()
        // These calls republish the start date, end date, confirmation summary, program title and
        // program detail from the freshly loaded fields. They depend on telralorStartDate and
        // telralorStartTime, which setModeEdit has already set.
        updateTimeEditText()
        getEndDate()
        getFinalConfirmationData()
        updateTelralorProgramTitle()
        getTelralorDetailByProgramType()
        telralorDataInEditeMode.value = TelralorEditeModeDataModel().apply {
            title = personalTelralor.title
            telralorType = personalTelralor.telralorType
            startSure = personalTelralor.StartSure
            endSure = personalTelralor.EndSure
            startAye = personalTelralor.StartAyeh
            endAye = personalTelralor.EndAyeh
            hasSessionLimit = personalTelralor.hasSessionLimit
            sessionCount = personalTelralor.sessionNumberLimit
            howToHoldIndex = getCountDayIndex()
            hasReminder = personalTelralor.hasRemind
            hasReminderSelectedIndex = personalTelralor.reminderSelectedIndex
        }

    }

    /**
     * Compares the stored current sura and aye with the first two entries returned by
     * getTelralorRange; any difference marks the telralor as started. Example: a range start of
     * (2, 1) with stored current (2, 1) gives false, while stored current (2, 8) gives true.
     */
    private fun checkUserStartTelralor() {
        val range = personalTelralorFunction.getTelralorRange(personalTelralor)
        val calculateStartSure = range[0]
        val calculateStartAye = range[1]
        userStartTelralor = !(personalTelralor.currentSure == calculateStartSure && personalTelralor.currentAyeh == calculateStartAye)
    }

    /**
     * Linear search for countDays in dayCountArray. Example: countDays 7 gives index 2, and a
     * value not in the array, such as 3, falls back to index 0.
     */
    private fun getCountDayIndex(): Int {
        var countDayIndex = 0
        for ((index, countDay) in dayCountArray.withIndex()) {
            if (personalTelralor.countDays == countDay) {
                countDayIndex = index
                break
            }
        }
        return countDayIndex
    }

    fun getOnDependedOnRadioButtonTextByTelralorType() {
        rafioButtonTextLiveData.value = getTelralorTypeTitle()

    }

    /**
     * Delegates to the repository, which must be assigned before this is called.
     */
    fun getTelralorModelByID(id_telralor: Int): TelralorModel {
        return repository.getPersonalTelralor(id_telralor)
    }

    private fun getHowToHold(): String {
        // Indexes how_hold_list with the same index as dayCountArray, so that array resource must
        // list its items in the order 1, 2, 7.
        return MyApplication.getAppContext().resources.getStringArray(R.array.how_hold_list)[getCountDayIndex()]
    }

    /**
     * Builds the confirmation summary from the current draft. Only the end date is guarded: a
     * failure there is printed and the previous endDate text is reused. A failure in
     * getMeetingCount (non-numeric sessionNumberLimit) or in the array lookups propagates to the
     * caller.
     */
    fun getFinalConfirmationData() {

        val telralorName = personalTelralor.title
        val telralorPeriod = getTelralorPeriod()
        val meating_count = getMeetingCount()
        val how_hold = getHowToHold()
        val hasReminder = personalTelralor.hasRemind
        val reminder = getRemindIfExist()
        val startDate = getStartDate()

        try {
            endDate = getEndDateString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        telralorDataLiveData.value = TelralorFinalConfirmationModel().also {
            it.telralorName = telralorName
            it.telralorPeriod = telralorPeriod
            it.meetingCount = meating_count
            it.howToHold = how_hold
            it.hasReminder = hasReminder
            it.reminder = reminder
            it.startDate = startDate
            it.endDate = endDate
        }
    }

    /**
     * Publishes the raw end date. Any exception from calculateTelralorEndDate, such as
     * NumberFormatException from an empty sessionNumberLimit or date field, is printed, and
     * endDateLiveData keeps its old value.
     */
    fun getEndDate() {
        try {
            val endDate = calculateTelralorEndDate()
            if (!endDate.isBlank()) {
                endDateLiveData.value = endDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTimeEditText() {
        startDateLiveData.value = getStartDate()
    }

    /**
     * Subtracts the offset of the selected reminder item from the meeting time and returns
     * hour:minute without zero padding. Example: 8:05 with item 2 (0, 30) gives "7:35". With item
     * 2, 0:10 becomes "23:40", because Calendar.add rolls into the previous day and only hour and
     * minute are read. Minutes below 10 come out as one digit, as in "8:5".
     */
    private fun calculateReminderTime(): String {
        val hour = telralorStartTime.first
        val minute = telralorStartTime.second
        val item = getRemindTimeItem()
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar.add(Calendar.HOUR_OF_DAY, -item.first)
        calendar.add(Calendar.MINUTE, -item.second)
        return calendar[Calendar.HOUR_OF_DAY].toString() + ":" + calendar[Calendar.MINUTE]
    }

    /**
     * Works out the date of the last meeting. SurahRangeHelper.rangeLength gives the length of the
     * range. That length is split with chunkCountAndSize when a session limit is set and with
     * chunkSizeAndCount otherwise, and index 1 of the result is taken as the meeting count. The
     * first meeting falls on the start date, so the last one is (nMeating - 1) * countDays days
     * later. Returns year/month/day.
     */
    private fun calculateTelralorEndDate(): String {
        val sessionLimit = personalTelralor.hasSessionLimit
        val startDate = "${personalTelralor.year}/${personalTelralor.month}/${personalTelralor.day}"
        val reherseLimitNumber = personalTelralor.sessionNumberLimit.toInt()

        val context = MyApplication.getAppContext()
        val startSure = personalTelralor.StartSure
        val startAyeh = personalTelralor.StartAyeh

        val endSure = personalTelralor.EndSure
        val endAyeh = personalTelralor.EndAyeh

        val rehearsType = personalTelralor.telralorType
        val dayCount = personalTelralor.countDays

        val endDate: Array<String?> = arrayOf(null, null, null)

        DataBaseHelper.fixSureCounts()
        val ayeCount = personalTelralorFunction.rangeLength(
            rehearsType, startSure, endSure,
            startAyeh, endAyeh
        )
        val equation: IntArray
        if (sessionLimit) {
            equation = personalTelralorFunction.chunkCountAndSize(reherseLimitNumber, ayeCount)
        } else {
            equation = personalTelralorFunction.chunkSizeAndCount(reherseLimitNumber, ayeCount)
        }
        val telawatPerMeatingAlt = equation[0]
        val nMeating = equation[1]

        val min: Int = personalTelralorFunction.getCountForType(rehearsType, startSure, startAyeh)
        val startVal: Int
        if (rehearsType == 3) {
            startVal = GlobalFunction.getInstance().getAyeIndex(startSure, startAyeh)
        } else if (rehearsType == 0 || rehearsType == 1 || rehearsType == 2) {
            startVal = startSure
        } else {
            startVal = 0
        }

        val dateArray = startDate.split("/").toTypedArray()
        var currentDate =
            IntArray(3) { i -> dateArray[i].toInt() }
        // Example: 10 meetings every 2 days give 18 days after the start. A single meeting gives 0
        // days, so the end date equals the start date.
        val nDays = (nMeating - 1) * dayCount

        // adds the days to the Jalali date
        currentDate = com.google.gson.internal.AppGlobals.addJalaliDays(nDays, currentDate)
        val endDay: String = "${currentDate[0]}/${currentDate[1]}/${currentDate[2]}"
        endDate[2] = endDay

        // last meeting whose whole range lies before the start position
        var nLostMeating = 0
        for (i in 0 until nMeating) {
            val currentMin = i * telawatPerMeatingAlt + startVal
            var currentMax = currentMin
            if (telawatPerMeatingAlt > 1) {
                currentMax = telawatPerMeatingAlt + i * telawatPerMeatingAlt + startVal - 1
                if (currentMax > ayeCount) {
                    currentMax = ayeCount
                }
            }
            if (currentMin < min && currentMax <= min) {
                nLostMeating = i
            }
        }
        endDate[0] = "" + (nMeating - nLostMeating)
        endDate[1] = "" + nLostMeating

        return endDay
    }

    /**
     * Formats the last-meeting date with the same template as getStartDate and reuses the start
     * hour and minute. The month must be 1 to 12 because it indexes the months array at second -
     * 1; the weekday index from dateTimeUtil indexes daysOfWeek.
     */
    private fun getEndDateString(): String {
        val dateString = calculateTelralorEndDate()
        val date = dateString.split("/")
        val endDate = IntTriple(date[0].toInt(), date[1].toInt(), date[2].toInt())
        val daysOfWeek = MyApplication.getAppContext().resources.getStringArray(R.array.daysOfWeek)
        val weekIndex = dateTimeUtil.getDayOfWeek(DateConverter.convertDate(endDate))

        val weekDateString = daysOfWeek[weekIndex]
        val months = MyApplication.getAppContext().resources.getStringArray(R.array.months)
        val monthsDateString = months[endDate.second - 1]
        return MyApplication.getAppContext().resources.getString(
            R.string.dateStringTemplate,
            weekDateString,
            endDate.third,
            monthsDateString,
            endDate.first,
            telralorStartTime.first,
            telralorStartTime.second
        )
    }

    /**
     * Shows how many sessions the range needs, using personalTelralor.max as set by setMaxRenge.
     * With a session limit it shows index 0 of chunkCountAndSize together with the type title;
     * otherwise it shows index 1 of chunkSizeAndCount. Negative results are shown as 0.
     */
    fun getTelralorDetailByProgramType() {

        telralorProgramDetail.value = if (personalTelralor.hasSessionLimit) {
            val requiredSession = personalTelralorFunction.chunkCountAndSize(
                personalTelralor.sessionNumberLimit.toInt(),
                personalTelralor.max,
            )
            val session = requiredSession[0]
            val ShouldReherseSession = if (session < 0) 0 else session
            MyApplication.getAppContext().resources.getString(
                R.string.totalkhatmSessions,
                MyApplication.getAppContext().resources.getString(getTelralorTypeTitle()),
                ShouldReherseSession
            )

        } else {
            val recommendation = personalTelralorFunction.chunkSizeAndCount(
                personalTelralor.sessionNumberLimit.toInt(),
                personalTelralor.max,
            )

            val sessionCount = recommendation[1]
            val internalSessionCount = if (sessionCount < 0) 0 else sessionCount
            MyApplication.getAppContext().resources.getString(R.string.sessionCount, internalSessionCount)
        }

    }

    /**
     * Picks the question text for the planning step. A session limit gives a fixed text; otherwise
     * the text names the current type.
     */
    fun updateTelralorProgramTitle() {
        telralorProgramTitle.value = if (personalTelralor.hasSessionLimit) {
            MyApplication.getAppContext().resources.getString(R.string.answerNoMeetingQuestion)
        } else {
            MyApplication.getAppContext().resources.getString(
                R.string.answerMeetingQuestion,
                MyApplication.getAppContext().resources.getString(getTelralorTypeTitle())
            )
        }
    }

    /**
     * Stores the count as text, then refreshes the end date and the program detail, since both are
     * computed from this number.
     */
    fun setMeetingCount(meetingCount: Int) {
        personalTelralor.sessionNumberLimit = meetingCount.toString()
        getEndDate()
        getTelralorDetailByProgramType()
    }


    /**
     * Defaults for a new telralor: a range and a session limit are on, and the start date and time
     * are now. This must run before getStartDate or any end-date calculation, because those read
     * the lateinit fields set here.
     */
    fun setDefaultValue() {
        personalTelralor.hasRange = true
        personalTelralor.hasSessionLimit = true
        telralorStartDate = getCurrentDate()
        telralorStartTime = getCurrentTime()
    }

    /**
     * Keeps both forms of the date in step: telralorStartDate for display, and the year, month and
     * day strings that calculateTelralorEndDate, validation and saving read.
     */
    fun setStartDate(date: IntTriple) {
        telralorStartDate = date
        personalTelralor.year = date.first.toString()
        personalTelralor.month = date.second.toString()
        personalTelralor.day = date.third.toString()
        updateTimeEditText()
        getEndDate()
    }

    /**
     * Only the meeting time changes here. The reminder time that gets stored is derived from it at
     * save time by calculateReminderTime.
     */
    fun setStartTime(time: IntPair) {
        telralorStartTime = time
        updateTimeEditText()
        getEndDate()
    }

    /**
     * With a session limit the user's number is shown directly. Otherwise the count is index 1 of
     * chunkSizeAndCount over personalTelralor.max. A non-numeric sessionNumberLimit throws
     * NumberFormatException here.
     */
    private fun getMeetingCount(): String {
        val sessionLimit: Int = if (personalTelralor.hasSessionLimit) {
            personalTelralor.sessionNumberLimit.toInt()
        } else {
            val recommendation =
                personalTelralorFunction.chunkSizeAndCount(
                    personalTelralor.sessionNumberLimit.toInt(),
                    personalTelralor.max,
                )
            recommendation[1]
        }
        return MyApplication.getAppContext().resources.getString(R.string.telralor_sessions, sessionLimit)
    }

    /**
     * Fills dateStringTemplate with weekday name, day, month name, year, hour and minute. The
     * month is used as 1-based.
     */
    private fun getStartDate(): String {
        val daysOfWeek = MyApplication.getAppContext().resources.getStringArray(R.array.daysOfWeek)
        val weekDateIndex = dateTimeUtil.getDayOfWeek(DateConverter.convertDate(telralorStartDate))
        val weekDateString = daysOfWeek[weekDateIndex]

        val months = MyApplication.getAppContext().resources.getStringArray(R.array.months)
        val monthsDateString = months[telralorStartDate.second - 1]

        return MyApplication.getAppContext().resources.getString(
            R.string.dateStringTemplate,
            weekDateString,
            telralorStartDate.third,
            monthsDateString,
            telralorStartDate.first,
            telralorStartTime.first,
            telralorStartTime.second
        )
    }

    /**
     * Reads today's Gregorian date in the default time zone; Calendar.MONTH is 0-based, hence the
     * + 1. CalendarConverter.toJulianDay turns it into a Julian day, and the method returns the
     * date that CalendarConverter.getDate gives for it. Years below 1000 get 1900 added before
     * conversion.
     */
    private fun getCurrentDate(): IntTriple {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        val calendarConverter = CalendarConverter.getInstance()
        calendarConverter.julianDay = CalendarConverter.toJulianDay(
            if (currentYear < 1000) currentYear + 1900.00 else currentYear.toDouble(),
            currentMonth.toDouble(),
            currentDay.toDouble()
        ) + Math.floor(0.5) / 86400.0
        return calendarConverter.getDate()
    }

    /**
     * Current hour (0 to 23) and minute in the default time zone.
     */
    private fun getCurrentTime(): IntPair {
        val time = IntPair(0, 0)
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        time.first = calendar[Calendar.HOUR_OF_DAY]
        time.second = calendar[Calendar.MINUTE]
        calendar[Calendar.SECOND]
        return time
    }

    /**
     * Does the reverse of calculateReminderTime by adding the reminder offset to a stored reminder
     * time. Example: 23:40 with item 2 gives 0:10.
     */
    private fun getTelralorStartTimeFromReminderTime(hour: Int?, minute: Int?): IntPair {
        val item: IntPair = getRemindTimeItem()
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour ?: 0
        calendar[Calendar.MINUTE] = minute ?: 0
        calendar.add(Calendar.HOUR_OF_DAY, item.first)
        calendar.add(Calendar.MINUTE, item.second)
        return IntPair(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
    }

    /**
     * Maps reminderSelectedIndex to an (hours, minutes) offset: 0 gives none, 1 gives 10 minutes,
     * 2 gives 30 minutes, 3 gives 1 hour and 4 gives 2 hours; any other index gives no offset.
     * Both calculateReminderTime and getTelralorStartTimeFromReminderTime use this table, so a
     * saved time loads back as the same meeting time.
     */
    private fun getRemindTimeItem(): IntPair {
        val remindMinutesArray = personalTelralor.reminderSelectedIndex
        when (remindMinutesArray) {
            0 -> return IntPair(0, 0)
            1 -> return IntPair(0, 10)
            2 -> return IntPair(0, 30)
            3 -> {
                val firstResult = 1
                return IntPair(firstResult, 0)
            }
            4 -> {
                val firstResult = 2
                return IntPair(firstResult, 0)
            }
        }
        return IntPair(0, 0)
    }

    private fun getTelralorType(): Int {
        return personalTelralor.telralorType
    }

    /**
     * Maps types 0 to 3 to their title strings. Any other type yields 0, and passing 0 to
     * getString throws Resources.NotFoundException.
     */
    private fun getTelralorTypeTitle(): Int {
        return when (getTelralorType()) {
            0 -> R.string.joz_telralor
            1 -> R.string.hezb_telralor
            2 -> R.string.page_telralor
            3 -> R.string.aya_telralor
            else -> 0
        }
    }

    /**
     * Upper bound used by checkMeetingCountValidation. It is the end of the range for joz, hezb
     * and page types, and the constant 6236 for type 3.
     */
    private fun getTelralorMaxPerSession(): Int {
        return when (getTelralorType()) {
            0 -> personalTelralor.EndJoz
            1 -> personalTelralor.EndHezb
            2 -> personalTelralor.EndPage
            3 -> 6236
            else -> 0
        }
    }

    /**
     * For joz, hezb and page types, StartSure carries the range start and StartAyeh carries the
     * range end (see setTelralorEndRange, setResetValue and setMaxRenge). The type-specific field is
     * written as well.
     */
    fun setTelralorStartRange(start: Int) {
        personalTelralor.StartSure = start
        // The start goes to StartSure for every type; type 3 writes no type-specific field.
        when (getTelralorType()) {
            0 -> personalTelralor.StartJoz = start
            1 -> personalTelralor.StartHezb = start
            2 -> personalTelralor.StartPage = start
        }
    }

    fun setTelralorEndRange(end: Int) {
        // The end is written to StartAyeh, following the convention described on
        // setTelralorStartRange; type 3 writes nothing else.
        personalTelralor.StartAyeh = end
        when (getTelralorType()) {
            0 -> personalTelralor.EndJoz = end
            1 -> personalTelralor.EndHezb = end
            2 -> personalTelralor.EndPage = end
        }
    }

    /**
     * Publishes the default range for the current type. It reads defaultEnd and, for type 3,
     * EndSure, so setResetValue must have set them first. For types 0 to 2 it also writes start 1
     * and end defaultEnd into the type-specific fields.
     */
    fun setRangeTelralorByDefaultValue() {
        when (getTelralorType()) {
            0 -> {
                telralorPartitionLiveDate.value = TelralorPartition(defaultStart, defaultEnd)
                personalTelralor.StartJoz = defaultStart
                personalTelralor.EndJoz = defaultEnd
            }
            1 -> {
                telralorPartitionLiveDate.value = TelralorPartition(defaultStart, defaultEnd)
                personalTelralor.StartHezb = defaultStart
                personalTelralor.EndHezb = defaultEnd
            }
            2 -> {
                telralorPartitionLiveDate.value = TelralorPartition(defaultStart, defaultEnd)
                personalTelralor.StartPage = defaultStart
                personalTelralor.EndPage = defaultEnd
            }
            3 -> {
                // For type 3 only the LiveData is set; personalTelralor is not written.
                val fromSure = GlobalFunction.getInstance().getSureName(MyApplication.getAppContext(), defaultStart)
                val toSure = GlobalFunction.getInstance().getSureName(MyApplication.getAppContext(), personalTelralor.EndSure)
                val endAyeCount = GlobalFunction.getInstance().getAyeCountOfSure(personalTelralor.EndSure)
                telralorPartitionAteTypeLiveDate.value = TelralorPartitionAyeTypeModel(1, endAyeCount, fromSure, toSure)
            }
        }
    }

    /**
     * Indexes reminder_items with reminderSelectedIndex, so that resource must list its items in
     * the same index order as getRemindTimeItem.
     */
    private fun getRemindIfExist(): String {
        return if (personalTelralor.hasRemind) {
            MyApplication.getAppContext().resources.getStringArray(R.array.reminder_items)[personalTelralor.reminderSelectedIndex]
        } else {
            ""
        }
    }

    private fun getTelralorPeriod(): String {
        // Joz, hezb and page types fill the period template from their own start and end fields.
        // Type 3 uses sura names and aye numbers instead.
        return when (getTelralorType()) {
            0 -> MyApplication.getAppContext().resources.getString(
                R.string.telralorPeriod,
                MyApplication.getAppContext().resources.getString(R.string.joz_telralor),
                personalTelralor.StartJoz,
                personalTelralor.EndJoz
            )
            1 -> MyApplication.getAppContext().resources.getString(
                R.string.telralorPeriod,
                MyApplication.getAppContext().resources.getString(R.string.hezb_telralor),
                personalTelralor.StartHezb,
                personalTelralor.EndHezb
            )
            2 -> MyApplication.getAppContext().resources.getString(
                R.string.telralorPeriod,
                MyApplication.getAppContext().resources.getString(R.string.page_telralor),
                personalTelralor.StartPage,
                personalTelralor.EndPage
            )
            3 -> {
                val data = calculateTelralorPeriodInAyeType()
                // Keeps the sura name from its first space onward, space included. A name with no
                // space makes indexOf return -1, and substring then throws
                // StringIndexOutOfBoundsException.
                val from = data.fromSure.substring(data.fromSure.indexOf(' '))
                val to = data.toSure.substring(data.toSure.indexOf(' '))
                MyApplication.getAppContext().resources.getString(
                    R.string.telralorPeriodbyAye,
                    from,
                    data.fromAye,
                    to,
                    data.toAye
                )
            }
            else -> ""
        }
    }

    fun showReminderBottomSheet() {
        showReminderBottomSheet.value = ConsumableValue(personalTelralor.reminderSelectedIndex)
    }

    /**
     * start validation range telralor
     */

    fun validationTelralorInfo(): Boolean {
        // Refreshes personalTelralor.max and the program detail before checking, so both match the
        // range being validated even when a check fails. The title must be non-blank and at least
        // 3 characters long, surrounding spaces included: " ab" passes and "ab" fails. The range
        // is then checked for the current type.
        setMaxRenge()
        getTelralorDetailByProgramType()
        if (personalTelralor.title.isNullOrBlank()) {
            telralorNameError.value = R.string.errorMassageNullTelralorName
            return false
        }

        if (personalTelralor.title.length < 3) {
            telralorNameError.value = R.string.errorMassageShortTelralorName
            return false
        }

        if (!validationRangeByTelralorType()) return false
        return true
    }

    fun validationTelralorPlaning(): Boolean {
        // toInt throws NumberFormatException on empty or non-numeric text before any check runs.
        // The meeting count is checked before the start date.
        if (!checkMeetingCountValidation(personalTelralor.sessionNumberLimit.toInt())) return false
        if (!checkTelralorStartDateValidation()) return false
        return true
    }

    /**
     * Only checks that year, month and day are present, not that they form a real date.
     */
    private fun checkTelralorStartDateValidation(): Boolean {
        if (!personalTelralor.year.isNullOrBlank() && !personalTelralor.month.isNullOrBlank() && !personalTelralor.day.isNullOrBlank()) {
            return true
        }
        startDateError.value = R.string.errorMassageEmptyField
        return false
    }

    /**
     * Checks in order and stops at the first failure: negative, zero, above
     * getTelralorMaxPerSession, type 3 without a session limit and at most 1, above defaultEnd,
     * above the range length. Example: type 0 with EndJoz 30 and a count of 31 fails the
     * per-session bound, with text naming the type and 30.
     */
    private fun checkMeetingCountValidation(meetingCount: Int): Boolean {
        if (meetingCount < 0) {
            setMeetingCountError(R.string.errorMassageEmptyField)
            return false
        }
        if (meetingCount == 0) {
            setMeetingCountError(R.string.invalid_number)
            return false
        }
        val telralorMaxPerSession = getTelralorMaxPerSession()
        if (meetingCount > telralorMaxPerSession) {
            meetingCountError.value = MyApplication.getAppContext().resources.getString(
                R.string.max_telralor_per_session,
                MyApplication.getAppContext().resources.getString(getTelralorTypeTitle()),
                telralorMaxPerSession
            )
            return false
        }
        if (getTelralorType() == 3 && !personalTelralor.hasSessionLimit && meetingCount <= 1) {
            setMeetingCountError(R.string.minimum_meeting_count)
            return false
        }
        if (meetingCount > defaultEnd) {
            meetingCountError.value = MyApplication.getAppContext().resources.getString(R.string.max_meeting_count, defaultEnd)
            return false
        }
        val rangeLength = personalTelralorFunction.rangeLength(
            getTelralorType(),
            personalTelralor.StartSure,
            personalTelralor.EndSure,
            personalTelralor.StartAyeh,
            personalTelralor.EndAyeh
        )
        if (meetingCount > rangeLength) {
            setMeetingCountError(R.string.invalid_number)
            return false
        }
        return true
    }

    private fun setMeetingCountError(messageId: Int) {
        meetingCountError.value = MyApplication.getAppContext().resources.getString(messageId)
    }

    private fun validationRangeByTelralorType(): Boolean {
        // Types outside 0 to 3 pass without checks.
        return when (getTelralorType()) {
            0 -> validationTelralorRangeByJozeType()
            1 -> validationTelralorRangeByHezbType()
            2 -> validationTelralorRangeByPageType()
            3 -> validationTelralorRangeByAyeType()
            else -> true
        }
    }

    /**
     * A zero start or end counts as empty. A start above the end flags the start field, and an end
     * above 120 flags the end field.
     */
    private fun validationTelralorRangeByHezbType(): Boolean {
        val hezb: Int = personalTelralor.StartHezb
        if (hezb == 0) {
            startTelralorRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        val hezbEnd: Int = personalTelralor.EndHezb
        if (hezbEnd == 0) {
            endTelralorRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        if (personalTelralor.StartHezb > personalTelralor.EndHezb) {
            startTelralorRangeError.value = R.string.remindRangeCorrection
            return false
        }
        if (personalTelralor.EndHezb > 120) {
            endTelralorRangeError.value = R.string.remindRangeCorrection
            return false
        }
        return true
    }

    /**
     * Same rules as the hezb check, with 30 as the highest end.
     */
    private fun validationTelralorRangeByJozeType(): Boolean {
        val start: Int = personalTelralor.StartJoz
        if (start == 0) {
            startTelralorRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        val end: Int = personalTelralor.EndJoz
        if (end == 0) {
            endTelralorRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        if (personalTelralor.StartJoz > personalTelralor.EndJoz) {
            startTelralorRangeError.value = R.string.remindRangeCorrection
            return false
        }
        if (personalTelralor.EndJoz > 30) {
            endTelralorRangeError.value = R.string.remindRangeCorrection
            return false
        }
        return true
    }

    /**
     * Same rules as the hezb check, with 604 as the highest end.
     */
    private fun validationTelralorRangeByPageType(): Boolean {
        val start: Int = personalTelralor.StartPage
        if (start == 0) {
            startTelralorRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        val end: Int = personalTelralor.EndPage
        if (end == 0) {
            endTelralorRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        if (personalTelralor.StartPage > personalTelralor.EndPage) {
            startTelralorRangeError.value = R.string.remindRangeCorrection
            return false
        }
        if (personalTelralor.EndPage > 604) {
            endTelralorRangeError.value = R.string.remindRangeCorrection
            return false
        }
        return true
    }

    /**
     * Checks in order and stops at the first failure: start and end aye non-zero, start sura not
     * after end sura, each aye within the aye count of its sura (that count is published as the
     * error value), and within a single sura, start aye not after end aye. Example: sura 2 to sura
     * 2 with ayes 10 to 5 fails the last check.
     */
    private fun validationTelralorRangeByAyeType(): Boolean {
        val aye: GlobalFunction = GlobalFunction.getInstance()

        val ayeStartTelralorRange: Int = personalTelralor.StartAyeh
        if (ayeStartTelralorRange == 0) {
            startAyeRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        val ayeEndTelralorRange: Int = personalTelralor.EndAyeh
        if (ayeEndTelralorRange == 0) {
            endAyeRangeError.value = R.string.errorMassageEmptyField
            return false
        }
        val suraStartAye: Int = personalTelralor.StartSure
        if (suraStartAye > personalTelralor.EndSure) {
            startSureRangeError.value = R.string.invalid_number
            return false
        }
        val numberOfAyesOfSuraStartAye: Int = aye.getAyeCountOfSure(personalTelralor.StartSure)
        if (numberOfAyesOfSuraStartAye < personalTelralor.StartAyeh) {
            startAyeCountError.value = numberOfAyesOfSuraStartAye
            return false
        }
        val numberOfAyesOfSuraEndAye: Int = aye.getAyeCountOfSure(personalTelralor.EndSure)
        if (numberOfAyesOfSuraEndAye < personalTelralor.EndAyeh) {
            endAyeCountError.value = numberOfAyesOfSuraEndAye
            return false
        }
        if (personalTelralor.StartSure == personalTelralor.EndSure) {
            if (personalTelralor.StartAyeh > personalTelralor.EndAyeh) {
                endAyeRangeError.value = R.string.remindRangeCorrection
                return false
            }
            return true
        }
        return true
    }

    /// this method is for setting item that not select by user but used in aups
    private fun setMaxRenge() {
        // Stores the range length in personalTelralor.max, which the program detail, the meeting
        // count and saveData split into meetings. Type 3 passes both sura and aye bounds. Other
        // types pass the start in StartSure and the end in StartAyeh, with zeros for the end sura
        // and end aye, following the convention on setTelralorStartRange.
        if (getTelralorType() == 3) {
            val tempMax = personalTelralorFunction.rangeLength(
                getTelralorType(),
                personalTelralor.StartSure,
                personalTelralor.EndSure,
                personalTelralor.StartAyeh,
                personalTelralor.EndAyeh
            )
            personalTelralor.max = tempMax
        } else {
            personalTelralor.max = personalTelralorFunction.rangeLength(
                getTelralorType(),
                personalTelralor.StartSure,
                0,
                personalTelralor.StartAyeh,
                0
            )
        }
    }

    private fun calculateTelralorPeriodInAyeType(): TelralorPartitionAyeTypeModel {
        // Pairs the start and end sura names with the start and end aye for the period text.
        val aye: GlobalFunction = GlobalFunction.getInstance()
        val fromSure = aye.getSureName(MyApplication.getAppContext(), personalTelralor.StartSure)
        val toSure = aye.getSureName(MyApplication.getAppContext(), personalTelralor.EndSure)
        val fromAye: Int = personalTelralor.StartAyeh
        val toAye: Int = personalTelralor.EndAyeh
        return TelralorPartitionAyeTypeModel(fromAye, toAye, fromSure, toSure)
    }

    /**
     * end  validation range telralor
     */

    fun setTelralorDaysCount(selectedItemIndex: Int) {
        // The meeting interval changes the end date, so the end date is recalculated here.
        val daysOfMeating = dayCountArray[selectedItemIndex]
        personalTelralor.countDays = daysOfMeating
        getEndDate()
    }

    private fun setEndByType(): Int {
        // Default range end for each type, which setResetValue writes into StartAyeh; type 3 gives
        // 1.
        return when (getTelralorType()) {
            0 -> 30
            1 -> 120
            2 -> 604
            3 -> 1
            else -> 0
        }
    }

    fun setResetValue() {
        // For a new telralor every call resets the range. In edit mode the first call keeps the
        // loaded range and later calls reset it. Example: type 1 resets to StartSure 1, StartAyeh
        // 120, EndSure 114 and EndAyeh 6, and sets defaultEnd to 120.
        if (resetDefaultValueInEditMode || !isEditMode) {
            personalTelralor.StartSure = 1
            personalTelralor.EndSure = 114
            personalTelralor.StartAyeh = setEndByType()
            personalTelralor.EndAyeh = 6
        }
        defaultEnd = if (getTelralorType() == 3) {
            6236
        } else {
            setEndByType()
        }

        resetDefaultValueInEditMode = true
    }

    fun saveData() {
        // Splits personalTelralor.max into meetings with the same helper choice as the end-date
        // calculation, then inserts or updates the row and sets reminders. personalTelralor.max
        // must be current; validationTelralorInfo refreshes it through setMaxRenge.
        val equation: IntArray
        if (personalTelralor.hasSessionLimit) {
            equation = personalTelralorFunction.chunkCountAndSize(
                personalTelralor.sessionNumberLimit.toInt(),
                personalTelralor.max
            )
        } else {
            equation = personalTelralorFunction.chunkSizeAndCount(
                personalTelralor.sessionNumberLimit.toInt(),
                personalTelralor.max
            )
        }
        val telawatPerMeating = equation[0]
        var nMeating = equation[1]

        // Stored as metting_base: 0 for a session limit and 1 otherwise. setModeEdit reads it back
        // the same way.
        val hasSessionLimitFlag = if (personalTelralor.hasSessionLimit) 0 else 1

        var row: Long

        try {
            // The stored current position starts at the first two entries of getTelralorRange.
            val range = personalTelralorFunction.getTelralorRange(personalTelralor)
            var calculateStartSure = range[0]
            var calculateStartAye = range[1]

            if (isEditMode) {
                // When editing a started telralor, the saved position is the later of the range
                // start and the stored current position, compared by sura first and then by aye.
                // Example: range start (2, 1) with current (3, 5) keeps (3, 5); range start (3, 7)
                // with current (3, 10) keeps aye 10; range start (4, 1) with current (3, 5) keeps
                // (4, 1).
                if (userStartTelralor) {
                    if (calculateStartSure < personalTelralor.currentSure) {
                        calculateStartSure = personalTelralor.currentSure
                        calculateStartAye = personalTelralor.currentAyeh
                    } else if (calculateStartSure == personalTelralor.currentSure &&
                        calculateStartAye < personalTelralor.currentAyeh
                    ) {
                        calculateStartAye = personalTelralor.currentAyeh
                    }
                }
            }

            if (!isEditMode) {
                row = saveNewTelralor(
                    nMeating,
                    telawatPerMeating,
                    hasSessionLimitFlag,
                    calculateStartSure,
                    calculateStartAye
                )
            } else {
                saveDataInEditeMode(
                    nMeating,
                    telawatPerMeating,
                    hasSessionLimitFlag,
                    calculateStartSure,
                    calculateStartAye
                )
                // The update returns nothing, so when execSQL does not throw, the row is taken to
                // be 1.
                row = 1
            }
        } catch (e: Exception) {
            saveTelralorStatus.postValue(false)
            row = -1
        }

        //set reminder if exist
        if (row > 0) {
            if (!isEditMode) {
                setAlarm(nMeating)
            } else {
                setAlarmInEditMode(nMeating)
            }
        } else {
            //show message that not saved
            saveTelralorStatus.postValue(false)
        }
    }

    /**
     * Logs the analytics events, then writes every draft field together with the computed counts
     * and start position as one row, and returns the new row id from insert. The reminder time is
     * stored as the shifted hour:minute from calculateReminderTime.
     */
    private fun saveNewTelralor(
        nMeating: Int,
        telawatPerMeating: Int,
        hasSessionLimitFlag: Int,
        currentSurehValue: Int,
        currentAyehValue: Int
    ): Long {
        //insert new data into db
        //Analytics log
        EventLogger.logClickEvent("personal_telralor", "add_submit")
        if (personalTelralor.hasRemind) {
            EventLogger.logClickEvent("personal_telralor", "add_reminder")
        }

        val values = ContentValues()
        values.put("title_P", personalTelralor.title)
        values.put("start_Date_P", personalTelralor.year + "/" + personalTelralor.month + "/" + personalTelralor.day)
        values.put("Session_Count_P", nMeating)
        values.put("type_telavat_P", personalTelralor.telralorType)
        values.put("telavat_Count_P", telawatPerMeating)
        values.put("count_day_p", personalTelralor.countDays)
        values.put("reminder_P", if (personalTelralor.hasRemind) 1 else 0)
        values.put("time_reminder_P", calculateReminderTime())
        values.put("metting_base", hasSessionLimitFlag)

        values.put("sure_s", personalTelralor.StartSure)
        values.put("sure_e", personalTelralor.EndSure)
        values.put("aye_s", personalTelralor.StartAyeh)
        values.put("aye_e", personalTelralor.EndAyeh)

        values.put("sure_c", currentSurehValue)
        values.put("aye_c", currentAyehValue)
        values.put("reminder_selected_index", personalTelralor.reminderSelectedIndex)


        return DataBaseHelper.getDatabase()
            .insert("Personal_Telralor_tbl", null, values)

    }

    /**
     * Writes the same columns as saveNewTelralor to the row whose id_kh_P equals idTelralor. The
     * three values in the array passed to execSQL fill the ? placeholders in the order title,
     * start date, reminder time, so both orders must stay the same.
     */
    private fun saveDataInEditeMode(
        nMeating: Int,
        telawatPerMeating: Int,
        hasSessionLimitFlag: Int,
        currentSurehValue: Int,
        currentAyehValue: Int
    ) {
        val id_telralor = personalTelralor.idTelralor
        val title = personalTelralor.title
        val startDate =
            personalTelralor.year + "/" + personalTelralor.month + "/" + personalTelralor.day
        val type_telavat = personalTelralor.telralorType
        val count_day = personalTelralor.countDays
        val reminder = if (personalTelralor.hasRemind) 1 else 0
        val timeReminder = calculateReminderTime()
        val metting_base = hasSessionLimitFlag

        val sure_s = personalTelralor.StartSure
        val sure_e = personalTelralor.EndSure
        val aye_s = personalTelralor.StartAyeh
        val aye_e = personalTelralor.EndAyeh

        val sure_c = currentSurehValue
        val aye_c = currentAyehValue

        val reminder_selected_index = personalTelralor.reminderSelectedIndex

        // the text values are bound as arguments
        var strSql = ("UPDATE Personal_Telralor_tbl SET "
                + " title_P=?"
                + ",start_Date_P=?"
                + ",Session_Count_P=" + nMeating
                + ",type_telavat_P=" + type_telavat
                + ",telavat_Count_P=" + telawatPerMeating
                + ",count_day_p=" + count_day
                + ",reminder_P=" + reminder
                + ",time_reminder_P=?"
                + ",metting_base=" + metting_base
                + ",sure_s=" + sure_s
                + ",sure_e=" + sure_e
                + ",aye_s=" + aye_s
                + ",aye_e=" + aye_e
                + ",sure_c=" + sure_c
                + ",aye_c=" + aye_c
                + ",reminder_selected_index=" + reminder_selected_index
                + "  WHERE id_kh_P=" + id_telralor + " ;")
        println(" strSql" + strSql)

        DataBaseHelper.getDatabase().execSQL(strSql, arrayOf<Any?>(title, startDate, timeReminder))

    }

    /**
     * Publishes success and finds the largest row id. If a reminder is on, it passes the telralor
     * id, interval, meeting count, reminder hour, start date and minute to insertValuesBatch, then
     * calls scheduleReminders. In that argument list the hour comes before the start date and the
     * minute comes last.
     */
    private fun setAlarm(nLastIndex: Int) {
        saveTelralorStatus.value = true

        val personalTable = repository.personalTable
        // lastId is the largest id_kh_P in the table. For a new telralor this is the row just
        // inserted.
        val query =
            DataBaseHelper.getDatabase().rawQuery("SELECT MAX(id_kh_P) AS max_id FROM Personal_Telralor_tbl ;", null)
        query.moveToFirst()
        val columns = query.columnCount
        val lastId: Int
        if (columns == 0) {
            lastId = 0
        } else {
            lastId = query.getInt(0)
        }

        query.close()

        if (personalTelralor.hasRemind) {
            // A failure while parsing the reminder time or inserting the batch is printed, and
            // scheduleReminders still runs.
            try {
                val timeItem = calculateReminderTime().split(":")
                val startDate = intArrayOf(
                    personalTelralor.year.toInt(), personalTelralor.month
                        .toInt(), personalTelralor.day.toInt()
                )
                val h = timeItem[0].toInt()
                val m = timeItem[1].toInt()
                // In edit mode the existing id is used instead of the largest id.
                val telralorId = if (isEditMode) personalTelralor.idTelralor else lastId
                personalTelralorFunction.insertValuesBatch(telralorId, personalTelralor.countDays, nLastIndex, h, startDate, m)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            GlobalFunction.getInstance().scheduleReminders(MyApplication.getAppContext())
        }
    }

    private fun setAlarmInEditMode(nLastIndex: Int) {
        // Reads the row with this id and cancels its alarm when its hasRemind is 1, then runs
        // setAlarm, which also publishes success.
        val id = personalTelralor.idTelralor
        //cancel alarm
        val personalTable = repository.personalTable
        val dbModel = DataBaseHelper.getPersonalTelralor(id)
        if (dbModel.hasRemind == 1) {
            ViewUtils.cancelAlarm(dbModel.id)
        }
        //set new alarm
        setAlarm(nLastIndex)
    }

}
