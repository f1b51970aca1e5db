/*
 * Shows one dialog chosen by the extras. The install dialog gets the given package name. The
 * reject-download dialog keeps the download id in a field. Confirming removes that id from
 * DownloadManager, deletes the matching row from the downloadVideo table and shows a toast before
 * finishing. Cancelling only finishes.
 */
package com.prilavel.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.base.BaseActivity;

import database.CoroutineScopeFactory;

import common.InstallAppDialog;

/**
 * Shows a single dialog chosen by {@link #EXTRA_DIALOG_TYPE}.
 */
public class DialogActivity extends BaseActivity
        implements MessageDialog.DialogActionListener {

    public static final String EXTRA_DIALOG_TYPE = "extra_dialog_type";
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    /**
     * Dialog type values; if the type extra is missing, getInt returns 0 and the installation
     * dialog is shown.
     */
    public static final int EXTRA_DIALOG_INSTALLATION_APP = 0;
    public static final int EXTRA_DIALOG_REJECT_DOWNLOAD = 1;
    private long currDownloadingIdInQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt(EXTRA_DIALOG_TYPE);
            // Any other type value shows no dialog, and the activity is left open.
            switch (type) {
                case EXTRA_DIALOG_INSTALLATION_APP:
                    showInstallationAppDialog(bundle);
                    break;
                case EXTRA_DIALOG_REJECT_DOWNLOAD:
                    showRejectDownloadDialog(bundle);
                    break;
            }
        }
    }

    private void showInstallationAppDialog(Bundle bundle) {
        String packageName = bundle.getString(EXTRA_PACKAGE_NAME);
        InstallAppDialog dialog = new InstallAppDialog(this);
        dialog.listener = new InstallAppDialog.InstallListener() {};
        dialog.show(packageName);
    }

    private void showRejectDownloadDialog(Bundle bundle) {
        // The id is kept in a field because the confirm callback only receives a request code.
        currDownloadingIdInQueue = bundle.getLong(EXTRA_DOWNLOAD_ID);
        showDialogAlert(getString(2131822077),
                getString(2131821171),
                0, this);
    }

    private void showDialogAlert(String title, String msg,
                                 int requestCode, Context context) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.listener = this;
        dialog.requestCode = requestCode;
        dialog.setTitleAndMessage(title, msg);
        dialog.show();
    }

    @Override
    public void behaviorDialogConfirmPressed(int requestCode) {
        removeVideoFromQueueDownload();
        finish();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean doNotShowAgainState) {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void removeVideoFromQueueDownload() {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        manager.remove(currDownloadingIdInQueue);
        CoroutineScopeFactory factory = CoroutineScopeFactory.getInstance();
        String where = "idDownloadQueue=" + currDownloadingIdInQueue;
        factory.getDatabase().delete("downloadVideo", where, null);
        Toast.makeText(this, getString(2131822079), Toast.LENGTH_SHORT).show();
    }
}
