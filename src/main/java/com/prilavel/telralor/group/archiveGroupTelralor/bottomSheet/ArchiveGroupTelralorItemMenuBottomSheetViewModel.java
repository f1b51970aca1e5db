/*
 * Drives a bottom-sheet menu for one archived telralor and publishes everything the view needs
 * through LiveData fields. getTelralorHistoryById loads the record from the repository's history
 * table, then pushes the title, the active flag, the reminder text and the bookmark state. Later
 * actions read the same cached model: toggling the bookmark, requesting the reminder dialog, and
 * building a share message. All the updates use setValue, which LiveData allows only on the main
 * thread, so these methods must be called from it.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet;

import repository.KhatmRepository;
import calendar.CalendarDate;
import model.KhatmModel;
import personalkhatm.PersonalTelralorFunction;
import datetime.DateTimeUtil;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.MyApplication;
import com.prilavel.base.mvvm.BaseViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import ui.f_2;
import ui.m_2;

/**
 * Backs the menu for one archived group telralor. Set the repository and dateTimeUtil through their
 * setters before use, and call getTelralorHistoryById before the actions that read the model.
 */
public final class ArchiveGroupTelralorItemMenuBottomSheetViewModel extends BaseViewModel<KhatmRepository> {
    /**
     * Holds the finished share text, or an empty string when building it failed.
     */
    private final MutableLiveData<String> shareTelralorLiveData;
    private final MutableLiveData<String> setTitleLiveData;
    /**
     * True while the loaded telralor is not finished.
     */
    private final MutableLiveData<Boolean> telralorIsActiveLiveData;
    private final MutableLiveData<Boolean> telralorIsBookmarkLiveData;
    /**
     * Carries the whole model so the observer can open a reminder dialog for it.
     */
    private final MutableLiveData<KhatmModel> showRemindAlertLiveData;
    private final MutableLiveData<String> showRemindValueLiveData;
    public KhatmRepository repository;
    public PersonalTelralorFunction personalTelralorFunction;
    public DateTimeUtil dateTimeUtil;
    /**
     * Cached record from the last getTelralorHistoryById call, and null before the first one. The
     * bookmark, view and reminder code dereferences it without a check.
     */
    private KhatmModel telralorModel;

    public ArchiveGroupTelralorItemMenuBottomSheetViewModel(Application application) {
        super(application);

        // Every stream starts without a value, so observers receive nothing until a telralor is
        // loaded.
        shareTelralorLiveData = new MutableLiveData<>();
        setTitleLiveData = new MutableLiveData<>();
        telralorIsActiveLiveData = new MutableLiveData<>();
        telralorIsBookmarkLiveData = new MutableLiveData<>();
        showRemindAlertLiveData = new MutableLiveData<>();
        showRemindValueLiveData = new MutableLiveData<>();


    }


    public final DateTimeUtil getDateTimeUtil() {
        return dateTimeUtil;
    }

    public final MutableLiveData<String> getShowRemindValueLiveData() {
        return showRemindValueLiveData;
    }

    public final PersonalTelralorFunction getPersonalTelralorFunction() {
        return personalTelralorFunction;
    }

    public final KhatmRepository getRepository() {
        return repository;
    }

    public final void setDateTimeUtil(DateTimeUtil dateTimeUtil) {
        this.dateTimeUtil = dateTimeUtil;
    }

    public final void setPersonalTelralorFunction(PersonalTelralorFunction personalTelralorFunction) {
        this.personalTelralorFunction = personalTelralorFunction;
    }

    public final void setRepository(KhatmRepository telralorRepository) {
        this.repository = telralorRepository;
    }


    public void showRemindAlert() {
        // A request made before loading is ignored instead of posting null.
        if (this.telralorModel != null) {
            showRemindAlertLiveData.setValue(this.telralorModel);
        }
    }


    /**
     * Needs a loaded telralorModel, or it throws NullPointerException. The new state is read back
     * from the repository, so the view shows what was stored.
     */
    public void changeBookmarkStatus() {
        if (getRepository().isBookmark(telralorModel.telralorId))
            getRepository().removeBookmark(telralorModel.telralorId);
        else
            getRepository().addBookmark(telralorModel.telralorId);
        // Publishes the state only after the toggle, so the sheet shows what the repository now
        // holds.
        checkKhamIsBookmark();
    }


    private void checkKhamIsBookmark() {
        telralorIsBookmarkLiveData.setValue(getRepository().isBookmark(telralorModel.telralorId));
    }


    private void setDataOnView() {
        setTitleLiveData.setValue(telralorModel.title);
        telralorIsActiveLiveData.setValue(!telralorModel.finished);
        // Only remindMode 1 produces reminder text. Any other mode leaves this stream with
        // whatever value it had before.
        if (telralorModel.remindMode == 1) {
            showRemindValueLiveData.setValue(getRemindDate());
        }
    }


