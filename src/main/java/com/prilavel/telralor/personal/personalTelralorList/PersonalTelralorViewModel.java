/*
 * Loads telralor rows from the repository, turns each into a PersonalTelralorItem with a progress
 * percentage and text labels, and publishes the list through LiveData for the screen to observe.
 * getTelralorList drives the main path: repository rows pass through
 * castTelralorModelToPersonalTelralorItemDataModel, which calls calculateMaxRange, then
 * getTelralorReadProgress, then the label lookups for each row. The repository and
 * personalTelralorFunction must be set through their setters before anything is loaded.
 * manageJozoHezb is also needed once a type 0 to 2 telralor sits on its last unit.
 * getDataForOpenGhoran publishes a single row to open, and deleteTelralorById removes a row
 * straight from the database.
 */
package com.prilavel.telralor.personal.personalTelralorList;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.prilavel.base.mvvm.BaseViewModel;

import java.util.ArrayList;

import e9.PersonalTelralorItem;

import m8.TelralorModel;

import m9.PersonalTelralorFunction;

import app.animation.JozoHezbManager;
import q7.AppConfig;

import x8.TelralorRepository;

/**
 * Builds the personal telralor list for display. The repository, JozoHezbManager and
 * PersonalTelralorFunction fields are set through setters and stay null until then.
 */
public final class PersonalTelralorViewModel extends BaseViewModel<TelralorRepository> {
    /**
     * Read only in isInEndOfTelralor, through its getter; null until setManageJozoHezb is called.
     */
    public JozoHezbManager manageJozoHezb;
    public TelralorRepository repository;
    /**
     * Supplies getRangeCount, which sizes every telralor and measures type 3 progress.
     */
    public PersonalTelralorFunction personalTelralorFunction;
    private MutableLiveData<ArrayList<PersonalTelralorItem>> allTelralorDataListLiveData = new MutableLiveData<>();
    private MutableLiveData<TelralorModel> openGhoranLiveData = new MutableLiveData<>();
    /**
     * The countDays values that have a title; a value's position here is its index into the
     * how-to-hold string array read in getHowToHold.
     */
    private final int[] dayCountArray = {1, 2, 7};

    public PersonalTelralorViewModel(@NonNull Application application) {
        super(application);
    }

    //---------------- call io repository (local database)
    public void getTelralorList() {
        // Runs on the calling thread and publishes with setValue, so it must be called on the main
        // thread.
        ArrayList<TelralorModel> dbTelralorList = getRepository().getAllTelralor();

        ArrayList<PersonalTelralorItem> dataListReadyForSetInLiveData =
                castTelralorModelToPersonalTelralorItemDataModel(dbTelralorList);

        allTelralorDataListLiveData.setValue(dataListReadyForSetInLiveData);
    }

    public void getDataForOpenGhoran(int idTelralor) {
        TelralorModel telralorModel = getRepository().getTelralorById(idTelralor);
        // Publishes the telralor row chosen to open; this may be null if the repository finds no row
        // for the id.
        openGhoranLiveData.setValue(telralorModel);
    }

    public void deleteTelralorById(int idTelralor) {
        SQLiteDatabase database = getRepository().dbHelper.getDatabase();
        // Deletes the row only; allTelralorDataListLiveData keeps the old list until getTelralorList
        // runs again.
        database.delete("Personal_Telralor_tbl",
                "id_kh_P=" + idTelralor, null);
    }

    //---------------- casting items and create new DataModel
    private ArrayList<PersonalTelralorItem> castTelralorModelToPersonalTelralorItemDataModel(ArrayList<TelralorModel> telralorModelArrayList) {

        // Keeps the repository's order with one item per row, so an empty input gives an empty
        // list.
        ArrayList<PersonalTelralorItem> resultDataList = new ArrayList<>();

        for (TelralorModel telralorItem : telralorModelArrayList) {
            // Computed first because the progress step divides by it and uses it as the full-range
            // value.
            int maxRangeValue = calculateMaxRange(telralorItem);

            int progressValue = getTelralorReadProgress(telralorItem, maxRangeValue);

            int idTelralorPersonal = telralorItem.id;
            // A telralor is shown as active unless its computed progress is exactly 100.
            boolean activeTelralor = progressValue != 100;
            String strDate = telralorItem.startDate;
            String titleTelralorPersonal = telralorItem.titleTelralor;
            // A countDays value not in dayCountArray falls back to the first title.
            String strHowToHold = getHowToHold(telralorItem.countDays);
            String strTelralorType = getTelralorTypeTitle(telralorItem.typeTelralor);
            PersonalTelralorItem personalTelralorItem = new PersonalTelralorItem(
                    idTelralorPersonal,
                    activeTelralor,
                    strDate,
                    titleTelralorPersonal,
                    strHowToHold,
                    progressValue,
                    strTelralorType
            );

            resultDataList.add(personalTelralorItem);
        }

        return resultDataList;
    }

