/*
 * Holds no state or logic of its own; construction only hands the Application to BaseViewModel.
 */
package com.prilavel.search.ui.searchTabs.quranTab.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.prilavel.base.mvvm.BaseViewModel;

public final class QuranTabViewModel extends BaseViewModel {

    public QuranTabViewModel(@NonNull Application application) {
        super(application);
    }

}
