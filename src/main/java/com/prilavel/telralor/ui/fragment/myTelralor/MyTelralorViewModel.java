package com.prilavel.telralor.ui.fragment.myTelralor;

import android.app.Application;

import com.prilavel.base.mvvm.BaseViewModel;

import repository.KhatmRepository;

/**
 * Adds nothing to BaseViewModel. MyTelralorFragment resolves it by class.
 */
public final class MyTelralorViewModel extends BaseViewModel<KhatmRepository> {

    public MyTelralorViewModel(Application application) {
        super(application);
    }
}
