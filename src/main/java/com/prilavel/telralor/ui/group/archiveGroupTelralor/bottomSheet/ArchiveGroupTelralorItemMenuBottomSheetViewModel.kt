/*
 * Drives the bottom-sheet menu for one archived group telralor by loading it from
 * GroupTelralorRepository and posting its title, active state, reminder text and bookmark state to
 * LiveData for the view. getTelralorHistoryById must run first, because it fills the shared
 * telralorModel that every other method reads. The share and alert actions check that the model is
 * loaded and silently do nothing otherwise. The bookmark toggle goes through the repository and
 * then republishes the stored state.
 */
package com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.coords.IntTriple
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import app.config4.DateConverter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import app.chart.TelralorModel
import app.telralor.range.SurahRangeHelper
import telralor.data.GroupTelralorRepository

/**
 * The lateinit helpers are assigned from outside: repository is read on the first load, and
 * dateTimeUtil is read whenever the loaded telralor has a timed reminder.
 */
class ArchiveGroupTelralorItemMenuBottomSheetViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var dateTimeUtil: DateConverter
    lateinit var personalTelralorFunction: SurahRangeHelper
    private lateinit var telralorModel: TelralorModel
    lateinit var repository: GroupTelralorRepository
    /**
     * Every post below uses setValue, which LiveData accepts only on the main thread.
     */
    val setTitleLiveData = MutableLiveData<String>()
    val telralorIsActiveLiveData = MutableLiveData<Boolean>()
    val telralorIsBookmarkLiveData = MutableLiveData<Boolean>()
    val shareTelralorLiveData = MutableLiveData<String>()
    val showRemindValueLiveData = MutableLiveData<String?>()
    val showRemindAlertLiveData = MutableLiveData<TelralorModel>()

    /**
     * Must run before changeBookmarkStatus, which reads telralorModel without checking that it is
     * initialized.
     */
    fun getTelralorHistoryById(telralorId: Int) {
        telralorModel = repository.getHistory(telralorId)
        setDataOnView()
        checkKhamIsBookmark()
    }

    private fun setDataOnView() {
        setTitleLiveData.setValue(telralorModel.titleTelralor)
        telralorIsActiveLiveData.setValue(!telralorModel.finished)
        // remind type 1 means a reminder at a set time
        if (telralorModel.remindType == 1) {
            // For any other remind type the reminder text is left as it was.
            showRemindValueLiveData.setValue(getRemindDate())
        }
    }

    /**
     * Builds the reminder text by splitting timeReminder on ':' into hour and minute, and
     * startDate on '/' into an IntTriple. It then looks up the weekday name and the month name
     * from string arrays. A missing part or a non-numeric part throws here, and nothing in this
     * class catches it.
     */
    private fun getRemindDate(): String {
        val splitDate = telralorModel.timeReminder.split(":")
        val hour = splitDate[0].toInt()
        val minute = splitDate[1].toInt()

        val dateArray = telralorModel.startDate.split("/")
        val date = IntTriple(dateArray[0].toInt(), dateArray[1].toInt(), dateArray[2].toInt())

        val arrayDays =
            MyApplication.getAppContext().resources.getStringArray(R.array.days_of_week)
        val nameDay: String = arrayDays[dateTimeUtil.getDayOfWeek(
            DateConverter.convertDate(
                date
            )
        )]

        val arrayMonth =
            MyApplication.getAppContext().resources.getStringArray(R.array.jalali_month_name)
        // Months are 1-based, so month 5 reads arrayMonth[4], and a month outside the array
        // throws.
        val nameMonth: String = arrayMonth[date.second - 1]

        // The format receives the day name, third, month name, first, hour and minute in that
        // order.
        return MyApplication.getAppContext().resources.getString(
            R.string.remind_time_personal_telralor_not_weekly,
            nameDay,
            date.third,
            nameMonth,
            date.first,
            hour,
            minute
        )
    }

    /**
     * The current state is read from the repository and flipped. checkKhamIsBookmark then posts
     * what the repository reports, rather than the assumed result.
     */
    fun changeBookmarkStatus() {
        if (repository.isFavorite(telralorModel.idTelralor)) {
            repository.unmarkFavorite(telralorModel.idTelralor)
        } else {
            repository.markFavorite(telralorModel.idTelralor)
        }
        checkKhamIsBookmark()
    }

    private fun checkKhamIsBookmark() {
        telralorIsBookmarkLiveData.setValue(repository.isFavorite(telralorModel.idTelralor))
    }

    fun getDataForShareTelralor() {
        // Does nothing until getTelralorHistoryById has loaded a telralor.
        if (this::telralorModel.isInitialized) {
            shareTelralorLiveData.setValue(getShareTelralorMessage(telralorModel))
        }
    }

    private fun getShareTelralorMessage(grTelralor: TelralorModel): String {
        // Line breaks are removed and the title is URL-encoded for the link. If UTF-8 is reported
        // unsupported, the raw title is kept.
        var telralorTitle = telralorModel.titleTelralor.replace("\n", "")
        try {
            telralorTitle = URLEncoder.encode(telralorTitle, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val url =
            "https://khatmshare.example/share/telralor?id=" + telralorModel.idTelralor + "&title=" + telralorTitle
        return try {
            StringBuilder().apply {
                append(
                    """
                     ${MyApplication.getAppContext().resources.getString(R.string.share_group_telralor)} ${grTelralor.titleTelralor}
                     
                """.trimIndent()
                )

                // The progress sentence is added when at least 201 pages are read or 14 days have
                // passed. For example, 150 pages over 10 days adds nothing, while 150 pages over
                // 14 days adds it.
                if (grTelralor.pagesRead >= 201 || grTelralor.days >= 14) {
                    append(" ").append(MyApplication.getAppContext().resources.getString(R.string.share_group_telralor_from_days))
                    append(" ").append(grTelralor.days)
                    append(" ").append(MyApplication.getAppContext().resources.getString(R.string.share_group_telralor_pages_are))
                    append(" ").append(grTelralor.pagesRead)
                    append(" ").append(MyApplication.getAppContext().resources.getString(R.string.share_group_telralor_page_count))
                    append(" 604 ").append(MyApplication.getAppContext().resources.getString(R.string.dot))
                }

                append(MyApplication.getAppContext().resources.getString(R.string.download_start))
                append(url)
            }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun showRemindAlert() {
        if (this::telralorModel.isInitialized) {
            showRemindAlertLiveData.setValue(telralorModel)
        }
    }
}
