/*
 * Asks the user for the runtime permissions listed in the launching intent. The request can be
 * framed by explanation, deny and never-ask-again dialogs, whose texts, buttons, links and actions
 * also come from the extras. onCreate reads the extras and works out which messages exist, then
 * reports at once, shows a dialog or makes the system request. The outcome is published as a
 * ReadingState on SubscriptionManager's subjects, tagged with the request code, and the activity
 * then finishes. dialogType links the dialog on screen to the button callbacks, and a return from
 * app settings is rechecked in onActivityResult.
 */
package com.prilavel.permission.general.ui;

import com.prilavel.hablolmatin.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.prilavel.base.BaseActivity;
import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.setting.pref.AppPreferences;

import app.subscription.SubscriptionManager;
import app.reading.state.ReadingState;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity extends BaseActivity implements MessageDialog.BehaviorDialogListener {

    /**
     * Request code for the app details settings screen; onActivityResult uses it to recheck
     * permissions on return.
     */
    private final static int REQUEST_PERMISSION_SETTING = 5000;
    private boolean hasExplanationMessage;
    private boolean hasDenyMessage;
    private boolean hasNeverAskAgainMessage;
    private String[] permission;
    private String deny_message = "";
    private String explanation_message = "";
    private String neverAskAgainMessage = "";
    /**
     * Copied into the index of every emitted result so subscribers can match it to their request;
     * -1 when the extra is absent.
     */
    private int requestCode;
    /**
     * Whether each dialog can be dismissed by back press: the deny, never-ask and explanation
     * dialogs in that order.
     */
    private boolean denyCancelable;
    private boolean neverAskCancelable;
    private boolean expCancelable;
    /**
     * Button labels, actions and links for the deny, explanation and never-ask dialogs; an empty
     * string means the value was not supplied.
     */
    private String leftDenyButton = "";
    private String leftDenyAction = "";

    private String rightDenyButton = "";
    private String rightDenyAction = "";

    private String leftExpButton = "";
    private String leftExpAction = "";

    private String rightExpButton = "";
    private String rightExpAction = "";

    private String leftNeverAskButton = "";
    private String leftNeverAskAction = "";

    private String rightNeverAskButton = "";
    private String rightNeverAskAction = "";

    private String rightDenyLink = "";
    private String leftDenyLink = "";
    private String rightExpLink = "";
    private String leftExpLink = "";
    private String rightNeverAskLink = "";
    private String leftNeverAskLink = "";


    /**
     * 0 is the explanation dialog, 1 the deny dialog and 2 the never-ask dialog; showDialog sets
     * it and the button and back-press handlers read it.
     */
    private int dialogType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBundle();
        initVariable();
        checkPermission(permission);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        SharedPreferences sharedP = appPreferences.preferences;
        // Marks the general flag and each per-permission flag as asked, so
        // requestMultiplePermissions can later tell a permanent denial from a first request.
        SharedPreferences.Editor editor = sharedP.edit().putBoolean("show_permission_dialog", true);
        for (String p : permissions)
            editor.putBoolean("show_permission_dialog_" + p, true);
        editor.apply();

        // An empty grantResults counts as not granted; the check itself rereads the current
        // permission state rather than grantResults.
        if (grantResults.length > 0
                && arePermissionsEnabled(permissions)) {

            emitPermissionResult(true);

            finish();
        } else if (hasDenyMessage) {

            // A refusal shows the deny dialog when a deny message was supplied; otherwise false is
            // reported at once.
            showDialog(1, deny_message, leftDenyButton, rightDenyButton, denyCancelable);
        } else {
            emitPermissionResult(false);
            finish();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only the settings-screen result is rechecked, but super still receives every result.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            checkPermissionStatusFromBackSetting();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getBundle() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, permission stays null and checkPermission neither requests nor reports
        // anything.
        if (bundle != null) {
            permission = bundle.getStringArray("permission_key");

            deny_message = bundle.getString("permission_message_key", "");
            explanation_message = bundle.getString("permission_explanation_key", "");
            neverAskAgainMessage = bundle.getString("neverAskAgain_key", "");

            leftDenyButton = bundle.getString("leftDenyButtonKey", "");
            leftDenyAction = bundle.getString("leftDenyActionKey", "");

            rightDenyButton = bundle.getString("cancelDenyActionKey", "");
            rightDenyAction = bundle.getString("cancelDenyButtonKey", "");

            leftExpButton = bundle.getString("leftExpButtonKey", "");
            leftExpAction = bundle.getString("leftExpActionKey", "");

            rightExpAction = bundle.getString("cancelExpButtonKey", "");
            rightExpButton = bundle.getString("cancelExpActionKey", "");

            leftNeverAskButton = bundle.getString("leftNeverAskButtonKey", "");
            leftNeverAskAction = bundle.getString("leftNeverAskActionKey", "");

            rightNeverAskButton = bundle.getString("cancelNeverAskActionKey", "");
            rightNeverAskAction = bundle.getString("cancelNeverAskButtonKey", "");

            rightDenyLink = bundle.getString("rightDenyLink", "");
            leftDenyLink = bundle.getString("leftDenyLink", "");

            rightExpLink = bundle.getString("rightExpLink", "");
            leftExpLink = bundle.getString("leftExpLink", "");

            rightNeverAskLink = bundle.getString("rightNeverAskLink", "");
            leftNeverAskLink = bundle.getString("leftNeverAskLink", "");

            requestCode = bundle.getInt("request_key", -1);

            denyCancelable = bundle.getBoolean("denyCancelAble", false);
            neverAskCancelable = bundle.getBoolean("neverAskCancelAble", false);
            expCancelable = bundle.getBoolean("expCancelAble", false);
        }
    }

    private void initVariable() {

        // Each flag is true only for a non-empty message, so an empty message skips that dialog
        // entirely.
        if (deny_message != null && !deny_message.isEmpty())
            hasDenyMessage = true;
        if (explanation_message != null && !explanation_message.isEmpty())
            hasExplanationMessage = true;
        if (neverAskAgainMessage != null && !neverAskAgainMessage.isEmpty())
            hasNeverAskAgainMessage = true;
    }

    private void checkPermission(String[] permissions) {

        if (permission != null) {

            // Below API 23, permissions are granted at install time, so success is reported
            // without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!arePermissionsEnabled(permissions)) {

                    // A supplied explanation dialog comes before the system request; its left
                    // button goes on to make the request.
                    if (hasExplanationMessage) {
                        showDialog(0, explanation_message, leftExpButton, rightExpButton, expCancelable);
                    } else
                        requestMultiplePermissions(permissions);
                } else {
                    emitPermissionResult(true);

                    finish();
                }
            } else {

                emitPermissionResult(true);

                finish();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean arePermissionsEnabled(String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMultiplePermissions(String[] permissions) {
        // Only still-missing permissions are requested. Example: with CAMERA granted and
        // RECORD_AUDIO missing, permissionList is {RECORD_AUDIO}.
        List<String> remainingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                remainingPermissions.add(permission);
            }
        }
        try {
            String[] permissionList = new String[remainingPermissions.size()];
            remainingPermissions.toArray(permissionList);

            // The stored flag separates a first request, where the rationale is also false, from a
            // permanent denial; only permissionList[0] is tested.
            AppPreferences appPreferences = AppPreferences.getInstance(this);
            SharedPreferences sharedP = appPreferences.preferences;

            // a denial with "never ask again" leaves no system dialog to show
            if (sharedP.getBoolean("show_permission_dialog_" + permissionList[0], false)
                    && !shouldShowRequestPermissionRationale(permissionList[0])) {
                if (hasNeverAskAgainMessage) {
                    showDialog(2, neverAskAgainMessage, leftNeverAskButton, rightNeverAskButton, neverAskCancelable);
                } else {
                    emitPermissionResult(false);

                    finish();
                }
            } else {
                // Requests only the missing permissions, with the caller's request code; the
                // answer arrives in onRequestPermissionsResult.
                requestPermissions(permissionList, requestCode);
            }
        } catch (Exception e) {
            // If no permission is missing, permissionList[0] throws, and this path finishes
            // without emitting a result.
            e.printStackTrace();
            finish();
        }
    }

    private void checkPermissionStatusFromBackSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // After a return from settings, success is reported as a left press with
            // leftNeverAskAction and failure as a back press. Below API 23, nothing is emitted and
            // the activity does not finish.
            if (!arePermissionsEnabled(permission))
                emitPermissionResult(false, dialogType, "backPress", "backButtonAction");
            else
                emitPermissionResult(true, dialogType, "left", leftNeverAskAction);

            finish();
        }
    }


    private void goToPermissionSetting() {

        Intent intent = new Intent();
        // Opens this app's details page for a result, so onActivityResult can recheck on return.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    private void goToUri(String linkUri) {
        // The intent carries data but no action, and this activity finishes right after starting
        // it.
        Intent intent = new Intent();
        intent.setData(Uri.parse(linkUri));
        startActivity(intent);
        this.finish();
    }

    private boolean manageBackPress(int dialogType) {

        // A back press ends the flow only when the shown dialog's cancelable flag is set;
        // otherwise nothing is emitted and false is returned.
        switch (dialogType) {
            case 0:
                if (expCancelable) {
                    emitPermissionResult(false, dialogType, "backPress", "backButtonAction");

                    finish();

                    return true;
                }
                break;
            case 1:

                if (denyCancelable) {
                    emitPermissionResult(false, dialogType, "backPress", "backButtonAction");

                    finish();

                    return true;
                }

                break;
            case 2:
                if (neverAskCancelable) {

                    emitPermissionResult(false, dialogType, "backPress", "backButtonAction");

                    finish();
                    return true;
                }
                break;
        }
        return false;
    }


    private MessageDialog defaultDialog(MessageDialog messageDialog, int dialogType, String message) {

        // Used when neither button label was supplied; case 0 also covers unknown types.
        switch (dialogType) {
            case 0:
            default:

                messageDialog.listener = this;
                messageDialog.type = 0;
                messageDialog.setTexts(getString(R.string.permission_dialog_title), message);
                String confirmText = getString(R.string.okay);
                String cancelText = getString(R.string.cancel);
                messageDialog.confirmText = confirmText;
                messageDialog.cancelText = cancelText;

                return messageDialog;

            case 1:

                // Type 1 keeps the dialog's own button texts, since none are set here.
                messageDialog.listener = this;
                messageDialog.type = 1;
                messageDialog.setTexts(getString(R.string.permission_dialog_title), message);
                return messageDialog;

            case 2:

                messageDialog.listener = this;
                messageDialog.type = 0;
                String confirmText2 = getString(R.string.okay);
                String cancelText2 = getString(R.string.go_to_setting);
                messageDialog.confirmText = confirmText2;
                messageDialog.cancelText = cancelText2;
                messageDialog.setTexts(getString(R.string.permission_dialog_title), message);
                // Makes the never-ask dialog's right button open app settings, overriding any
                // supplied action.
                rightNeverAskAction = "setting_action";
                return messageDialog;
        }
    }

    private void showDialog(int dialogType, String message, String leftButton, String rightButton, boolean cancelable) {

        this.dialogType = dialogType;

        MessageDialog messageDialog = new MessageDialog(this);

        // Two labels give a two-button dialog (type 0), with the left label as confirm and the
        // right as cancel. A single label gives a one-button dialog (type 1) that uses it as
        // confirm.
        if (!leftButton.isEmpty() && !rightButton.isEmpty()) {

            messageDialog.listener = this;
            messageDialog.type = 0;
            messageDialog.setTexts(getString(R.string.permission_dialog_title), message);
            messageDialog.confirmText = leftButton;
            messageDialog.cancelText = rightButton;
            messageDialog.cancelable = cancelable;
            messageDialog.setCanceledOnTouchOutside(false);

        } else if (!rightButton.isEmpty()) {

            messageDialog.listener = this;
            messageDialog.type = 1;
            messageDialog.setTexts(getString(R.string.permission_dialog_title), message);
            messageDialog.confirmText = rightButton;
            messageDialog.cancelText = "";
            messageDialog.cancelable = cancelable;
            messageDialog.setCanceledOnTouchOutside(false);

        } else if (!leftButton.isEmpty()) {

            messageDialog.listener = this;
            messageDialog.type = 1;
            messageDialog.setTexts(getString(R.string.permission_dialog_title), message);
            messageDialog.confirmText = leftButton;
            messageDialog.cancelText = "";
            messageDialog.cancelable = cancelable;
            messageDialog.setCanceledOnTouchOutside(false);

        } else {
            messageDialog = defaultDialog(messageDialog, dialogType, message);
            messageDialog.cancelable = cancelable;
            messageDialog.setCanceledOnTouchOutside(false);
        }


        messageDialog.onCreateDialog();
    }


    @Override
    public void behaviorDialogCancelPressed(boolean isCancelable) {
        // A cancel press on a non-cancelable dialog is treated as the right button; on a
        // cancelable one it goes through back-press handling.
        if (!isCancelable)
            runAction(dialogType, "right");
        else
            manageBackPress(dialogType);
    }

    @Override
    public void behaviorDialogConfirmPressed(int dialogType) {
        // Uses the stored dialogType rather than the argument, so the action matches the dialog
        // this activity showed.
        runAction(this.dialogType, "left");
    }

    private void runAction(int dialogType, String buttonOption) {

        // right is the cancel button and left is the confirm button.
        if ("right".equals(buttonOption)) {

            if (dialogType == 0) {

                if (!rightExpLink.isEmpty()) {
                    goToUri(rightExpLink);
                }

                // Any link opens first, then false is emitted with the right action; this button
                // always reports false for the explanation and deny dialogs.
                emitPermissionResult(false, dialogType, buttonOption, rightExpAction);

                finish();

            } else if (dialogType == 1) {

                if (!rightDenyLink.isEmpty()) {
                    goToUri(rightDenyLink);
                }

                emitPermissionResult(false, dialogType, buttonOption, rightDenyAction);

                finish();

            } else if (dialogType == 2) {

                // The settings action leaves the result to onActivityResult, so nothing is emitted
                // here. Any other action finishes and then emits false.
                if (rightNeverAskAction.equals("setting_action"))
                    goToPermissionSetting();
                else if (!rightNeverAskLink.isEmpty()) {
                    goToUri(rightNeverAskLink);
                    finish();
                } else
                    finish();

                if (!rightNeverAskAction.equals("setting_action"))
                    emitPermissionResult(false, dialogType, buttonOption, rightNeverAskAction);
            }

        } else {
            if (dialogType == 0) {

                if (!leftExpLink.isEmpty()) {
                    goToUri(leftExpLink);
                    // goToUri has already finished the activity, and false is then reported with
                    // the left action.
                    emitPermissionResult(false, dialogType, buttonOption, leftExpAction);
                } else {
                    // Accepting the explanation when no link was supplied moves on to the system
                    // request; no result is emitted yet.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        requestMultiplePermissions(permission);
                }

            } else if (dialogType == 1) {

                if (!leftDenyLink.isEmpty()) {
                    goToUri(leftDenyLink);
                }

                emitPermissionResult(false, dialogType, buttonOption, leftDenyAction);

                finish();

            } else if (dialogType == 2) {

                // Works like the right button: the settings action defers reporting, and a link or
                // no link finishes and emits false.
                if (leftNeverAskAction.equals("setting_action"))
                    goToPermissionSetting();
                else if (!leftNeverAskLink.isEmpty()) {
                    goToUri(leftNeverAskLink);
                    finish();
                } else
                    finish();

                if (!leftNeverAskAction.equals("setting_action"))
                    emitPermissionResult(false, dialogType, buttonOption, leftNeverAskAction);
            }
        }
    }

    /**
     * A plain result with only isEnabled and index set, used where no dialog button was involved.
     */
    private void emitPermissionResult(boolean result) {
        SubscriptionManager subscriptionManager = SubscriptionManager.getInstance();
        ReadingState permissionResult = new ReadingState(0);
        permissionResult.isEnabled = result;
        permissionResult.index = requestCode;
        // Synchronized on the shared manager so that concurrent emitters do not overlap their
        // onNext calls.
        synchronized (subscriptionManager) {
            subscriptionManager.subjects.onNext(permissionResult);
        }
    }

    /**
     * Also sets title to the button action, position to dialogType and label to the button option
     * (left, right or backPress).
     */
    private void emitPermissionResult(boolean result, int dialogType, String buttonOption, String action) {
        SubscriptionManager subscriptionManager = SubscriptionManager.getInstance();
        ReadingState permissionResult = new ReadingState(0);
        permissionResult.isEnabled = result;
        permissionResult.index = requestCode;
        permissionResult.title = action;
        permissionResult.position = dialogType;
        permissionResult.label = buttonOption;
        synchronized (subscriptionManager) {
            subscriptionManager.subjects.onNext(permissionResult);
        }
    }
}
