/*
 * Builds a plain-text summary of one telralor for sharing and publishes it through LiveData.
 * getDataForShareTelralor loads the record from the repository. getShareTelralorMessage then
 * appends labelled name, duration, type and start-date lines. It then re-reads the record through
 * DatabaseHelper and derives an end date from the schedule that personalTelralorFunction returns.
 * The finished string is set on shareTelralorLiveData, which the menu sheet observes.
 */
package com.prilavel.telralor.personal.personalTelralorList.bottomSheet;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilavel.base.mvvm.BaseViewModel;

import config.AppConfig;

import database.DatabaseHelper;

import functions.PersonalKhatmFunction;

import kotlin.text.StringsKt;

import model.KhatmModel;

import repository.KhatmRepository;

/**
 * Builds the share text for one telralor. repository and personalTelralorFunction are set from outside
 * and must be set before getDataForShareTelralor is called.
 */
public final class PersonalTelralorItemMenuBottomSheetViewModel
    extends BaseViewModel<KhatmRepository> {

    public KhatmRepository repository;

    public PersonalKhatmFunction personalTelralorFunction;

    /**
     * Holds only the latest message: each share request replaces it, and an observer attached
     * later still receives that last value.
     */
    private final MutableLiveData<String> shareTelralorLiveData = new MutableLiveData<>();

    public PersonalTelralorItemMenuBottomSheetViewModel(Application application) {
        super(application);
    }

    private String getShareTelralorMessage(KhatmModel telralorItem) {
        String title = getString(2131821419) + " " + telralorItem.name;
        // trimIndent strips the indentation around the title. The lines appended below keep their
        // literal eight-space indentation because they are added after the trimming.
        String details = StringsKt.trimIndent("\n            " + title + "\n            \n            ");
        details = new StringBuilder().append(details).append("\n        ")
                .append(getString(2131821530)).append(' ').append(telralorItem.duration).toString();
        details = new StringBuilder().append(details).append("\n        ")
                .append(getString(2131820584)).append(' ')
                .append(getPersonalTelralorFunction().getTypeTitle(getApplication(), telralorItem.type)).toString();
        details = new StringBuilder().append(details).append("\n        ")
                .append(getString(2131822068)).append(' ').append(telralorItem.startDate).toString();
        StringBuilder builder = new StringBuilder().append(details).append('\n').append(getString(2131820565)).append(' ');

        PersonalKhatmFunction personalTelralorFunction = getPersonalTelralorFunction();
        Application application = getApplication();
        int telralorId = telralorItem.id;
        String[] progress = new String[3];
        // A new helper is opened for each message and closed in finally, so the connection is
        // released even when getTelralor throws.
        DatabaseHelper databaseHelper = new DatabaseHelper(application);
        databaseHelper.open();
        KhatmModel telralor;
        try {
            telralor = databaseHelper.getTelralor(telralorId);
        } finally {
            databaseHelper.close();
        }
        int unitCount = personalTelralorFunction.getUnitCount(telralor.type, telralor.startSection, telralor.endSection, telralor.startVerse, telralor.endVerse);
        int[] schedule;
        // scheduleMode 0 derives the schedule from the total duration, and any other value derives
        // it from the daily amount. Either way, index 0 is read as units per session and index 1
        // as the session count.
        if (telralor.scheduleMode == 0) {
            schedule = personalTelralorFunction.getScheduleByDuration(telralor.duration, unitCount);
        } else {
            schedule = personalTelralorFunction.getScheduleByDailyAmount(telralor.dailyAmount, unitCount);
        }
        int unitsPerSession = schedule[0];
        int sessionCount = schedule[1];
        // startDate must hold at least three slash-separated integers. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] dateParts = telralor.startDate.split("/");
        int[] startDate = new int[3];
        for (int index = 0; index < 3; index++) {
            startDate[index] = Integer.parseInt(dateParts[index]);
        }
        // The first session falls on the start date, so only sessionCount - 1 intervals are added.
        // For example, 10 sessions with an interval of 2 add 18 to the start date.
        int[] endDate = AppConfig.addDays(startDate, (sessionCount - 1) * telralor.sessionInterval);
        progress[2] = endDate[0] + "/" + endDate[1] + "/" + endDate[2];
        int currentUnit = personalTelralorFunction.getCurrentUnit(telralor.type, telralor.currentSection, telralor.currentVerse);
        int startUnit = personalTelralorFunction.getStartUnit(telralor.type, telralor.startSection, telralor.startVerse);

        // Counts the sessions already finished, based on the current reading position.
        int doneSessions = 0;
        if (currentUnit != startUnit) {
            while (true) {
                if (doneSessions < sessionCount) {
                    int offset = doneSessions * unitsPerSession;
                    int sessionStart = offset + startUnit;
                    int sessionEnd;
                    if (unitsPerSession > 1) {
                        sessionEnd = startUnit - 1 + (offset + unitsPerSession);
                        int lastUnit = unitCount + startUnit;
                        if (sessionEnd >= lastUnit) {
                            sessionEnd = lastUnit;
                        }
                    } else {
                        sessionEnd = sessionStart;
                    }
                    if (sessionStart > currentUnit || currentUnit > sessionEnd) {
                        doneSessions++;
                        continue;
                    }
                    if (currentUnit != sessionEnd) {
                        break;
                    }
                    if (currentUnit != unitCount) {
                        if (unitsPerSession == 1) {
                            break;
                        }
                        doneSessions++;
                        break;
                    }
                }
                doneSessions = sessionCount;
                break;
            }
        }
        progress[0] = "" + (sessionCount - doneSessions);
        progress[1] = "" + doneSessions;
        return builder.append(progress[2]).toString();
    }

    public final MutableLiveData<String> getShareTelralorLiveData() {
        return shareTelralorLiveData;
    }

    public final void getDataForShareTelralor(int telralorId) {
        // Runs entirely on the caller's thread, including the repository and database reads.
        // setValue requires that thread to be the main thread.
        shareTelralorLiveData.setValue(getShareTelralorMessage(getRepository().getTelralor(telralorId)));
    }

    public final PersonalKhatmFunction getPersonalTelralorFunction() {
        return personalTelralorFunction;
    }

    public final KhatmRepository getRepository() {
        return repository;
    }

    public final void setPersonalTelralorFunction(PersonalKhatmFunction personalTelralorFunction) {
        this.personalTelralorFunction = personalTelralorFunction;
    }

    public final void setRepository(KhatmRepository repository) {
        this.repository = repository;
    }
}
