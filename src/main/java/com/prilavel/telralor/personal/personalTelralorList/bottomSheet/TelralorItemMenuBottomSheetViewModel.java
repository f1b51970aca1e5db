/*
 * Builds a multi-line share message for one telralor and publishes it through a LiveData for an
 * observer to pick up. getDataForShareTelralor fetches the TelralorInfo from the repository.
 * getShareTelralorMessage then formats labelled title, start date, period and remaining-duration
 * lines plus a download line, using string resources. The result replaces the LiveData value.
 */
package com.prilavel.telralor.personal.personalTelralorList.bottomSheet;

import a7.TelralorInfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.prilavel.base.mvvm.BaseViewModel;
import com.prilavel.hablolmatin.R;

import kotlin.text.StringsKt;

import m7.TelralorRepository;

import u7.PersonalTelralorFunction;

/**
 * Both repository and personalTelralorFunction must be set before getDataForShareTelralor is called. The
 * built text is published through shareTelralorLiveData.
 */
public final class TelralorItemMenuBottomSheetViewModel extends BaseViewModel<TelralorRepository> {
    public PersonalTelralorFunction personalTelralorFunction;
    public TelralorRepository repository;
    private final MutableLiveData<String> shareTelralorLiveData = new MutableLiveData<>();

    public TelralorItemMenuBottomSheetViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDataForShareTelralor(int telralorId) {
        // LiveData.setValue must run on the main thread, so this method must be called from it.
        // Each call publishes the message again, even for the same id.
        shareTelralorLiveData.setValue(getShareTelralorMessage(repository.getTelralorInfo(telralorId)));
    }

    private String getShareTelralorMessage(TelralorInfo telralorInfo) {
        String telralorTitle = getString(R.string.telralor_title) + " " + telralorInfo.title;
        String telralorStartDate = getString(R.string.start_date) + " " + telralorInfo.startDate;
        // The period line shows the name that personalTelralorFunction gives for typeCode, not the
        // raw code.
        String telralorPeriod = getString(R.string.time_period) + " " + personalTelralorFunction.getTypeName(getApplication(), telralorInfo.typeCode);
        String telralorDuration = getString(R.string.remaining_duration) + " " + telralorInfo.duration;

        // Only the title block is trimmed; the following lines keep their leading indentation
        String textShareme = StringsKt.trimIndent("\n            " + telralorTitle + "\n            \n            ") +
                "\n        " + telralorStartDate +
                "\n        " + telralorPeriod +
                "\n        " + telralorDuration
                + "\n" + getString(R.string.link_download_app) + " " + personalTelralorFunction.getTelralorInfoTexts(getApplication(), telralorInfo.telralorId)[2];
        return textShareme;
    }

    public MutableLiveData<String> getShareTelralorLiveData() {
        return shareTelralorLiveData;
    }

    public void setRepository(TelralorRepository repository) {
        this.repository = repository;
    }

    public TelralorRepository getRepository() {
        return repository;
    }

    public void setPersonalTelralorFunction(PersonalTelralorFunction personalTelralorFunction) {
        this.personalTelralorFunction = personalTelralorFunction;
    }

    public PersonalTelralorFunction getPersonalTelralorFunction() {
        return personalTelralorFunction;
    }
}
