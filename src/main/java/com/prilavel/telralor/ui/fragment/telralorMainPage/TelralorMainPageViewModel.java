/*
 * Counts completed personal and group telralors for a chart and forwards statistics text from the
 * repository. A group item counts when its boolean flag is set; a personal item counts only after
 * its reading point is turned into a progress value that equals the item's max range. The
 * repository, personalTelralorFunction and manageJozoHezb fields are dereferenced without null
 * checks on the paths that use them, so set them before getChartData runs.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilavel.base.mvvm.BaseViewModel;

import java.util.ArrayList;

import personal.PersonalKhatmFunction;

import app.animation.JozoHezbManager;
import config.AppConfig;

import repository.KhatmRepository;

import model.KhatmModel;

import chart.ChartCounts;

/**
 * View model for the telralor main page. It publishes chart counts and statistics text through
 * LiveData, so each setter below must be called on the main thread.
 */
public final class TelralorMainPageViewModel extends BaseViewModel<KhatmRepository> {

    public PersonalKhatmFunction personalTelralorFunction;

    public JozoHezbManager manageJozoHezb;

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> connectionError = new MutableLiveData<>();
    private MutableLiveData<String> showError = new MutableLiveData<>();
    private MutableLiveData<ChartCounts> telralorChartLivedata = new MutableLiveData<>();
    private MutableLiveData<String> openStatisticsAndInfo = new MutableLiveData<>();

    public TelralorMainPageViewModel(Application application) {
        super(application);
    }

    public KhatmRepository repository;

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getConnectionError() {
        return connectionError;
    }

    public MutableLiveData<String> getShowError() {
        return showError;
    }

    /**
     * Replacing a LiveData object leaves observers on the old one, so views must observe again
     * after any setter here.
     */
    public void setLoading(MutableLiveData<Boolean> loading) {
        this.loading = loading;
    }

    public void setConnectionError(MutableLiveData<Boolean> connectionError) {
        this.connectionError = connectionError;
    }

    public void setShowError(MutableLiveData<String> showError) {
        this.showError = showError;
    }

    public PersonalKhatmFunction getPersonalTelralorFunction() {
        return personalTelralorFunction;
    }

    public void setPersonalTelralorFunction(PersonalKhatmFunction personalTelralorFunction) {
        this.personalTelralorFunction = personalTelralorFunction;
    }

    public JozoHezbManager getManageJozoHezb() {
        return manageJozoHezb;
    }

    public void setManageJozoHezb(JozoHezbManager manageJozoHezb) {
        this.manageJozoHezb = manageJozoHezb;
    }

    public KhatmRepository getRepository() {
        return repository;
    }

