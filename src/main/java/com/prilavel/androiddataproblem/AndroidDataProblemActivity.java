/*
 * Runs a small help flow driven by PermissionChecker and two kinds of dialog. On creation it reads
 * the "page" extra and, when PermissionChecker.check() returns false, shows a reusable HelpDialog.
 * Clicks come back through onErrorClick as action strings, and manageActions routes each one. The
 * "setting" action opens the app's system details screen for a result; its return is handled as
 * the BACK_SETTING action, which runs the check again and shows either the resolve dialog or the
 * help dialog. dialogType records which confirmation dialog was last shown, so the confirm and
 * cancel callbacks post the resolveProblem event only for the resolve dialog, then finish.
 */
package com.prilavel.androiddataproblem;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.prilavel.base.BaseActivity;
import com.prilavel.general.dialog.DialogBuilder;
import com.prilavel.general.dialog.ErrorClickListener;
import com.prilavel.support.ui.activity.SupportActivity;

import d5.BehaviorDialogListener;
import d5.HelpDialog;
import d5.PermissionChecker;

import qa.EventBus;
import ra.ActionEvent;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AndroidDataProblemActivity extends BaseActivity implements BehaviorDialogListener, ErrorClickListener {
    public static final String BACK_SETTING = "backSetting";
    private static final int REQUEST_PERMISSION_SETTING = 100;
    private static final int DELAY_MILLIS = 200;
    private static final String CANCEL_DIALOG = "cancel_dialog";
    private static final String RESOLVE_DIALOG = "resolve_dialog";
    private String page;
    private HelpDialog dialog;
    /**
     * Starts empty, so a confirm or cancel callback before showDialog has run never posts the
     * event and only finishes.
     */
    private String dialogType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getIntent().getStringExtra("page");
        showHelpDialog();
    }

    private void emitResolveProblem() {
        EventBus.getInstance().post(new ActionEvent("errorDirectManager", "resolveProblem"));
    }

    /**
     * Created on first use and then reused, so repeated calls to showHelpDialog show the same
     * instance.
     */
    private HelpDialog getDialog() {
        if (dialog == null) {
            dialog = new HelpDialog(this, this);
        }
        return dialog;
    }

    private void goToPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page; the request code lets
        // onActivityResult recognise the return.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    private void goToSupport() {
        startActivity(new Intent(this, SupportActivity.class));
    }

    private void manageActions(String action) {
        // Unmatched action strings fall through and do nothing.
        switch (action) {
            case "cancel":
                manageCancel();
                break;
            case BACK_SETTING:
                manageBackSetting();
                break;
            case "setting":
                goToPermissionSetting();
                break;
            case "support":
                goToSupport();
                // Support finishes right away, while the other branches leave finishing to a
                // dialog callback or to manageCancel.
                finish();
                break;
        }
    }

    private void manageBackSetting() {
        if (new PermissionChecker(this).check()) {
            showDialog(getString(2131822242), RESOLVE_DIALOG);
        } else showHelpDialog();
    }

    private void manageCancel() {
        // A missing "page" extra is null, which counts as not mainPage, so the cancel dialog is
        // shown.
        if (!"mainPage".equalsIgnoreCase(page))
            showDialog(getString(2131821050), CANCEL_DIALOG);
        else finish();
    }

    private void showDialog(String message, String DialogType) {
        // Set before the delayed post, so the callbacks already see the new type when the dialog
        // appears DELAY_MILLIS later.
        dialogType = DialogType;
        // Handler() with no arguments binds to the calling thread's looper, which here is the
        // thread running the activity callbacks.
        new Handler().postDelayed(() -> new DialogBuilder(this)
                .setListener(this)
                .setType(1)
                .setTexts(getString(2131820729), message)
                .setCancelable(true)
                .show(), DELAY_MILLIS);
    }

    private void showHelpDialog() {
        if (!new PermissionChecker(this).check()) {
            getDialog().show();
        }

    }

    @Override
    public void behaviorDialogCancelPressed(boolean isDoNotShowAgainCheckBoxChecked) {
        if (RESOLVE_DIALOG.equals(dialogType)) {
            emitResolveProblem();
        }
        finish();
    }

    @Override
    public void behaviorDialogConfirmPressed(int type) {
        if (RESOLVE_DIALOG.equals(dialogType)) {
            emitResolveProblem();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // resultCode is not consulted; manageBackSetting reads the state again through
        // PermissionChecker instead.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            manageActions(BACK_SETTING);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onErrorClick(String action, int index) {
        manageActions(action);
    }

}
