/*
 * Opens a dialog chosen by an int extra: type 0 hands a package name to AppLinkHandler, and type 1
 * asks whether to cancel a queued download. Confirming a cancel removes the download from
 * DownloadManager, deletes its row from the downloadVideo table, shows a toast and finishes the
 * activity. The WarningDialog is injected through the Hilt base class when the context becomes
 * available, which happens within super.onCreate.
 */
package com.prilavel.aparat.ui.activity;

import android.app.DownloadManager;
import android.os.Bundle;
import android.widget.Toast;

import app.download4.AppLinkHandler;
import app.telralor.data.HistoryDatabaseHelper;
import com.prilavel.hablolmatin.R;

import database.PrimaryDatabase;

import dialog.DialogFactory.DialogBuilder;
import dialog.WarningDialog;

public class DialogActivity extends Hilt_DialogActivity {
    public static final String EXTRA_DIALOG_TYPE = "extra_dialog_type";
    public static final int EXTRA_DIALOG_INSTALLATION_APP = 0;
    public static final int EXTRA_DIALOG_REJECT_DOWNLOAD = 1;
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
    /**
     * Set by DialogActivity_MembersInjector and null until injection has run, which
     * showCancelDownloadDialog relies on.
     */
    WarningDialog cancelDownloadDialog;
    /**
     * Download id taken from the extras and kept so the confirm listener can remove it later.
     */
    private long currDownloadingIdInQueue;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Bundle bundle = getIntent().getExtras();

        if(bundle != null){
            // getInt returns 0 when the extra is absent, so a bundle without a type shows the
            // installation dialog; unknown values show nothing.
            final int dialogType = bundle.getInt(EXTRA_DIALOG_TYPE);
            switch (dialogType){
                case EXTRA_DIALOG_INSTALLATION_APP:
                    showInstallationAppDialog(bundle);
                    break;
                case EXTRA_DIALOG_REJECT_DOWNLOAD:
                    showRejectDownloadDialog(bundle);
                    break;
            }
        }
    }

    private void showRejectDownloadDialog(Bundle bundle) {
        // getLong returns 0 if the extra is missing.
        currDownloadingIdInQueue = bundle.getLong(EXTRA_DOWNLOAD_ID);
        showCancelDownloadDialog(
                getString(R.string.dialog_string_3),
                getString(R.string.dialog_string_2));
    }

    private void showInstallationAppDialog(Bundle bundle) {
        final String packageName = bundle.getString(EXTRA_PACKAGE_NAME);

        final AppLinkHandler appLinkHandler = new AppLinkHandler(this);
        appLinkHandler.activityRef = this;
        appLinkHandler.openAppOrPrompt(packageName);
    }

    private void showCancelDownloadDialog(String title, String desc) {
        DialogBuilder builder = cancelDownloadDialog.builder;

        builder.title = title;
        builder.description = desc;
        builder.positiveText = getString(R.string.app_link_handler_confirm_text);
        // Only the confirm button acts; the cancel button runs an empty listener.
        builder.positiveListener = (Runnable) () -> cancelDownloadAndFinish();
        builder.negativeText = getString(R.string.app_link_handler_cancel_text);
        builder.negativeListener = (Runnable) () -> {
        };
        builder.build();
    }

    private void cancelDownloadAndFinish() {
        removeVideoFromQueueDownload();
        finish();
    }

    private void removeVideoFromQueueDownload() {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        manager.remove(currDownloadingIdInQueue);

        HistoryDatabaseHelper.openDownloadVideoTable();
        // Deletes every downloadVideo row whose idDownloadQueue matches the removed download.
        String where = "idDownloadQueue=" + currDownloadingIdInQueue;
        PrimaryDatabase.getInstance().getDatabase().delete("downloadVideo", where, null);

        Toast.makeText(this, getString(R.string.dialog_make_text_2_2), Toast.LENGTH_SHORT).show();
    }
}