    public void setRepository(KhatmRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<ChartCounts> getTelralorChartLivedata() {
        return telralorChartLivedata;
    }

    public void setTelralorChartLivedata(MutableLiveData<ChartCounts> telralorChartLivedata) {
        this.telralorChartLivedata = telralorChartLivedata;
    }

    public MutableLiveData<String> getOpenStatisticsAndInfo() {
        return openStatisticsAndInfo;
    }

    public void setOpenStatisticsAndInfo(MutableLiveData<String> openStatisticsAndInfo) {
        this.openStatisticsAndInfo = openStatisticsAndInfo;
    }

    public void getChartData() {
        int personalCompletedCount = getCompletedPersonalTelralorCount(getRepository().a());
        int groupCompletedCount = getCompletedGroupTelralorCount(getRepository().c.c());
        // If either count is zero both sides become -1: 3 personal and 0 group gives (-1, -1),
        // while 3 and 5 gives (3, 5).
        if (groupCompletedCount == 0 || personalCompletedCount == 0) {
            telralorChartLivedata.setValue(new ChartCounts(-1, -1));
        } else {
            telralorChartLivedata.setValue(new ChartCounts(personalCompletedCount, groupCompletedCount));
        }
    }

    public void getStatisticsAndInfo() {
        openStatisticsAndInfo.setValue(getRepository().d);
    }

    /**
     * A telralor counts as completed only when its computed progress lands exactly on its max range.
     */
    private boolean checkTelralorIsCompleted(KhatmModel item) {
        int maxRange = calculateMaxRange(item);
        return getTelralorReadProgress(item, maxRange);
    }

    private int calculateMaxRange(KhatmModel item) {
        // The personal function gets the item's fields here; the same function later rates the
        // current point with t and u in place of x and y, and the two results are compared
        // directly.
        return getPersonalTelralorFunction().g(item.p, item.v, item.x, item.w, item.y);
    }

    /**
     * For types other than 3, the position is stepped back one unless isInEndOfTelralor holds. This
     * way the unit holding the current point is counted only at the very end.
     */
    private boolean getTelralorReadProgress(KhatmModel item, int maxRange) {
        int currentProgress = getCurrentJHPA(item.p, item.t, item.u);
        // With v = 5 and w = 10, a current unit of 11 that is not at the end becomes 10, and 10 -
        // 5 + 1 = 6, so the item counts only if maxRange is 6.
        if (item.p != 3 && !isInEndOfTelralor(item, maxRange, currentProgress))
            currentProgress--;
        if (item.p != 3) {
            if (currentProgress <= item.w)
                currentProgress = currentProgress - item.v + 1;
            else
                currentProgress = maxRange;
        } else {
            // For type 3 the point (t, u) is compared with (x, y) by t first, then by u; a point
            // past it, such as t = x and u > y, counts as finished.
            if (item.t <= item.x && (item.t != item.x || item.u <= item.y)) {
                currentProgress = getPersonalTelralorFunction().g(item.p, item.v, item.t, item.w, item.u);
                // A progress of 1 is reset to 0, so an item whose maxRange is 1 can only complete
                // through the past-end branch.
                if (currentProgress == 1) {
                    currentProgress = 0;
                }
            } else
                currentProgress = maxRange;
        }
        return currentProgress == maxRange;
    }

    // telralor type 0 counts juz (30), 1 hezb (120), 2 pages (604)
    private int getCurrentJHPA(int type, int sura, int aye) {
        // This local lookup through the static d() shadows the manageJozoHezb field that
        // isInEndOfTelralor uses; a type outside 0 to 3 returns 0.
        JozoHezbManager manageJozoHezb = JozoHezbManager.d();
        switch (type) {
            case 1: {
                return manageJozoHezb.b(sura, aye);
            }
            case 2: {
                return manageJozoHezb.g(sura, aye);
            }
            case 3: {
                return AppConfig.j().g(sura, aye);
            }
            case 0: {
                return manageJozoHezb.e(sura, aye);
            }
        }
        return 0;
    }

    private boolean isInEndOfTelralor(KhatmModel item, int maxRange, int currentProgress) {

        if (currentProgress == maxRange) {
            if (!checkIsEndOfTelralorEndOfQuran(maxRange, item.p)) {
                switch (item.p) {
                    case 0:
                        // Example for type 0 with maxRange 5: if the next aye, or aye 1 of the
                        // next sura, still maps to 5, the point is not the last of unit 5 and this
                        // returns false.
                        return getManageJozoHezb().e(item.t, item.u + 1) != maxRange && getManageJozoHezb().e(item.t + 1, 1) != maxRange;
                    case 1:
                        return getManageJozoHezb().b(item.t, item.u + 1) != maxRange && getManageJozoHezb().b(item.t + 1, 1) != maxRange;

                    case 2:
                        return getManageJozoHezb().g(item.t, item.u + 1) != maxRange && getManageJozoHezb().g(item.t + 1, 1) != maxRange;
                }
            } else if (item.t == 114 && item.u == 6) {
                return true;
            }
            return false;
        }
        return false;
    }

    private boolean checkIsEndOfTelralorEndOfQuran(int maxrange, int type) {
        // Returns whether maxrange equals the last unit number of the type; any type outside 0 to
        // 2 returns false.
        switch (type) {
            case 1:
                return maxrange == 120;
            case 2:
                return maxrange == 604;
            case 0:
                return maxrange == 30;
        }
        return false;
    }

    private int getCompletedGroupTelralorCount(ArrayList<KhatmModel> groupTelralorList) {
        int completedCount = 0;
        for (KhatmModel item : groupTelralorList) {
            // An empty list yields 0 here, which alone sends the chart to (-1, -1).
            if (item.k) {
                completedCount++;
            }
        }
        return completedCount;
    }

    private int getCompletedPersonalTelralorCount(ArrayList<KhatmModel> personalTelralorList) {
        int completedCount = 0;
        for (KhatmModel item : personalTelralorList) {
            if (checkTelralorIsCompleted(item)) {
                completedCount++;
            }
        }
        return completedCount;
    }
}
