/*
 * Keeps the title of the participation data model in observable LiveData for a bottom sheet:
 * setData stores the model and immediately publishes its title, while the repository is assigned
 * separately.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet;

import a8.TelralorRepository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilavel.base.mvvm.BaseViewModel;

import j8.ParticipateTelralorDataModel;

public final class ParticipateTelralorBottomSheetViewModel extends BaseViewModel<TelralorRepository> {
    /**
     * Stays null until setRepository or direct assignment sets it.
     */
    public TelralorRepository repository;
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private ParticipateTelralorDataModel participateTelralorDataModel;

    public ParticipateTelralorBottomSheetViewModel(Application application) {
        super(application);
    }

    /**
     * LiveData.setValue must run on the main thread, and a null model here throws.
     */
    private void setTitle() {
        titleLiveData.setValue(participateTelralorDataModel.title);
    }

    /**
     * Each call republishes the title, even if it is unchanged.
     */
    public void setData(ParticipateTelralorDataModel participateTelralorDataModel) {
        this.participateTelralorDataModel = participateTelralorDataModel;
        setTitle();
    }

    public TelralorRepository getRepository() {
        return repository;
    }

    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public void setRepository(TelralorRepository repository) {
        this.repository = repository;
    }
}