    //---------------- sub casting item methods
    private int getTelralorReadProgress(TelralorModel k, int maxRange) {
        // Converts the current sura/aya into the unit the telralor is counted in: joz, hezb, page or
        // aya index, by type 0 to 3.
        int currentAYA = getCurrentJHPA(k.typeTelralor, k.currentSura, k.currentAya);
        // For unit types, the unit the reader is in counts as finished only when they are on its
        // last aya; otherwise the count steps back one so only completed units count. Example:
        // start joz 5, maxRange 3 (last joz 7), reader inside joz 6, so currentAYA becomes 5.
        if (k.typeTelralor != 3) {
            if (!isInEndOfTelralor(k, k.startRange + maxRange - 1, currentAYA)) {
                currentAYA = currentAYA - 1;
            }
        }
        int lastTrace;
        if (k.typeTelralor != 3) {
            if (currentAYA <= k.endRange) {
                // Counts units from start through the current one inclusive; in the example above
                // 5 - 5 + 1 = 1.
                lastTrace = currentAYA - k.startRange + 1;
            } else {
                lastTrace = maxRange;
            }
        } else {
            // Type 3 compares sura first, then aya, against the end position. A position past the
            // end counts as the full range. Inside the range the count runs from the start to the
            // current sura and aya, and a count of 1 is reported as 0.
            if (k.currentSura <= k.endSura && (k.currentSura != k.endSura || k.currentAya <= k.endAya)) {
                lastTrace = getPersonalTelralorFunction().getRangeCount(k.typeTelralor, k.startRange, k.currentSura, k.endRange, k.currentAya);
                if (lastTrace == 1) {
                    lastTrace = 0;
                }
            } else {
                lastTrace = maxRange;
            }
        }

        // Integer division truncates, so 1 of 3 units gives 33 and 2 of 3 gives 66; maxRange must
        // be non-zero here.
        return 100 * lastTrace / maxRange;
    }

    private int calculateMaxRange(TelralorModel k) {
        // Total number of units from the start of the telralor to its end sura/aya.
        return getPersonalTelralorFunction().getRangeCount(k.typeTelralor, k.startRange, k.endSura, k.endRange, k.endAya);
    }

    /**
     * Maps a sura and aya to its joz, hezb or page number, or to its aya index for type 3; any
     * other type yields 0.
     */
    private int getCurrentJHPA(int type, int startSura, int startAya) {

        // Uses the shared instance here, while isInEndOfTelralor uses the injected manageJozoHezb
        // field.
        JozoHezbManager jhp = JozoHezbManager.getInstance();
        int lastTrace = 0;
        switch (type) {
            case 0:
                lastTrace = jhp.getJozNumber(startSura, startAya);
                break;
            case 1:
                lastTrace = jhp.getHezbNumber(startSura, startAya);
                break;
            case 2:
                lastTrace = jhp.getPageNumber(startSura, startAya);
                break;
            case 3:
                lastTrace = AppConfig.getInstance().getAyaIndex(startSura, startAya);
                break;
        }
        return lastTrace;
    }

