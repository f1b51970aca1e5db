/*
 * Walks the user through a missing-permission problem. onCreate shows a help dialog when the
 * permission is not granted. Its button actions come back through onErrorClick into manageActions.
 * "setting" opens this app's system details page, and returning from it (request 100) re-checks
 * the permission. A grant leads to the resolve message dialog; otherwise the help dialog appears
 * again. dialogType is set before each message dialog so the confirm and cancel callbacks know
 * whether to post the resolve analytics event before finishing.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.base.BaseActivity;

import bus.EventBus;
import event.AnalyticsEvent;

import permission.PermissionChecker;
import permission.SettingsHelpDialog;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AndroidDataProblemActivity extends BaseActivity implements SettingsHelpDialog.SettingsHelpListener, MessageDialog.DialogActionListener
{
    private static final String CANCEL_DIALOG = "cancel_dialog";
    public static final String BACK_SETTING = "backSetting";
    private static final int DELAY_MILLIS = 200;
    private SettingsHelpDialog dialog;
    private String page;
    /**
     * Starts as "", which matches neither dialog constant, so callbacks before any message dialog
     * post nothing.
     */
    private String dialogType = "";
    private static final String RESOLVE_DIALOG = "resolve_dialog";
    private static final int REQUEST_PERMISSION_SETTING = 100;

    /**
     * Creates the help dialog once and reuses that instance on every later showHelpDialog call,
     * e.g. after each return from settings.
     */
    private SettingsHelpDialog getDialog()
    {
        if (dialog == null)
            dialog = new SettingsHelpDialog(this, this);
        return dialog;
    }

    private void goToPermissionSetting()
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name points the settings screen at this
        // app's own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result only so onActivityResult fires on return; the result code is
        // ignored.
        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    private void goToSupport()
    {
        Intent intent = new Intent(this, SupportActivity.class);
        startActivity(intent);
    }

    /**
     * Unknown actions fall through and do nothing; a null action makes the String switch throw
     * NullPointerException.
     */
    private void manageActions(String action)
    {
        switch (action)
        {
            case "setting":
                goToPermissionSetting();
                break;
            case "cancel":
                manageCancel();
                break;
            case "support":
                goToSupport();
                // Finishing after starting support keeps this screen out of the back path.
                finish();
                break;
            case BACK_SETTING:
                manageBackSetting();
                break;
        }
    }

    private void manageBackSetting()
    {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        // Checked again because the user may have changed the permission in settings.
        if (permissionChecker.isPermissionGranted())
        {
            showDialog(getString(2131822100), RESOLVE_DIALOG);
        }
        else
        {
            showHelpDialog();
        }
    }

    private void manageCancel()
    {
        // A null page gives false here, so it shows the cancel dialog; only "mainPage" in any
        // letter case finishes at once.
        if (!"mainPage".equalsIgnoreCase(page))
        {
            showDialog(getString(2131821036), CANCEL_DIALOG);
        }
        else
        {
            finish();
        }
    }

    private void showDialog(String message, String type)
    {
        // Set right away, 200 ms before the dialog actually appears, so later callbacks see the
        // right type.
        dialogType = type;
        Runnable runnable = () -> {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.listener = this;
            messageDialog.type = 1;
            messageDialog.init(getString(2131820720), message);
            messageDialog.cancelable = true;
            messageDialog.show();
        };

        // new Handler() binds to the calling thread's looper, so the dialog is built on that
        // thread after the delay.
        new Handler().postDelayed(runnable, DELAY_MILLIS);
    }

    private void showHelpDialog()
    {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        // With the permission already granted, nothing is shown and the activity stays open with
        // no dialog.
        if (!permissionChecker.isPermissionGranted())
        {
            getDialog().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        page = getIntent().getStringExtra("page");
        showHelpDialog();
    }

    @Override
    public void onErrorClick(String action, int id)
    {
        manageActions(action);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Only the settings request triggers the re-check; super still receives every result.
        if (requestCode == REQUEST_PERMISSION_SETTING)
            manageActions(BACK_SETTING);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void behaviorDialogConfirmPressed(int type)
    {
        // Both buttons close the activity; only the resolve dialog also posts the analytics event.
        if (RESOLVE_DIALOG.equals(dialogType))
        {
            emitResolveProblem();
        }
        finish();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isDismissed)
    {
        if (RESOLVE_DIALOG.equals(dialogType))
        {
            emitResolveProblem();
        }
        finish();
    }

    private void emitResolveProblem()
    {
        EventBus.getInstance().post(new AnalyticsEvent("errorDirectManager", "resolveProblem"));
    }
}