    /**
     * Does nothing until a telralor has been loaded.
     */
    public void getDataForShareTelralor() {
        if (telralorModel != null) {
            // The helper reads the cached model, which is the same object as the argument passed
            // here.
            shareTelralorLiveData.setValue(getShareTelralorMessage(telralorModel));
        }
    }

    private String getShareTelralorMessage(KhatmModel telralorModel) {
        // Newlines are stripped before encoding. URLEncoder then turns "My Title" into "My+Title".
        // If the encoding is unsupported, the stripped but unencoded title is used instead.
        String telralorTitle = this.telralorModel.title.replace("\n", "");
        try {
            telralorTitle = URLEncoder.encode(telralorTitle, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String shareLinkUrl = "https://app.example/share/telralor?id=" + this.telralorModel.telralorId +
                "&title=" +
                telralorTitle;
        String textToShare = "";
        try {
            String subject = getApplication().getResources().getString(2131822138);
            textToShare = f_2.h("\n            " + subject + " " + telralorModel.title +
                    "\n            " +
                    "\n            ");

            // The progress block is added when either threshold is met. For example, page 250 on
            // day 3 gets it, and page 100 on day 13 does not.
            if (telralorModel.page >= 201 || telralorModel.day >= 14) {
                textToShare += " " + getApplication().getResources().getString(2131822139);
                textToShare += " " + telralorModel.day;
                textToShare += " " + getApplication().getResources().getString(2131822140);
                textToShare += " " + telralorModel.page;
                textToShare += " " + getApplication().getResources().getString(2131822141);
                // The total is a fixed constant, not a field of the model.
                textToShare += " " + 604;
                textToShare += " " + getApplication().getResources().getString(2131822142);
            }

            textToShare += getApplication().getResources().getString(2131822143);
            textToShare += shareLinkUrl;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return textToShare;
    }


    public void getTelralorHistoryById(int telralorID) {
        // The model must be assigned before the two calls below, because both dereference it. A
        // missing record would make setDataOnView throw.
        telralorModel = getRepository().telralorHistoryTable.getHistory(telralorID);
        setDataOnView();
        checkKhamIsBookmark();
    }


    // timeRemind is "hour:minute", startDate is "year/month/day"
    private String getRemindDate() {
        String time = telralorModel.timeRemind;
        // For "7:05" the first part gives hour 7 and the second gives minute 5. Both pass through
        // parseInt, so a non-numeric part throws NumberFormatException.
        List<String> timeList = m_2.z(time, new String[]{":"}, 0, 6);
        int hour = Integer.parseInt(timeList.get(0));
        int minute = Integer.parseInt(timeList.get(1));

        String date = telralorModel.startDate;
        List<String> dateList = m_2.z(date, new String[]{"/"}, 0, 6);
        // The parts are taken as year, month and day in that order.
        CalendarDate calendarDate = new CalendarDate(Integer.parseInt(dateList.get(0)), Integer.parseInt(dateList.get(1)), Integer.parseInt(dateList.get(2)));

        int dayOfWeek = dateTimeUtil.getDayOfWeek(calendarDate);
        // The raw weekday is converted by dateTimeUtil into the index used for the day-name array
        // below. This relies on setDateTimeUtil having been called.
        dayOfWeek = dateTimeUtil.toDayOfWeekIndex(dayOfWeek);

        String dayName = MyApplication.getAppContext().getResources().getStringArray(2130903052)[dayOfWeek];
        // The month is 1-based, so month 3 reads element 2 of the month-name array.
        String monthName = MyApplication.getAppContext().getResources().getStringArray(2130903045)[calendarDate.month - 1];

        // The format resource receives six arguments in this order: day name, day, month name,
        // year, hour and minute.
        return MyApplication.getAppContext().getResources().getString(2131821403,
                dayName, calendarDate.day, monthName, calendarDate.year,
                hour, minute);
    }


    public final MutableLiveData<KhatmModel> getShowRemindAlertLiveData() {
        return this.showRemindAlertLiveData;
    }

    public final MutableLiveData<String> getShareTelralorLiveData() {
        return this.shareTelralorLiveData;
    }

    public final MutableLiveData<String> getSetTitleLiveData() {
        return this.setTitleLiveData;
    }

    public final MutableLiveData<Boolean> getTelralorIsActiveLiveData() {
        return this.telralorIsActiveLiveData;
    }

    public final MutableLiveData<Boolean> getTelralorIsBookmarkLiveData() {
        return this.telralorIsBookmarkLiveData;
    }
}