    /**
     * The second argument is the telralor's last unit, not its size. This returns true only when
     * the reader is in that last unit and on its final aya. For the fixed end values checked
     * below, that means sura 114 aya 6. Otherwise, both the next aya and aya 1 of the next sura
     * must fall outside the unit. Type 3 at its last unit falls through to false.
     */
    private boolean isInEndOfTelralor(TelralorModel k, int maxRange, int currentAYA) {
        if (currentAYA == maxRange)
            if (checkIsEndOfTelralorEndOfQuran(maxRange, k.typeTelralor))
                // last aya of the last sura
                return k.currentSura == 114 && k.currentAya == 6;
            else {
                switch (k.typeTelralor) {
                    case 0:
                        return getManageJozoHezb().getJozNumber(k.currentSura, k.currentAya + 1) != maxRange
                                && getManageJozoHezb().getJozNumber(k.currentSura + 1, 1) != maxRange;
                    case 1:
                        return getManageJozoHezb().getHezbNumber(k.currentSura, k.currentAya + 1) != maxRange
                                && getManageJozoHezb().getHezbNumber(k.currentSura + 1, 1) != maxRange;
                    case 2:
                        return getManageJozoHezb().getPageNumber(k.currentSura, k.currentAya + 1) != maxRange
                                && getManageJozoHezb().getPageNumber(k.currentSura + 1, 1) != maxRange;
                }
            }

        return false;
    }

    /**
     * True when the last unit is 30 for joz, 120 for hezb or 604 for page; then the end check
     * looks only at the final sura and aya instead of probing the next position.
     */
    private boolean checkIsEndOfTelralorEndOfQuran(int maxRange, int type) {
        switch (type) {
            case 0:
                return maxRange == 30;
            case 1:
                return maxRange == 120;
            case 2:
                return maxRange == 604;
        }
        return false;
    }

    /**
     * Returns the position of countDays in dayCountArray: 1 gives 0, 2 gives 1, 7 gives 2. Any
     * other value, including 0 or a negative, gives 0.
     */
    private int getCountDayIndex(int countDays) {
        int countDayIndex = 0;
        for (int day : dayCountArray) {
            if (countDays == day) {
                return countDayIndex;
            }
            ++countDayIndex;
        }
        return 0;
    }

    private String getHowToHold(int countDays) {
        // The array's order must match dayCountArray, since the index from getCountDayIndex picks
        // the title.
        String[] dayCountTitles = getApplication().getResources().getStringArray(2130903067);

        return dayCountTitles[getCountDayIndex(countDays)];
    }

    private String getTelralorTypeTitle(int typeTelralor) {
        // Each type from 0 to 3 maps to its own string resource, read from the application's
        // resources below.
        int idTelralorTypeString = 0;
        switch (typeTelralor) {
            case 0:
                idTelralorTypeString = 2131821382;
                break;

            case 1:
                idTelralorTypeString = 2131821341;
                break;

            case 2:
                idTelralorTypeString = 2131821650;
                break;

            case 3:
                idTelralorTypeString = 2131820736;
                break;
        }
        return getApplication().getResources().getString(idTelralorTypeString);
    }

    ////////////  Getter/Setter
    public JozoHezbManager getManageJozoHezb() {
        return manageJozoHezb;
    }

    public void setManageJozoHezb(JozoHezbManager manageJozoHezb) {
        this.manageJozoHezb = manageJozoHezb;
    }

    /**
     * Every load, open and delete goes through this getter, so setRepository must run before any
     * of them.
     */
    public TelralorRepository getRepository() {
        return repository;
    }

    public void setRepository(TelralorRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<ArrayList<PersonalTelralorItem>> getAllTelralorDataListLiveData() {
        return allTelralorDataListLiveData;
    }

    /**
     * Replacing the LiveData leaves observers on the old instance without further updates, so
     * observers must subscribe after any call here.
     */
    public void setAllTelralorDataListLiveData(MutableLiveData<ArrayList<PersonalTelralorItem>> allTelralorDataListLiveData) {
        this.allTelralorDataListLiveData = allTelralorDataListLiveData;
    }

    public PersonalTelralorFunction getPersonalTelralorFunction() {
        return personalTelralorFunction;
    }

    public void setPersonalTelralorFunction(PersonalTelralorFunction personalTelralorFunction) {
        this.personalTelralorFunction = personalTelralorFunction;
    }

    public MutableLiveData<TelralorModel> getOpenGhoranLiveData() {
        return openGhoranLiveData;
    }

    public void setOpenGhoranLiveData(MutableLiveData<TelralorModel> openGhoranLiveData) {
        this.openGhoranLiveData = openGhoranLiveData;
    }

}
