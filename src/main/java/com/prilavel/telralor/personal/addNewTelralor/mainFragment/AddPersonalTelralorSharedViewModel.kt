/*
 * Drives the add-and-edit flow for a personal reading plan. User input is written into the shared
 * personalTelralor object through the set methods, and the validation methods check it and publish
 * error ids or messages through LiveData. The display methods turn the same state into localized
 * strings for the confirmation page. The start date is kept twice, as personalTelralor's year,
 * month and day strings and as telralorStartDate with telralorStartTime, and the end date is
 * derived from the session plan that personalTelralorFunction computes. saveData inserts a row in
 * Personal_Telralor_tbl, or updates the row with personalTelralor.id in edit mode, and then
 * schedules the reminder alarm. repository, personalTelralor and dateTimeUtil must be assigned
 * before any other method runs.
 */
package com.prilavel.telralor.personal.addNewTelralor.mainFragment

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsLogger
import com.MyApplication
import com.prilavel.base.mvvm.BaseViewModel
import config.AppConfig
import confirmation.KhatmConfirmationData
import database.DatabaseHelper
import datemath.DateCalculator
import datetime.CalendarDate
import datetime.ClockTime
import dateutil.DateTimeUtil
import editdata.KhatmEditData
import java.util.Calendar
import java.util.TimeZone
import khatmfunction.PersonalTelralorFunction
import khatmmodel.TelralorModel
import khatmrepository.TelralorRepository
import partition.AyePartition
import partition.PagePartition
import personalkhatm.PersonalTelralor

/**
 * All plan arithmetic goes through personalTelralorFunction: maximum ranges, session and day
 * plans, start and read positions, and alarm scheduling. Database access goes through repository,
 * and other lookups go through AppConfig or the application context.
 */
