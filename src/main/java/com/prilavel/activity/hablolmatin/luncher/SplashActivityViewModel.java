/*
 * Holds the splash screen's state and start-up work. The constructor decides at once which splash
 * to show from the stored SplashResponse and publishes that choice as LiveData, where null means
 * the default splash. The activity calls endSplash when its animation ends. endSplash installs a
 * downloaded forced update if its version is newer than the installed one, records the first run
 * or runs migrations, and adds one to the run count. The PreferenceStore is read through a lazy
 * value that is created on first use.
 */
package com.prilavel.activity.hablolmatin.luncher;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.prilavel.base.mvvm.BaseViewModel;
import com.prilavel.service.worker.ForceUpdateDlWorker;

import config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import migration.MigrationRunner;

import splash.SplashResponse;
import splash.SplashUiConfig;

import storage.PreferenceStore;

import kotlin.text.StringsKt;

import update.FileCopier;

public final class SplashActivityViewModel extends BaseViewModel {
    private final Lazy preferenceStoreDelegate;
    private final MutableLiveData<SplashUiConfig> splashUiConfig;

    public SplashActivityViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        preferenceStoreDelegate = LazyKt.lazy(new PreferenceInitializer(application));
        splashUiConfig = new MutableLiveData<>();
        // LiveData.setValue must run on the main thread, so this view model has to be created
        // there; SplashActivity creates it from getViewModel.
        showSplashUi();
    }

    private final void addNumberOfRun() {
        // Runs last in endSplash, so the stored count rises by one each time the splash completes.
        androidx.room.util.a_2.c(getPreferenceStore().preferences, "RunNumber_type", getPreferenceStore().getRunCount() + 1);
    }

    private final void checkExitsUpdateFile() {
        String string = getPreferenceStore().preferences.getString("updateForceName", "");
        int i = getPreferenceStore().preferences.getInt("updateForceVersion", 0);
        Application application = getApplication();
        String packageName = application.getPackageName();
        // Falls back to version code 1 if the package lookup fails.
        int i2 = 1;
        try {
            i2 = application.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNullExpressionValue(string, "versionName");
        // An update is installed only when a name is stored and its version is newer than the
        // installed one. With updateForceVersion 42 and installed version 40, the path is built
        // from the name and 42, and the file is installed if it exists. With the defaults "" and
        // 0, nothing happens.
        if ((string.length() > 0) && i > i2) {
            String pathOfSave = ForceUpdateDlWorker.getPathOfSave(getApplication(), string, i);
            if (new File(pathOfSave).exists()) {
                new FileCopier().install(getApplication(), pathOfSave);
            }
        }
    }

    private final void showSplashUi() {
        // Publishes null for the default splash; otherwise publishes the stored response's UI
        // config.
        if (shouldShowDefaultSplash(getPreferenceStore().getSplashResponse())) {
            this.splashUiConfig.setValue(null);
            return;
        }
        MutableLiveData<SplashUiConfig> singleLiveEvent = this.splashUiConfig;
        SplashResponse splashResponse = getPreferenceStore().getSplashResponse();
        singleLiveEvent.setValue(splashResponse != null ? splashResponse.getUiConfig() : null);
    }

    public final void endSplash() {
        checkExitsUpdateFile();
        // The "first" flag defaults to true, so a fresh install takes this branch once. The flag
        // is cleared with a synchronous commit, and the installed version code (or 1 if it cannot
        // be read) is saved. Later runs go to MigrationRunner instead.
        if (getPreferenceStore().preferences.getBoolean("first", true)) {
            SharedPreferences.Editor edit = getPreferenceStore().preferences.edit();
            edit.putBoolean("first", false);
            edit.commit();
            Application application = getApplication();
            String packageName = application.getPackageName();
            int i = 1;
            try {
                i = application.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            getPreferenceStore().saveVersion(i);
        } else {
            new MigrationRunner(getApplication()).run();
        }
        addNumberOfRun();
    }

    private final PreferenceStore getPreferenceStore() {
        Object value = preferenceStoreDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-getPreference>(...)");
        return (PreferenceStore) value;
    }

    // The gift splash needs an enabled config with a non-blank image address
    private final boolean shouldShowDefaultSplash(SplashResponse splashResponse) {
        // The app-wide defaultSplashOnly switch forces the default splash whatever the stored
        // response holds. Example: an enabled config whose image address is "   " counts as blank,
        // so this method returns true.
        if (AppConfig.defaultSplashOnly) {
            return true;
        }
        return (splashResponse != null && splashResponse.getUiConfig() != null && splashResponse.getUiConfig().isEnabled()
                && splashResponse.getUiConfig().getGiftImageUrl() != null
                && !StringsKt.isBlank(splashResponse.getUiConfig().getGiftImageUrl()))
                ? false
                : true;
    }

    public final MutableLiveData<SplashUiConfig> getSplashUiConfig() {
        // Handed out as the mutable holder; SplashActivity only observes it.
        return splashUiConfig;
    }
}
