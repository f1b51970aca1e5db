/*
 * Gets storage access and then copies one storage folder into the folder reported by
 * ActivityResultHelper. onCreate first checks whether permission is still needed. If it is, it
 * asks for it: through an all-files-access settings screen on Android 11 and later, or through a
 * runtime dialog on older versions. On success it moves on to a folder picker; if no permission is
 * needed it goes straight to the picker. Each step subscribes to its result stream before showing
 * its dialog, and its handler disposes the subscription once an answer ends that step.
 */
package com.prilavel.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import appconfig.AppConfig;

import folderpicker.FolderPicker;

import com.prilavel.base.BaseActivity;

import permissionbus.EventBus;

import settingevent.AnalyticsEvent;

import sdbus.SdCardPermissionSource;

import java.io.File;
import java.util.Locale;

import permissiondialog.PermissionDialog;

import permissionresult.PermissionResult;

import fileaccess.AllFilesAccessRequest;
import fileaccess.PermissionType;

import storagepath.ActivityResultHelper;

import permissioncheck.StoragePermissionChecker;

import rg.b_2;

import filecopy.FileCopier;

import sdevent.SdPermissionEvent;

import ui.m_2;

public class PermissionAndPathManagerAfterActivationActivity extends BaseActivity {
    /**
     * Subscription to folder picker results, kept apart from disposable so that each one can be
     * ended on its own.
     */
    private b_2 disposableDirect;
    /**
     * Holds either the runtime dialog subscription or the settings subscription; getPermission
     * takes only one branch, so only one is made per run.
     */
    private b_2 disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558443, "View_Payment");

        getPermissionAfterActivation();
    }

    /**
     * get android Storage Permission
     */
    private void getPermissionAfterActivation() {
        // With the skip flag set, nothing is requested or shown and the activity stays on its
        // layout.
        if (!AppConfig.skipStoragePermission) {
            if (StoragePermissionChecker.INSTANCE.isPermissionNeeded(this))
                getPermission();
            else
                setDataPath();
        }
    }

    /**
     * storage permission for android  <=10
     */
    private void requestStoragePermissionForAndroidBellow11() {

        /// init permission Dialog
        observePermissionGranted();
        PermissionDialog permissionDialog = new PermissionDialog();
        permissionDialog.context = this;
        permissionDialog.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionDialog.title = getString(2131820699);
        permissionDialog.message = getString(2131820698);
        // handlePermissionGranted reacts only to results that carry this request code.
        permissionDialog.requestCode = 200;
        permissionDialog.detailMessage = getString(2131820700);
        permissionDialog.setOptionText(getString(2131822123), "", "");
        permissionDialog.cancelable = false;
        permissionDialog.setButtons(getString(2131821897), "setting_action", getString(2131821212), "");
        permissionDialog.show();

    }

    /**
     * request the storage permission that fits the android version
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            requestStoragePermissionForAndroidGreaterThan10();
        else
            requestStoragePermissionForAndroidBellow11();
    }

    /**
     * all files access for android 11 and above
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission();
        AllFilesAccessRequest permissionRequester = new AllFilesAccessRequest();
        permissionRequester.context = this;
        permissionRequester.settingAction = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        permissionRequester.title = getString(2131820699);
        permissionRequester.message = getString(2131822083);
        permissionRequester.buttonText = getString(2131820701);
        permissionRequester.imageResId = m_2.n(Locale.getDefault().getLanguage(), "fa", true)
                ? 2131231611
                : 2131231610;
        permissionRequester.permissionType = PermissionType.STORAGE;
        permissionRequester.extraMessage = getString(2131822082);
        permissionRequester.show();
    }

    /**
     * let the user pick the data folder
     */
    private void setDataPath() {
        sdObservePermissionGranted();
        final FolderPicker rootPath = new FolderPicker();
        rootPath.context = this;
        rootPath.tag = "searchAndSelectDirect";
        rootPath.show();

    }

    /**
     * observe the user's answer to the storage permission request
     */
    private void observePermissionGranted() {
        disposable = EventBus.permissionResults().d(result -> handlePermissionGranted(result));
    }

    private void handlePermissionGranted(PermissionResult result) throws Exception{
        // Results for other request codes are ignored and leave the subscription active.
        if (result.requestCode == 200) {
            if (result.granted) {
                disposeObserver();
                setDataPath();
            } else {
                // On a refusal the subscription ends for resultType 1, for 0 unless actionTag is
                // exactly "left", and for 2 when actionTag is "backPress" or "right" in any case.
                // Any other combination keeps listening for another answer.
                switch (result.resultType) {
                    case 0:
                        if (!result.actionTag.equals("left"))
                            disposeObserver();
                        break;
                    case 1:
                        disposeObserver();
                        break;
                    case 2:
                        if ("backPress".equalsIgnoreCase(result.actionTag) || "right".equalsIgnoreCase(result.actionTag))
                            disposeObserver();
                        break;
                }
            }
        }
    }

    /**
     * observe the result of the all files access setting on android 11 and above
     */
    private void observerGetSettingPermission() {
        disposable = EventBus.settingPermissionResults().d(analyticsEvent -> handleSettingPermission(analyticsEvent));
    }

    private void handleSettingPermission(AnalyticsEvent analyticsEvent) throws Exception{
        // Only a change from "denied" counts. The subscription then ends either way, and the
        // picker opens only if the new status is "granted". Events with any other previous status
        // are ignored.
        if ("denied".equals(analyticsEvent.previousStatus)) {
            if ("granted".equals(analyticsEvent.status)) {
                disposeObserver();
                setDataPath();
            } else disposeObserver();
        }
    }

    /**
     * observe folder picker dialog result
     */
    private void sdObservePermissionGranted() {
        disposableDirect = SdCardPermissionSource.observe().h(event -> handleSdPermission(event));
    }

    private void handleSdPermission(SdPermissionEvent event) throws Exception{
        if (event.tag.equalsIgnoreCase("searchAndSelectDirect")) {
            // Only result code 1500 for this picker's tag finishes the flow; any other result
            // keeps the subscription open.
            if (event.resultCode == 1500) {
                // The copy runs inside the handler, before disposing and backing out, so the
                // activity is still alive while the files are copied.
                transferTrialDataFromAndroidDataToMemory();
                disposeDirectObserver();
                onBackPressed();
            }
        }
    }

    private void disposeDirectObserver() {
        if (disposableDirect != null)
            disposableDirect.dispose();
    }

    private void disposeObserver() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * source folder of the trial data
     */
    private File getSourcePath() {
        // Both paths create their folders with mkdirs and ignore its result, so the copy gets
        // existing directories even on a first run. The source sits under a fixed data subfolder
        // of the directory from FileCopier.getStorageDir.
        String path = FileCopier.getStorageDir(this, 1).getAbsolutePath() + File.separator + "HablolMatin_Data" + "/Tartil/";
        File content = new File(path);
        content.mkdirs();
        return content;
    }

    private File getDestinationPath() {
        // The destination is the same "/Tartil/" subfolder under the storage path that
        // ActivityResultHelper returns.
        String path = new ActivityResultHelper().getStoragePath(this) + "/Tartil/";
        File content = new File(path);
        content.mkdirs();
        return content;
    }

    private void transferTrialDataFromAndroidDataToMemory() {
        new FileCopier().copyDirectory(getSourcePath(), getDestinationPath());
    }

    @Override
    public void onDestroy() {
        // Ending both subscriptions here keeps late results from reaching a destroyed activity.
        super.onDestroy();
        disposeDirectObserver();
        disposeObserver();
    }

}