class AddPersonalTelralorSharedViewModel(
    application: Application,
    private val personalTelralorFunction: PersonalTelralorFunction
) : BaseViewModel<TelralorRepository>(application) {
    /**
     * Provides databaseHelper, alarmHelper and getTelralorModel. It is lateinit, so it must be set
     * before saveData, setAlarmInEditMode or getTelralorModelByID.
     */
    lateinit var repository: TelralorRepository
    /**
     * Holds all form state. Nearly every method reads or writes it, so it must be assigned before
     * the first call.
     */
    lateinit var personalTelralor: PersonalTelralor
    /**
     * Telralor type codes used throughout: 0 reads by joz, 1 by hezb, 2 by page, 3 by sure and aye.
     * New khatms start as type 2.
     */
    var defaultTelralorType: Int = 2
    /**
     * Maps the day-interval selector index to countDays: index 0 gives 1, index 1 gives 2 and
     * index 2 gives 7. getCountDayIndex does the reverse lookup.
     */
    private val dayCountArray = intArrayOf(1, 2, 7)

    /**
     * Publishes the default start and end for the joz, hezb and page types. All three use
     * PagePartition.
     */
    var telralorPartitionLiveDate: MutableLiveData<PagePartition> = MutableLiveData()
    var telralorPartitionAteTypeLiveDate: MutableLiveData<AyePartition> = MutableLiveData()
    /**
     * Most error LiveData fields below carry string resource ids. The exceptions are
     * startAyeCountError and endAyeCountError, which carry a sure's aye count, and
     * meetingCountError, which carries finished text.
     */
    var telralorNameError = MutableLiveData<Int>()
    var startTelralorRangeError = MutableLiveData<Int>()
    var endTelralorRangeError = MutableLiveData<Int>()
    var startSureRangeError = MutableLiveData<Int>()
    var startAyeRangeError = MutableLiveData<Int>()
    var endAyeRangeError = MutableLiveData<Int>()
    var startAyeCountError = MutableLiveData<Int>()
    var endAyeCountError = MutableLiveData<Int>()
    var startDateLiveData = MutableLiveData<String>()
    var meetingCountError = MutableLiveData<String>()
    var showReminderBottomSheet = MutableLiveData<Int>()
    var startDateError = MutableLiveData<Int>()
    var endDateLiveData = MutableLiveData<String>()
    var telralorDataLiveData = MutableLiveData<KhatmConfirmationData>()
    /**
     * Receives the string resource id from getTelralorTypeTitle, which is 0 for an unknown type.
     */
    var rafioButtonTextLiveData = MutableLiveData<Int>()
    var telralorProgramTitle = MutableLiveData<String>()
    var telralorProgramDetail = MutableLiveData<String>()
    var saveTelralorStatus = MutableLiveData<Boolean>()
    var telralorDataInEditeMode = MutableLiveData<KhatmEditData>()
    /**
     * Holds the last end date that getFinalConfirmationData formatted. It is reused when the next
     * formatting attempt throws.
     */
    private var endDate: String = ""
    lateinit var telralorStartDate: CalendarDate
    lateinit var telralorStartTime: ClockTime
    lateinit var dateTimeUtil: DateTimeUtil
    /**
     * Set by setResetValue. checkMeetingCountValidation also uses it as the ceiling for the
     * meeting count.
     */
    var defaultEnd: Int = 0
    private val defaultStart = 1
    /**
     * Set by checkUserStartTelralor in edit mode. When true, saveData does not let the stored
     * reading position move back.
     */
    private var userStartTelralor = false
    var isEditMode: Boolean = false
    /**
     * Makes setResetValue skip its reset only on the first call in edit mode, so values loaded by
     * setModeEdit survive the first screen setup.
     */
    private var resetDefaultValueInEditMode = false
    fun getOnDependedOnRadioButtonTextByTelralorType() {
        rafioButtonTextLiveData.value = getTelralorTypeTitle()
    }

    /**
     * Publishes only the selected index. The observer decides what to show.
     */
    fun showReminderBottomSheet() {
        showReminderBottomSheet.value = personalTelralor.reminderSelectedIndex
    }

    fun getEndDate() {
        // Exceptions from the calculation are printed and swallowed, for example a
        // NumberFormatException on an empty year or session string. In that case endDateLiveData
        // keeps its previous value.
        try {
            val endDate = calculateTelralorEndDate()
            if (!endDate.isNullOrBlank())
                endDateLiveData.value = endDate
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gathers every display string for the confirmation page into one KhatmConfirmationData. Only
     * the end date is guarded, so failures in the other getters propagate to the caller.
     */
    fun getFinalConfirmationData() {

        val title = personalTelralor.title
        val period = getTelralorPeriod()
        val meetingCount = getMeetingCount()
        val howToHold = getHowToHold()
        val isReminderSet = personalTelralor.hasReminder
        val remindTime = getRemindIfExist()
        val startDate = getStartDate()
        var endDate = ""
        // If formatting fails, the previously formatted end date is shown instead. If none has
        // been formatted yet, it is the initial empty string.
        try {
            endDate = getEndDateString()
            this.endDate = endDate
        } catch (e: Exception) {
            e.printStackTrace()
            endDate = this.endDate
        }

        val telralorData =
            KhatmConfirmationData(
                title,
                period,
                meetingCount,
                howToHold,
                isReminderSet,
                remindTime,
                startDate,
                endDate
            )

        telralorDataLiveData.value = telralorData
    }

    private fun getRemindIfExist(): String {
        val isReminderSet = personalTelralor.hasReminder

        return if (isReminderSet) {

            // The label is looked up by reminderSelectedIndex, so the index must lie within the
            // array.
            val remindArray = MyApplication.getAppContext().resources.getStringArray(2130903073)
            remindArray[personalTelralor.reminderSelectedIndex]

        } else {
            ""
        }
    }

    private fun getMeetingCount(): String {
        // In shomari mode the entered number is the meeting count itself. Otherwise the number
        // goes to calculateSessionPlan with maxRange, and element 1 of the result is shown.
        // sessionNumberLimit must parse as an Int.
        val isShmari = personalTelralor.isShomari
        val meetingCount = if (isShmari)
            personalTelralor.sessionNumberLimit.toInt()
        else
            personalTelralorFunction.calculateSessionPlan(personalTelralor.sessionNumberLimit.toInt(), personalTelralor.maxRange)[1]
        return MyApplication.getAppContext().resources.getString(2131821515, meetingCount)
    }

    /**
     * Publishes a one-line plan summary. In shomari mode, element 0 of calculateDayPlan is put
     * into the text next to the type title. Otherwise, element 1 of calculateSessionPlan is used.
     * Negative plan values are shown as 0. The result depends on maxRange, which
     * validationTelralorInfo refreshes before calling this.
     */
    fun getTelralorDetailByProgramType() {
        val isShmari = personalTelralor.isShomari
        var str = ""
        if (isShmari) {
            val optimalDayPlan = personalTelralorFunction.calculateDayPlan(personalTelralor.sessionNumberLimit.toInt(), personalTelralor.maxRange)
            val dayCount = if (optimalDayPlan[0] >= 0) optimalDayPlan[0] else 0
            str = MyApplication.getAppContext().resources.getString(
                2131821107,
                MyApplication.getAppContext().resources.getString(getTelralorTypeTitle()),
                dayCount
            )
        } else {
            val optimalSessionPlan = personalTelralorFunction.calculateSessionPlan(personalTelralor.sessionNumberLimit.toInt(), personalTelralor.maxRange)
            val reminingSession = if (optimalSessionPlan[1] >= 0) optimalSessionPlan[1] else 0
            str = MyApplication.getAppContext().resources.getString(2131822186, reminingSession)
        }
        telralorProgramDetail.value = str
    }

    private fun getTelralorPeriod(): String {

        // Unknown type codes give an empty period string.
        return when (personalTelralor.telralorType) {

            0 -> getTelralorPeriodForJozeType()

            1 -> getTelralorPeriodForHezbType()

            2 -> getTelralorPeriodForPageType()

            3 -> getTelralorPeriodForAyeType()

            else -> ""
        }
    }

    private fun getTelralorPeriodForJozeType(): String {

        return MyApplication.getAppContext().resources.getString(
            2131821396,
            MyApplication.getAppContext().resources.getString(2131821382),
            personalTelralor.startJoz,
            personalTelralor.endJoz
        )

    }

    private fun getTelralorPeriodForHezbType(): String {

        return MyApplication.getAppContext().resources.getString(
            2131821396,
            MyApplication.getAppContext().resources.getString(2131821341),
            personalTelralor.startHezb,
            personalTelralor.endHezb
        )

    }

    private fun getTelralorPeriodForPageType(): String {

        return MyApplication.getAppContext().resources.getString(
            2131821396,
            MyApplication.getAppContext().resources.getString(2131821650),
            personalTelralor.startPage,
            personalTelralor.endPage
        )

    }

    /**
     * Each sure name is cut from its first space onward. The part before the space is dropped and
     * the leading space is kept, so each name is expected to contain a space.
     */
    private fun getTelralorPeriodForAyeType(): String {
        val ayePartitionData = calculateTelralorPeriodInAyeType()

        return MyApplication.getAppContext().resources.getString(
            2131821395,
            ayePartitionData.sure1.substring(ayePartitionData.sure1.indexOf(' ')),
            ayePartitionData.startAye,
            ayePartitionData.sure2.substring(ayePartitionData.sure2.indexOf(' ')),
            ayePartitionData.endAye
        )

    }

    private fun getStartDate(): String {
        // The weekday name is indexed through dateTimeUtil.getWeekDayIndex. month is 1-based,
        // hence month - 1 when indexing the month-name array.
        val calendar =
            dateTimeUtil.getWeekDay(telralorStartDate)
        val weekName =
            MyApplication.getAppContext().resources.getStringArray(2130903052)[dateTimeUtil.getWeekDayIndex(calendar)]
        val monthName =
            MyApplication.getAppContext().resources.getStringArray(2130903045)[telralorStartDate.month - 1]
        val telralorDate = MyApplication.getAppContext().resources.getString(
            2131821403,
            weekName,
            telralorStartDate.day,
            monthName,
            telralorStartDate.year,
            telralorStartTime.hour,
            telralorStartTime.minute
        )
        return telralorDate
    }

    /**
     * Splits calculateTelralorEndDate's unpadded year/month/day string, in that order, into a
     * CalendarDate. It shows the start clock time, because the last session is held at the same
     * time of day as the first.
     */
    private fun getEndDateString(): String {
        val splitEndDate = calculateTelralorEndDate().split("/")
        val calendar = CalendarDate(
            splitEndDate[0].toInt(),
            splitEndDate[1].toInt(),
            splitEndDate[2].toInt()
        )
        val weekName =
            MyApplication.getAppContext().resources.getStringArray(2130903052)[dateTimeUtil.getWeekDayIndex(
                dateTimeUtil.getWeekDay(calendar)
            )]
        val monthName =
            MyApplication.getAppContext().resources.getStringArray(2130903045)[calendar.month - 1]
        val telralorDate = MyApplication.getAppContext().resources.getString(
            2131821403,
            weekName,
            calendar.day,
            monthName,
            calendar.year,
            telralorStartTime.hour,
            telralorStartTime.minute
        )
        return telralorDate
    }

    private fun getHowToHold(): String {
        // Uses the position of countDays in dayCountArray, so a countDays outside 1, 2 and 7 shows
        // the label at index 0.
        val countDay = getCountDayIndex()
        return MyApplication.getAppContext().resources.getStringArray(2130903067)[countDay]
    }

    /**
     * Maps the type code to a string resource id naming the reading unit. Unknown codes give 0.
     */
    private fun getTelralorTypeTitle(): Int {

        return when (personalTelralor.telralorType) {

            0 -> 2131821382
            1 -> 2131821341
            2 -> 2131821650
            3 -> 2131820736

            else -> 0
        }

    }

    /**
     * Computes the plan, picks the reading position to store, writes the row and only then touches
     * alarms. In shomari mode calculateDayPlan is used, otherwise calculateSessionPlan. In both
     * cases element 0 is stored as telavat_Count_P and element 1 as Session_Count_P.
     */
    fun saveData() {

        val days: IntArray
        if (personalTelralor.isShomari) {
            days = personalTelralorFunction.calculateDayPlan(personalTelralor.sessionNumberLimit.toInt(), personalTelralor.maxRange)
        } else {
            days = personalTelralorFunction.calculateSessionPlan(personalTelralor.sessionNumberLimit.toInt(), personalTelralor.maxRange)
        }

        val countDays: Int = days[0]
        val countSession: Int = days[1]
        // 0 marks shomari mode and 1 the other mode. setModeEdit reads it back with mettingBase ==
        // 0.
        val meetingBase: Int = if (personalTelralor.isShomari) 0 else 1

        var result: Long
        try {
            val startInfo = personalTelralorFunction.calculateStartPosition(this.personalTelralor)
            var startSure = startInfo[0]
            var startAyeOrHezb = startInfo[1]

            // Once reading has begun, an edit never moves the stored position back. For example,
            // computed 2:5 with current 3:1 gives 3:1, and computed 3:1 with current 3:7 gives
            // 3:7. Computed 4:1 with current 3:7 stays at 4:1.
            if (this.isEditMode && userStartTelralor) {

                if (startSure < personalTelralor.currentSure) {
                    startSure = personalTelralor.currentSure
                    startAyeOrHezb = personalTelralor.currentAye
                } else {
                    if (startSure == personalTelralor.currentSure)
                        if (startAyeOrHezb < personalTelralor.currentAye)
                            startAyeOrHezb = personalTelralor.currentAye
                }
            }

            // SQLiteDatabase.insert returns -1 on failure, which reaches the failure branch below.
            // The update path returns no row count, so it is counted as success with result 1.
            if (!this.isEditMode) {
                result =
                    this.saveNewTelralor(countSession, countDays, meetingBase, startSure, startAyeOrHezb)
            } else {
                this.saveDataInEditeMode(countSession, countDays, meetingBase, startSure, startAyeOrHezb)
                result = 1
            }

        } catch (e: java.lang.Exception) {
            // Any exception while computing or writing reports failure here. Result -1 then
            // reports it again below.
            saveTelralorStatus.value = false
            result = -1
        }

        // Alarms are only touched after the row was written. setAlarm is what reports success
        // through saveTelralorStatus.
        if (result > 0) {
            if (!this.isEditMode) {
                //new
                this.setAlarm(countSession)
            } else {
                this.setAlarmInEditMode(countSession)
            }
        } else {
            //there has been a problem
            saveTelralorStatus.value = false
        }

    }

    /**
     * Logs the analytics events, then inserts one row and returns the new row id. sure_c and aye_c
     * take the position adjusted by saveData. sure_s through aye_e take the raw form values, which
     * for types 0 to 2 hold the range start and end as the range setters write them.
     */
    private fun saveNewTelralor(
        countSession: Int,
        countDays: Int,
        meetingBase: Int,
        startSure: Int,
        startAyeOrHezb: Int
    ): Long {
        AnalyticsLogger.logEvent("personal_telralor", "add_submit")
        if (this.personalTelralor.hasReminder) {
            AnalyticsLogger.logEvent("personal_telralor", "add_reminder")
        }
        val title = this.personalTelralor.title
        // Stored unpadded as "year/month/day". setModeEdit and calculateTelralorEndDate split it on
        // "/".
        val startDate = this.personalTelralor.year + "/" + this.personalTelralor.month + "/" + this.personalTelralor.day
        val telralorType = this.personalTelralor.telralorType
        val dayCount = this.personalTelralor.countDays
        val reminder = if (this.personalTelralor.hasReminder) 1 else 0
        // Stored as unpadded "H:M": the start time minus the offset for reminderSelectedIndex. It
        // is stored even when hasReminder is false.
        val reminderTime = this.calculateReminderTime()
        val values = ContentValues()
        values.put("title_P", title)
        values.put("start_Date_P", startDate)
        values.put("Session_Count_P", countSession)
        values.put("type_telavat_P", telralorType)
        values.put("telavat_Count_P", countDays)
        values.put("count_day_p", dayCount)
        values.put("reminder_P", reminder)
        values.put("time_reminder_P", reminderTime)
        values.put("metting_base", meetingBase)
        values.put("sure_s", this.personalTelralor.startSure)
        values.put("sure_e", this.personalTelralor.endSure)
        values.put("aye_s", this.personalTelralor.startAye)
        values.put("aye_e", this.personalTelralor.endAye)
        values.put("sure_c", startSure)
        values.put("aye_c", startAyeOrHezb)
        values.put("reminder_selected_index", this.personalTelralor.reminderSelectedIndex)
        return this.repository.databaseHelper.writableDatabase.insert("Personal_Telralor_tbl", null, values)
    }

    /**
     * Rewrites every column of the row whose id_kh_P equals personalTelralor.id. The title is
     * quoted with sqlEscapeString, and the start date and reminder time are wrapped in single
     * quotes directly. execSQL returns nothing, so saveData cannot see how many rows matched.
     */
    private fun saveDataInEditeMode(
        countSession: Int,
        countDays: Int,
        meetingBase: Int,
        startSure: Int,
        startAyeOrHezb: Int
    ) {
        val id = this.personalTelralor.id
        val title = this.personalTelralor.title
        val startDate = this.personalTelralor.year + "/" + this.personalTelralor.month + "/" + this.personalTelralor.day
        val telralorType = this.personalTelralor.telralorType
        val dayCount = this.personalTelralor.countDays
        val reminder = if (this.personalTelralor.hasReminder) 1 else 0
        val reminderTime = this.calculateReminderTime()
        // Same columns and meaning as saveNewTelralor. Change both lists together.
        val sql = "UPDATE Personal_Telralor_tbl SET  title_P=" + DatabaseUtils.sqlEscapeString(title) + "," +
                "start_Date_P" + "='" + startDate + "'," +
                "Session_Count_P" + "=" + countSession + "," +
                "type_telavat_P" + "=" + telralorType + "," +
                "telavat_Count_P" + "=" + countDays + "," +
                "count_day_p" + "=" + dayCount + "," +
                "reminder_P" + "=" + reminder + "," +
                "time_reminder_P" + "='" + reminderTime + "'," +
                "metting_base" + "=" + meetingBase + "," +
                "sure_s" + "=" + this.personalTelralor.startSure + "," +
                "sure_e" + "=" + this.personalTelralor.endSure + "," +
                "aye_s" + "=" + this.personalTelralor.startAye + "," +
                "aye_e" + "=" + this.personalTelralor.endAye + "," +
                "sure_c" + "=" + startSure + "," +
                "aye_c" + "=" + startAyeOrHezb + "," +
                "reminder_selected_index" + "=" + this.personalTelralor.reminderSelectedIndex +
                "  WHERE " + "id_kh_P" + "=" + id + " ;"
        println(" strSql$sql")
        this.repository.databaseHelper.writableDatabase.execSQL(sql)
    }

    private fun setAlarm(countSession: Int) {
        // Success is reported before scheduling, so a scheduling failure caught below still leaves
        // the status true.
        this.saveTelralorStatus.value = true

        // The largest id_kh_P in the table is passed to scheduleAlarm as the id of the alarm set.
        val cursor: Cursor =
            this.repository.databaseHelper.writableDatabase.rawQuery("SELECT MAX(id_kh_P) AS max_id FROM Personal_Telralor_tbl ;", null)
        cursor.moveToFirst()
        var lastId = 0
        if (cursor.columnCount != 0) lastId = cursor.getInt(0)
        cursor.close()

        if (this.personalTelralor.hasReminder) {
            try {
                // calculateReminderTime yields "H:M", so splitting on ':' gives the hour, then the
                // minute. The onset date is parsed from personalTelralor's year, month and day
                // strings. A parse failure is printed and skips scheduling, but updateAlarms still
                // runs.
                val reminderTimeExactly = this.calculateReminderTime().split(":")
                val onset = intArrayOf(
                    this.personalTelralor.year.toInt(),
                    this.personalTelralor.month.toInt(),
                    this.personalTelralor.day.toInt()
                )
                val hour = reminderTimeExactly[0].toInt()
                val minute = reminderTimeExactly[1].toInt()

                personalTelralorFunction.scheduleAlarm(
                    lastId,
                    this.personalTelralor.countDays,
                    countSession,
                    onset,
                    hour,
                    minute,
                    MyApplication.getAppContext()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //set alarm notification
            AppConfig.getInstance().updateAlarms(MyApplication.getAppContext())
        }
    }

    /**
     * Runs after saveData has already written the edit, so getPersonalTelralor reads the updated
     * row. If that row has reminder 1, the alarm registered under its id is cancelled before
     * setAlarm schedules again.
     */
    private fun setAlarmInEditMode(countSession: Int) {

        val id = this.personalTelralor.id
        val oldTelralor = this.repository.databaseHelper.getPersonalTelralor(id)
        if (oldTelralor.reminder == 1) {// this telralor has alarm set before
            this.repository.alarmHelper.cancel(oldTelralor.id)
        }
        this.setAlarm(countSession)
    }

    /**
     * New khatms always reset. In edit mode the first call keeps the loaded values and later calls
     * reset. For types 0 to 2, startSure holds the range start and startAye the range end, as the
     * setTelralor*Range setters write them.
     */
    fun setResetValue() {

        // For type 2 this gives startSure 1 and startAye 604, so the default range is 1 to 604.
        // For type 3 it gives sure 1, aye 1 through sure 114, aye 6.
        if (this.resetDefaultValueInEditMode || !this.isEditMode) {
            this.personalTelralor.startSure = 1
            this.personalTelralor.endSure = 114
            this.personalTelralor.startAye = setEndByType()
            this.personalTelralor.endAye = 6
        }

        // Type 3 gets 6236, the same value getTelralorMaxPerSession returns for it. The other
        // types take setEndByType, for example 30 for type 0.
        this.defaultEnd = if (this.personalTelralor.telralorType == 3) 6236 else setEndByType()

        // Set after the first call, so every later call resets, even in edit mode.
        resetDefaultValueInEditMode = true
    }

    /**
     * Uses defaultEnd, so setResetValue has to run first. The aye type only publishes a partition
     * and leaves personalTelralor untouched.
     */
    fun setRangeTelralorByDefaultValue() {
        when (this.personalTelralor.telralorType) {
            0 -> {
                val telralorPartitionData = PagePartition(this.defaultStart, this.defaultEnd)
                telralorPartitionLiveDate.value = telralorPartitionData
                personalTelralor.startJoz = this.defaultStart
                personalTelralor.endJoz = this.defaultEnd
            }
            1 -> {
                val telralorPartitionData = PagePartition(this.defaultStart, this.defaultEnd)
                telralorPartitionLiveDate.value = telralorPartitionData
                personalTelralor.startHezb = this.defaultStart
                personalTelralor.endHezb = this.defaultEnd
            }
            2 -> {
                val telralorPartitionData = PagePartition(this.defaultStart, this.defaultEnd)
                telralorPartitionLiveDate.value = telralorPartitionData
                personalTelralor.startPage = this.defaultStart
                personalTelralor.endPage = this.defaultEnd
            }
            3 -> {
                // The end aye is getAyeCount(endSure), so with the reset values the partition runs
                // from aye 1 of the defaultStart sure to the last aye of sure 114.
                val appConfig = AppConfig.getInstance()
                val telralorPartitionData = AyePartition(
                    1,
                    appConfig.getAyeCount(personalTelralor.endSure),
                    appConfig.getSureName(MyApplication.getAppContext(), this.defaultStart),
                    appConfig.getSureName(MyApplication.getAppContext(), this.personalTelralor.endSure)
                )

                telralorPartitionAteTypeLiveDate.value = telralorPartitionData
            }
        }
    }

    fun setDefaultValue() {
        // Starts a new khatm in shomari mode at the current date and time. dateTimeUtil must
        // already be set, because getCurrentDate reads it.
        personalTelralor.isShomari = true
        telralorStartDate = getCurrentDate()
        telralorStartTime = getCurrentTime()
    }

    /////////// validation
    fun validationTelralorInfo(): Boolean {
        // maxRange and the plan summary are refreshed before any check, so they follow the current
        // range even when validation fails. A blank title sets the name error and falls through to
        // return false. A title shorter than 3 characters fails. Otherwise the type's range check
        // decides.
        setMaxRenge()
        getTelralorDetailByProgramType()

        if (this.personalTelralor.title.isNullOrBlank())
            this.telralorNameError.value = 2131821227
        else {
            return if (this.personalTelralor.title.length < 3) {
                this.telralorNameError.value = 2131821226
                false
            } else {
                this.validationRangeByTelralorType()
            }
        }
        return false
    }

    fun validationTelralorPlaning(): Boolean {

        // sessionNumberLimit must parse as an Int, or this throws. The meeting count is checked
        // before the start date, and only the first failure publishes an error.
        val meetingCount = this.personalTelralor.sessionNumberLimit.toInt()
        if (!this.checkMeetingCountValidation(meetingCount))
            return false

        if (!this.checkTelralorStartDateValidation())
            return false

        return true
    }

    private fun checkTelralorStartDateValidation(): Boolean {

        // Only checks that year, month and day are present. Their values are not range-checked
        // here.
        return if (this.personalTelralor.year.isNullOrBlank() || this.personalTelralor.month.isNullOrBlank() || this.personalTelralor.day.isNullOrBlank()) {
            startDateError
                .value = 2131821204
            false
        } else {
            true
        }
    }

    private fun setMaxRenge() {

        // Type 3 passes the full sure-and-aye range. Other types pass startSure and startAye,
        // which hold their range start and end, with zeros for the end fields they do not use.
        if (this.personalTelralor.telralorType == 3) {
            this.personalTelralor.maxRange = personalTelralorFunction.getMaxRange(
                this.personalTelralor.telralorType,
                this.personalTelralor.startSure,
                this.personalTelralor.endSure,
                this.personalTelralor.startAye,
                this.personalTelralor.endAye
            )
        } else {
            this.personalTelralor.maxRange = personalTelralorFunction.getMaxRange(
                this.personalTelralor.telralorType,
                this.personalTelralor.startSure,
                0,
                this.personalTelralor.startAye,
                0
            )
        }

    }

    private fun validationRangeByTelralorType(): Boolean {

        // Unknown type codes pass without a check.
        return when (this.personalTelralor.telralorType) {

            0 -> validationTelralorRangeByJozeType()

            1 -> validationTelralorRangeByHezbType()

            2 -> validationTelralorRangeByPageType()

            3 -> validationTelralorRangeByAyeType()

            else -> true
        }
    }

    /**
     * Checks run in this order: negative, zero, above the type's range end, aye-type per-amount mode
     * needing more than 1, above defaultEnd, then above the size of the chosen range. The first
     * failure sets the error and stops.
     */
    private fun checkMeetingCountValidation(meetingCount: Int): Boolean {

        if (meetingCount < 0) {

            this.setMeetingCountError(2131821204)
            return false
        } else if (meetingCount == 0) {

            this.setMeetingCountError(2131821368)
            return false
        } else {

            val maxSessionIndex = this.getTelralorMaxPerSession()
            // Example: type 0 with endJoz 10 rejects 11 here. The message names the type's unit
            // and the limit 10.
            if (meetingCount > maxSessionIndex) {

                this.meetingCountError.value = getApplication<MyApplication>().resources.getString(
                    2131821106,
                    getApplication<MyApplication>().resources.getString(getTelralorTypeTitle()),
                    maxSessionIndex
                )
                return false
            } else if ((this.personalTelralor.telralorType == 3) && !this.personalTelralor.isShomari && meetingCount <= 1) {

                // Only the aye type outside shomari mode needs at least 2.
                this.setMeetingCountError(2131821369)
                return false
            } else if (meetingCount > this.defaultEnd) {

                this.meetingCountError.value = MyApplication.getAppContext().resources.getString(
                    2131821514,
                    this.defaultEnd
                )
                return false
            } else {

                // Unlike setMaxRenge, this passes endSure and endAye for every type, including
                // types 0 to 2.
                val countPeriod: Int = personalTelralorFunction.getMaxRange(
                    this.personalTelralor.telralorType,
                    this.personalTelralor.startSure,
                    this.personalTelralor.endSure,
                    this.personalTelralor.startAye,
                    this.personalTelralor.endAye
                )

                if (meetingCount > countPeriod) {

                    this.setMeetingCountError(2131821368)
                    return false
                }
            }
        }
        return true

    }

    /**
     * Resolves the id to text at once, so observers of meetingCountError receive a string rather
     * than an id.
     */
    private fun setMeetingCountError(messageId: Int) {
        this.meetingCountError.value =
            MyApplication.getAppContext().resources.getString(messageId)
    }

    private fun getTelralorMaxPerSession(): Int {

        // For types 0 to 2 the limit is the chosen range end, not the range length. For example, a
        // range of 5 to 10 allows up to 10 meetings at this step.
        return when (this.personalTelralor.telralorType) {

            0 -> this.personalTelralor.endJoz

            1 -> this.personalTelralor.endHezb

            2 -> this.personalTelralor.endPage

            3 -> 6236

            else -> 0
        }

    }

    /**
     * Zero means the field was not entered. Checks run in this order: empty start, empty end,
     * start after end, then end above 30, and stop at the first failure. An order error flags the
     * start field, and a too-large end flags the end field.
     */
    private fun validationTelralorRangeByJozeType(): Boolean {
        val telralorStart = this.personalTelralor.startJoz
        val telralorEnd = this.personalTelralor.endJoz

        if (telralorStart == 0) {
            this.startTelralorRangeError.value = 2131821204
            return false
        }

        if (telralorEnd == 0) {
            this.endTelralorRangeError.value = 2131821204
            return false
        }

        if (telralorStart > telralorEnd) {

            this.startTelralorRangeError.value = 2131821371

            return false
        } else {

            if (telralorEnd > 30) {

                this.endTelralorRangeError.value = 2131821371

                return false
            }
        }

        return true
    }

    /**
     * Same order and flags as the joz check, with 120 as the upper bound for the end.
     */
    private fun validationTelralorRangeByHezbType(): Boolean {

        val telralorStart = this.personalTelralor.startHezb
        val telralorEnd = this.personalTelralor.endHezb

        if (telralorStart == 0) {
            this.startTelralorRangeError.value = 2131821204
            return false
        }

        if (telralorEnd == 0) {
            this.endTelralorRangeError.value = 2131821204
            return false
        }

        if (this.personalTelralor.startHezb > this.personalTelralor.endHezb) {

            this.startTelralorRangeError.value = 2131821371

            return false
        } else {

            if (telralorEnd > 120) {

                this.endTelralorRangeError.value = 2131821371

                return false
            }
        }

        return true
    }

    /**
     * Same order and flags as the joz check, with 604 as the upper bound for the end.
     */
    private fun validationTelralorRangeByPageType(): Boolean {

        val telralorStart = this.personalTelralor.startPage
        val telralorEnd = this.personalTelralor.endPage

        if (telralorStart == 0) {
            this.startTelralorRangeError.value = 2131821204
            return false
        }

        if (telralorEnd == 0) {
            this.endTelralorRangeError.value = 2131821204
            return false
        }

        if (this.personalTelralor.startPage > this.personalTelralor.endPage) {

            this.startTelralorRangeError.value = 2131821371

            return false
        } else {

            if (telralorEnd > 604) {

                this.endTelralorRangeError.value = 2131821371

                return false
            }
        }

        return true
    }

    /**
     * Zero ayes mean not entered. A start or end aye above its sure's aye count publishes that
     * count. For example, startAye 10 in a sure with 7 ayes sets startAyeCountError to 7. Within
     * one sure, the start aye must not come after the end aye.
     */
    private fun validationTelralorRangeByAyeType(): Boolean {
        val appConfig: AppConfig = AppConfig.getInstance()

        if (this.personalTelralor.startAye == 0) {
            this.startAyeRangeError.value = 2131821204
            return false
        }

        if (this.personalTelralor.endAye == 0) {
            this.endAyeRangeError.value = 2131821204
            return false
        }

        if (this.personalTelralor.startSure > this.personalTelralor.endSure) {
            this.startSureRangeError.value = 2131821368
            return false
        }

        var ayeCount: Int = appConfig.getAyeCount(this.personalTelralor.startSure)
        if (ayeCount < this.personalTelralor.startAye) {
            this.startAyeCountError.value = ayeCount
            return false
        }
        ayeCount = appConfig.getAyeCount(this.personalTelralor.endSure)

        if (ayeCount < this.personalTelralor.endAye) {
            this.endAyeCountError.value = ayeCount
            return false
        }

        if ((this.personalTelralor.startSure == this.personalTelralor.endSure) && (this.personalTelralor.startAye > this.personalTelralor.endAye)) {
            this.endAyeRangeError.value = 2131821371
            return false
        }
        return true
    }

    ////////////////////////// edit mode
    fun setModeEdit(structTelralor: TelralorModel) {

        // Copies a stored row into personalTelralor and the start date and time fields, then
        // refreshes every view LiveData. mettingBase 0 means shomari mode.
        var isSessionMode: Boolean

        this.personalTelralor.title = structTelralor.title
        this.defaultTelralorType = structTelralor.typeTelavat
        this.personalTelralor.telralorType = this.defaultTelralorType
        this.personalTelralor.countDays = structTelralor.countDay
        // Must be set before getTelralorStartTimeFromReminderTime below, which reads it to undo the
        // reminder offset.
        this.personalTelralor.reminderSelectedIndex = structTelralor.reminderSelectedIndex
        isSessionMode = (structTelralor.mettingBase == 0)
        this.personalTelralor.isShomari = isSessionMode
        // The number shown back to the user comes from sessionCount in shomari mode and from
        // telavatCount otherwise.
        this.personalTelralor.sessionNumberLimit = if (isSessionMode) structTelralor.sessionCount.toString() else structTelralor.telavatCount.toString()
        // A stored reminder of 1 means set. Any other value means no reminder.
        this.personalTelralor.hasReminder = !(structTelralor.reminder != 1)
        // A blank or null stored time leaves reminderHour and reminderMinute as they were. A null
        // then yields 0 in getTelralorStartTimeFromReminderTime.
        if (structTelralor.time_Remind != null && structTelralor.time_Remind.trim({ it <= ' ' }).length > 0) {
            val timeReminder = structTelralor.time_Remind.trim({ it <= ' ' }).split(":")
            this.personalTelralor.reminderHour = timeReminder[0].trim({ it <= ' ' })
            this.personalTelralor.reminderMinute = timeReminder[1].trim({ it <= ' ' })
        }

        // The stored start date must have three numeric parts separated by "/". Fewer parts, or
        // parts that do not parse, throw here.
        val startDate = structTelralor.startDate.trim({ it <= ' ' })
        val n = startDate.split("/")
        this.personalTelralor.year = n[0].trim({ it <= ' ' })
        this.personalTelralor.month = startDate.split("/")[1].trim({ it <= ' ' })
        this.personalTelralor.day = startDate.split("/")[2].trim({ it <= ' ' })
        this.telralorStartDate =
            CalendarDate(
                this.personalTelralor.year.toInt(),
                this.personalTelralor.month.toInt(),
                this.personalTelralor.day.toInt()
            )

        // The stored time is the reminder time, so adding back the offset recovers the start time.
        // For example, a reminder at 8:30 with index 2 (30 minutes) gives a start of 9:00.
        this.telralorStartTime = getTelralorStartTimeFromReminderTime(
                this.personalTelralor.reminderHour?.toInt(),
                this.personalTelralor.reminderMinute?.toInt()
            )

        this.personalTelralor.startAye = structTelralor.startAye
        this.personalTelralor.endAye = structTelralor.endAye
        this.personalTelralor.startSure = structTelralor.startSure
        this.personalTelralor.endSure = structTelralor.endSure
        this.personalTelralor.currentSure = structTelralor.currentSure
        this.personalTelralor.currentAye = structTelralor.currentAye
        this.personalTelralor.id = structTelralor.id

        // Must come last, because it reads every field set above.
        this.setDataOnViewInEditMode()
    }

    /**
     * checkUserStartTelralor runs first, comparing the loaded current position with the computed
     * start before the publishing calls run. The remaining calls publish LiveData for the date,
     * end date, confirmation page, title and summary. getCountDayIndex turns countDays back into
     * the selector index.
     */
    private fun setDataOnViewInEditMode() {

        //check user has change start telralor or not
        this.checkUserStartTelralor()
        //set selected start date
        this.updateTimeEditText()
        //set end date
        this.getEndDate()
        //update second page (final page)
        this.getFinalConfirmationData()

        this.getTelralorProgramTitle()

        this.getTelralorDetailByProgramType()

        //set telralor mode
        this.telralorDataInEditeMode.value = KhatmEditData(
            this.personalTelralor.title,
            this.personalTelralor.telralorType,
            this.personalTelralor.startSure,
            this.personalTelralor.endSure,
            this.personalTelralor.startAye,
            this.personalTelralor.endAye,
            this.personalTelralor.isShomari,
            this.personalTelralor.sessionNumberLimit,
            this.getCountDayIndex(),
            this.personalTelralor.hasReminder,
            this.personalTelralor.reminderSelectedIndex
        )
    }

    private fun updateTimeEditText() {
        startDateLiveData.value = getStartDate()
    }

    private fun calculateTelralorPeriodInAyeType(): AyePartition {
        val appConfig: AppConfig = AppConfig.getInstance()
        val sure1 =
            MyApplication.getAppContext().let { appConfig.getSureName(it, this.personalTelralor.startSure) }
        val sure2 =
            MyApplication.getAppContext().let { appConfig.getSureName(it, this.personalTelralor.endSure) }
        val aye1 = this.personalTelralor.startAye
        val aye2 = this.personalTelralor.endAye

        return AyePartition(aye1, aye2, sure1, sure2)
    }

    /**
     * Type 3 returns 1 because setResetValue uses this value as startAye, the first aye. For the
     * other types it is the default range end, which setResetValue also uses as defaultEnd.
     */
    private fun setEndByType(): Int {
        return when (this.personalTelralor.telralorType) {

            0 -> 30

            1 -> 120

            2 -> 604

            3 -> 1

            else -> 0
        }
    }

    private fun getTelralorStartTimeFromReminderTime(hour: Int?, minute: Int?): ClockTime {
        var hour = hour
        var minute = minute

        // A missing hour or minute counts as 0. Calendar normalizes overflow, so 23:30 plus one
        // hour gives 0:30. Only hour and minute are returned, so the day change is dropped.
        if (hour == null) {
            hour = 0
        }
        if (minute == null) {
            minute = 0
        }
        // the telralor starts after the reminder by the selected offset
        val remindTimeItem = getRemindTimeItem()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.add(Calendar.HOUR_OF_DAY, remindTimeItem.hour)
        calendar.add(Calendar.MINUTE, remindTimeItem.minute)
        return ClockTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    }

    private fun getRemindTimeItem(): ClockTime {

        // Gives the offset between reminder and start for each reminderSelectedIndex, and no
        // offset for unknown indices. calculateReminderTime subtracts it, and
        // getTelralorStartTimeFromReminderTime adds it back.
        return when (this.personalTelralor.reminderSelectedIndex) {

            0 -> ClockTime(0, 0)

            1 -> ClockTime(0, 10)

            2 -> ClockTime(0, 30)

            3 -> ClockTime(1, 0)

            4 -> ClockTime(2, 0)

            else -> ClockTime(0, 0)
        }
    }

    fun getTelralorModelByID(id: Int): TelralorModel {
        return this.repository.getTelralorModel(id)
    }

    private fun getCountDayIndex(): Int {
        // Returns 0 both for countDays 1 and for any value missing from dayCountArray.
        var result = 0
        for (input in this.dayCountArray) {
            if (this.personalTelralor.countDays == input) return result
            result += 1
        }
        return 0
    }

    private fun checkUserStartTelralor() {
        // A stored current position that differs from the start computed from the range means
        // reading has begun. saveData then keeps the position from moving back.
        val startInfo = personalTelralorFunction.calculateStartPosition(this.personalTelralor)
        val startSure = startInfo[0]
        val startAyeOrHezb = startInfo[1]
        this.userStartTelralor = (this.personalTelralor.currentSure != startSure || this.personalTelralor.currentAye != startAyeOrHezb)
    }

    ///user input
    fun setTelralorStartRange(telralorRange: Int) {
        // The start is always also written to startSure, which setMaxRenge,
        // calculateTelralorEndDate and saveNewTelralor read as the range start for types 0 to 2.
        // Type 3 gets only startSure.
        this.personalTelralor.startSure = telralorRange

        when (this.personalTelralor.telralorType) {
            0 -> this.personalTelralor.startJoz = telralorRange
            1 -> this.personalTelralor.startHezb = telralorRange
            2 -> this.personalTelralor.startPage = telralorRange
        }
    }

    fun setTelralorEndRange(telralorRange: Int) {
        // The end goes into startAye. The type-specific end field is updated only for types 0 to
        // 2.
        this.personalTelralor.startAye = telralorRange

        when (this.personalTelralor.telralorType) {
            0 -> this.personalTelralor.endJoz = telralorRange
            1 -> this.personalTelralor.endHezb = telralorRange
            2 -> this.personalTelralor.endPage = telralorRange
        }
    }

    fun setMeetingCount(countMeeting: Int) {
        // Stored as a string, and readers convert it with toInt. The end date and summary are
        // refreshed at once.
        this.personalTelralor.sessionNumberLimit = countMeeting.toString()
        this.getEndDate()
        this.getTelralorDetailByProgramType()
    }

    fun setTelralorDaysCount(index: Int) {
        // index must be 0, 1 or 2, the positions of dayCountArray. Any other index throws
        // ArrayIndexOutOfBoundsException.
        this.personalTelralor.countDays = this.dayCountArray[index]
        this.getEndDate()
    }

    fun setStartDate(date: CalendarDate) {
        // Keeps both representations in step: telralorStartDate is used for display, and the year,
        // month and day strings are used by the end date calculation and the saved row. The end
        // date is not recomputed here.
        telralorStartDate = date

        this.personalTelralor.year = telralorStartDate.year.toString()
        this.personalTelralor.month = telralorStartDate.month.toString()
        this.personalTelralor.day = telralorStartDate.day.toString()

        this.updateTimeEditText()
    }

    fun setStartTime(time: ClockTime) {
        // The time affects only the displayed start and the stored reminder time. getEndDate still
        // runs and republishes the end date.
        telralorStartTime = time

        this.updateTimeEditText()
        this.getEndDate()
    }

    private fun getCurrentDate(): CalendarDate {
        return dateTimeUtil.currentDate
    }

    private fun getCurrentTime(): ClockTime {
        val currentTime = ClockTime()
        // Reads the clock in the device's default time zone.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        currentTime.hour = calendar.get(Calendar.HOUR_OF_DAY)
        currentTime.minute = calendar.get(Calendar.MINUTE)
        currentTime.second = calendar.get(Calendar.SECOND)
        return currentTime
    }

    fun getTelralorProgramTitle() {
        // Shomari mode gets a fixed title. The other mode gets a title naming the type's reading
        // unit.
        telralorProgramTitle.value =
            if (this.personalTelralor.isShomari) MyApplication.getAppContext().resources.getString(2131821513) else MyApplication.getAppContext().resources.getString(
                2131821108,
                MyApplication.getAppContext().resources.getString(getTelralorTypeTitle())
            )
    }

    /**
     * Returns the last session's date as unpadded year/month/day. Sessions are countDays apart, so
     * the end is the start plus (sessionCount - 1) * countDays days. For example, 10 sessions
     * every 2 days end 18 days after the start. Element 0 of the plan is the amount per session
     * and element 1 the session count.
     */
    private fun calculateTelralorEndDate(): String {
        // Holds the negation of isShomari, so the !isShmari branch below is the shomari case and
        // uses calculateDayPlan.
        val isShmari = !this.personalTelralor.isShomari
        val currentDate =
            this.personalTelralor.year + "/" + personalTelralor.month + "/" + this.personalTelralor.day
        val totalPeriod = this.personalTelralor.sessionNumberLimit.toInt()
        val thisApplicationContext = MyApplication.getAppContext()
        val s = this.personalTelralor.startSure
        val myStartAye = this.personalTelralor.startAye
        val myEndSure = this.personalTelralor.endSure
        val myEndAye = this.personalTelralor.endAye
        val telralorType = this.personalTelralor.telralorType
        val countDays = this.personalTelralor.countDays

        // [0]: remaining sessions, [1]: passed sessions, [2]: end date
        val endTelralorData = arrayOfNulls<String>(3)
        // Opened for the duration of the calculation and closed in the finally block, even when
        // parsing throws.
        val databaseHelper = DatabaseHelper(thisApplicationContext)
        databaseHelper.open()
        try {
        val maxRange = personalTelralorFunction.getMaxRange(telralorType, s, myEndSure, myStartAye, myEndAye)
        val plan = if (!isShmari)
            personalTelralorFunction.calculateDayPlan(totalPeriod, maxRange)
        else
            personalTelralorFunction.calculateSessionPlan(totalPeriod, maxRange)
        val partPerSession = plan[0]
        val sessionCount = plan[1]
        val readPosition = personalTelralorFunction.getReadPosition(telralorType, s, myStartAye)
        val startOffset = personalTelralorFunction.getStartOffset(telralorType, s, myStartAye)
        val splitDate = currentDate.split("/")
        val startDate = IntArray(3)
        for (index in 0 until 3) {
            startDate[index] = splitDate[index].toInt()
        }
        val endDate = DateCalculator.addDays(startDate, (sessionCount - 1) * countDays)
        endTelralorData[2] = "" + endDate[0] + "/" + endDate[1] + "/" + endDate[2]
        // Finds the sessions that lie wholly before readPosition. With partPerSession 5,
        // startOffset 1 and readPosition 12, session 0 covers 1 to 5 and session 1 covers 6 to 10,
        // while session 2 (11 to 15) does not qualify. passedSessions therefore holds 1, the index
        // of the last qualifying session.
        var passedSessions = 0
        for (session in 0 until sessionCount) {
            val sessionStart = session * partPerSession + startOffset
            var sessionEnd: Int
            // With one unit per session, a session is a single position. Longer sessions are
            // clipped at maxRange.
            if (partPerSession > 1) {
                sessionEnd = startOffset - 1 + (session * partPerSession + partPerSession)
                if (sessionEnd > maxRange) {
                    sessionEnd = maxRange
                }
            } else {
                sessionEnd = sessionStart
            }
            if (sessionStart < readPosition && sessionEnd <= readPosition) {
                passedSessions = session
            }
        }
        endTelralorData[0] = "" + (sessionCount - passedSessions)
        endTelralorData[1] = "" + passedSessions
        return endTelralorData[2]!!
        } finally {
            databaseHelper.close()
        }
    }

    private fun calculateReminderTime(): String {
        // Subtracts the offset from the start time, and Calendar wraps across midnight: a start of
        // 0:10 with a 30-minute offset gives "23:40". Parts are not zero-padded, so 9:05 gives
        // "9:5", which setModeEdit and setAlarm parse back with toInt.
        val remindTimeItem = getRemindTimeItem()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, this.telralorStartTime.hour)
        calendar.set(Calendar.MINUTE, this.telralorStartTime.minute)
        calendar.add(Calendar.HOUR_OF_DAY, -remindTimeItem.hour)
        calendar.add(Calendar.MINUTE, -remindTimeItem.minute)
        return "" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE)
    }

}
