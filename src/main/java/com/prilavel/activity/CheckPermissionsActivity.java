/*
 * Runs a runtime permission request as a short-lived activity. onCreate reads the extras into
 * fields, initVariable turns the supplied messages into has* flags, and checkPermission then
 * either publishes success at once or, on API 23 and above, shows an optional explanation dialog
 * before asking the system. After a denial it can show a deny dialog, and after a permanent denial
 * a never-ask-again dialog. showDialog records dialogType and confirmIsRight, and runAction uses
 * them to decide what a button does. Results go out as PermissionResult on the shared EventBus,
 * normally followed by finish(); the app-settings path waits for onActivityResult instead.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.prilavel.core.dialog.MessageDialog;
import eventbus.EventBus;
import preference.PreferenceStore;
import event.PermissionResult;

import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseActivity;

import java.util.ArrayList;

/**
 * The activity is the listener of every MessageDialog it builds, so button presses come back
 * through behaviorDialogConfirmPressed and behaviorDialogCancelPressed.
 */
public class CheckPermissionsActivity extends BaseActivity implements MessageDialog.DialogActionListener {

    /**
     * <p>
     * This activity is used to manage permissions in a single place
     * <p>
     * A. passing data to this activity:
     * pass PERMISSION_KEY as a string array ex: {Permission.SEND_SMS}
     * pass DENY_MESSAGE_KEY, if it is passed, shows a dialog on user deny
     * pass PERMISSION_REQUEST_CODE_KEY, get this code as a field of PermissionResult
     * pass EXPLANATION_MESSAGE_KEY, if it is passed, shows a dialog before requesting the permission
     * pass NEVER_ASK_AGAIN_MESSAGE_KEY, if it is passed, shows a dialog when the permission was denied with never ask again
     * pass LEFT_{WHAT_KIND_OF_DIALOG}_BUTTON_KEY
     * pass LEFT_{WHAT_KIND_OF_DIALOG}_ACTION_KEY
     * pass RIGHT_{WHAT_KIND_OF_DIALOG}_BUTTON_KEY
     * pass RIGHT_{WHAT_KIND_OF_DIALOG}_ACTION_KEY
     * <p>
     * B. The result is emitted as a PermissionResult with the dialog type, the pressed button and its action
     * pass RIGHT_{WHAT_KIND_OF_DIALOG}_LINK_KEY or RIGHT_{WHAT_KIND_OF_DIALOG}_ACTION_KEY
     * to manage an action when user clicks on the right button of the dialog
     * pass LEFT_{WHAT_KIND_OF_DIALOG}_LINK_KEY or LEFT_{WHAT_KIND_OF_DIALOG}_ACTION_KEY
     * to manage an action when user clicks on the left button of the dialog
     * pass DENY_CANCALBLE_KEY as a boolean, whether the deny dialog can be closed with back
     * pass NEVER_ASK_CANCELABLE_KEY as a boolean, whether the never ask again dialog can be closed with back
     * pass EXP_CANCELABLE_KEY as a boolean, whether the explanation dialog can be closed with back
     */
    public static final int DENY_DIALOG = 1;
    /**
     * These type values are stored in dialogType, switched on in runAction and manageBackPress,
     * matched by the literal cases in defaultDialog, and carried in PermissionResult.
     */
    public static final int NEVER_ASK_DIALOG = 2;
    public static final int EXPLANATION_DIALOG = 0;
    public static final int PERMISSIONS_WRITE_EXTERNAL_STORAGE = 200;

    /**
     * Request code for the app-details settings screen; onActivityResult rechecks permissions only
     * when this code comes back.
     */
    private static final int REQUEST_PERMISSION_SETTING = 5000;
    public static final String MANAGE_PERMISSION_URI = "hablolmatin://setting?tab=10";
    /**
     * When a never-ask-again button's action equals this value, runAction opens the app settings
     * screen instead of a link.
     */
    public static final String SETTING_ACTION = "setting_action";
    /**
     * Reported as the button position and action when a cancelable dialog is dismissed, or when
     * the user returns from settings still without the permissions.
     */
    public static final String BACK_BUTTON_ACTION = "backButtonAction";
    public static final String BACK_BUTTON = "backPress";
    /**
     * Button positions reported in PermissionResult; runAction treats any position other than
     * RIGHT_BUTTON as the left button.
     */
    public static final String LEFT_BUTTON = "left";
    public static final String RIGHT_BUTTON = "right";

    public static final String PERMISSION_KEY = "permission_key";
    public static final String PERMISSION_REQUEST_CODE_KEY = "request_key";
    public static final String DENY_MESSAGE_KEY = "permission_message_key";
    public static final String LEFT_DENY_BUTTON_KEY = "leftDenyButtonKey";
    public static final String LEFT_DENY_ACTION_KEY = "leftDenyActionKey";
    public static final String RIGHT_DENY_BUTTON_KEY = "cancelDenyActionKey";
    public static final String RIGHT_DENY_ACTION_KEY = "cancelDenyButtonKey";
    public static final String EXPLANATION_MESSAGE_KEY = "permission_explanation_key";
    public static final String LEFT_EXP_BUTTON_KEY = "leftExpButtonKey";
    public static final String LEFT_EXP_ACTION_KEY = "leftExpActionKey";
    public static final String RIGHT_EXP_BUTTON_KEY = "cancelExpActionKey";
    public static final String RIGHT_EXP_ACTION_KEY = "cancelExpButtonKey";
    public static final String NEVER_ASK_AGAIN_MESSAGE_KEY = "neverAskAgain_key";
    public static final String LEFT_NEVER_ASK_BUTTON_KEY = "leftNeverAskButtonKey";
    public static final String LEFT_NEVER_ASK_ACTION_KEY = "leftNeverAskActionKey";
    public static final String RIGHT_NEVER_ASK_BUTTON_KEY = "cancelNeverAskActionKey";
    public static final String RIGHT_NEVER_ASK_ACTION_KEY = "cancelNeverAskButtonKey";


    //uri opened when the matching button is pressed
    public static final String RIGHT_DENY_LINK_KEY = "rightDenyLink";
    public static final String LEFT_DENY_LINK_KEY = "leftDenyLink";
    /**
     * Each explanation link key holds its own string, so rightExpLink and leftExpLink are
     * filled separately.
     */
    public static final String RIGHT_EXP_LINK_KEY = "rightExpLink";
    public static final String LEFT_EXP_LINK_KEY = "leftExpLink";
    public static final String RIGHT_NEVER_ASK_LINK_KEY = "rightNeverAskLink";
    public static final String LEFT_NEVER_ASK_LINK_KEY = "leftNeverAskLink";

    /**
     * getBundle defaults each flag to false, and manageBackPress then ignores a back press on that
     * dialog type.
     */
    public static final String DENY_CANCALBLE_KEY = "denyCancelAble";
    public static final String EXP_CANCELABLE_KEY = "expCancelAble";
    public static final String NEVER_ASK_CANCELABLE_KEY = "neverAskCancelAble";
    /**
     * Stays null when the extras lack PERMISSION_KEY, in which case checkPermission does nothing
     * and no result is published.
     */
    private String[] permission;
    /**
     * Defaults to -1. It is passed to requestPermissions and copied into every PermissionResult
     * this class builds.
     */
    private int requestCode;
    /**
     * An empty message means the matching dialog is skipped; initVariable derives the has* flags
     * from these three message fields.
     */
    private String deny_message = "";

    /**
     * Empty button text means it was not supplied, and showDialog picks the dialog layout from
     * which texts are empty.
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

    private String explanation_message = "";
    private boolean hasDenyMessage = false;
    private boolean hasExplanationMessage = false;
    private String neverAskAgainMessage = "";
    private boolean hasNeverAskAgainMessage = false;
    private boolean showLink = false;
    private String titleLink = "";
    private String link = "";
    private boolean showRationale = true;

    /**
     * A non-empty link is opened by goToUri when its button is pressed, which also finishes the
     * activity.
     */
    private String rightDenyLink = "";
    private String leftDenyLink = "";
    private String rightExpLink = "";
    private String leftExpLink = "";
    private String rightNeverAskLink = "";
    private String leftNeverAskLink = "";
    /**
     * Type of the dialog currently shown; set by showDialog and read by the button callbacks and
     * by checkPermissionStatusFromBackSetting.
     */
    private int dialogType;
    /**
     * True only when the dialog got a right button text but no left one, so its single confirm
     * button stands for the right button.
     */
    private boolean confirmIsRight;
    private boolean denyCancelable;
    private boolean neverAskCancelable;
    private boolean expCancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: getBundle fills the fields, initVariable derives the flags from them,
        // and checkPermission depends on both.
        getBundle();
        initVariable();
        checkPermission(permission);
    }

    /**
     * Asks the system only for the permissions not yet granted. The first missing permission
     * decides the never-ask-again case. If every permission is already granted, the array is empty
     * and array[0] throws, and the catch finishes without publishing a result.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMultiplePermissions(String[] permissions) {

        // make list of not allowed permission
        ArrayList<String> deniedPermissionArrayList = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionArrayList.add(permission);
            }
        }

        try {
            // convert list not allowed permissions to array
            String[] array = new String[deniedPermissionArrayList.size()];
            deniedPermissionArrayList.toArray(array);

            // false until the first missing permission has been requested once
            boolean requestedBefore = PreferenceStore.getInstance(this).preferences.getBoolean("show_permission_dialog_" + array[0], false);
            // Example: on the first request the stored flag is false, so the system is asked.
            // After a denial the flag is true; if the system then gives no rationale, the request
            // is skipped and the never-ask path runs, while a true rationale leads to a new
            // request.
            if (requestedBefore && !shouldShowRequestPermissionRationale(array[0])) {
                if (hasNeverAskAgainMessage) {
                    showDialog(NEVER_ASK_DIALOG, neverAskAgainMessage, leftNeverAskButton, rightNeverAskButton, neverAskCancelable);
                } else {
                    emitPermissionResult(false);
                    finish();
                }
            } else {
                requestPermissions(array, requestCode); // request not allowed permissions
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * True only if every listed permission is granted; an empty array yields true.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean arePermissionsEnabled(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }


    /**
     * The button parameters receive the texts of whichever dialog type is shown. Both texts give a
     * two-button dialog with left as confirm and right as cancel; one text gives a one-button
     * dialog whose confirm carries it; neither falls back to defaultDialog.
     */
    private void showDialog(int type, String message, String leftDenyButton, String rightDenyButton, boolean cancelable) {
        this.dialogType = type;
        // Example: left "" and right "Close" give true, so a confirm press is routed to runAction
        // as RIGHT_BUTTON; with both texts set it is false and confirm means left.
        this.confirmIsRight = leftDenyButton.equals("") && !rightDenyButton.equals("");
        MessageDialog messageDialog = new MessageDialog(this);
        if (!leftDenyButton.equals("") && !rightDenyButton.equals("")) {
            messageDialog.listener = this;
            // messageType 0 is used for the two-button layout here and 1 for the one-button
            // branches below.
            messageDialog.messageType = 0;
            messageDialog.setTitleAndMessage(getString(R.string.permission), message);
            messageDialog.confirmText = leftDenyButton;
            messageDialog.cancelText = rightDenyButton;
            messageDialog.cancelable = cancelable;
            messageDialog.showLink = false;
        } else if (!rightDenyButton.equals("")) {
            messageDialog.listener = this;
            messageDialog.messageType = 1;
            messageDialog.setTitleAndMessage(getString(R.string.permission), message);
            messageDialog.confirmText = rightDenyButton;
            messageDialog.cancelText = "";
            messageDialog.cancelable = cancelable;
            messageDialog.showLink = false;
        } else if (!leftDenyButton.equals("")) {
            messageDialog.listener = this;
            messageDialog.messageType = 1;
            messageDialog.setTitleAndMessage(getString(R.string.permission), message);
            messageDialog.confirmText = leftDenyButton;
            messageDialog.cancelText = "";
            messageDialog.cancelable = cancelable;
            messageDialog.showLink = false;
        } else {
            messageDialog = defaultDialog(messageDialog, type, message);
            messageDialog.cancelable = cancelable;
            messageDialog.showLink = false;
        }

        messageDialog.show();
    }

    /**
     * For the never-ask-again type, this overwrites leftNeverAskAction with SETTING_ACTION, so
     * the left button of the default dialog opens app settings whatever action was passed. Type 1
     * sets no button texts and keeps the dialog's own.
     */
    private MessageDialog defaultDialog(MessageDialog messageDialog, int type, String message) {
        switch (type) {
            // Matches EXPLANATION_DIALOG. Both texts were empty, so confirmIsRight is false and
            // the confirm text acts as the left button, which triggers the system request.
            case 0:
                messageDialog.listener = this;
                messageDialog.messageType = 0;
                messageDialog.setTitleAndMessage(getString(R.string.permission), message);
                messageDialog.confirmText = getString(R.string.app_action_active);
                messageDialog.cancelText = getString(R.string.close);
                break;
            // Matches DENY_DIALOG and uses the one-button messageType that showDialog also uses
            // for single buttons.
            case 1:
                messageDialog.listener = this;
                messageDialog.messageType = 1;
                messageDialog.setTitleAndMessage(getString(R.string.permission), message);
                break;
            case 2:
                messageDialog.listener = this;
                messageDialog.messageType = 0;
                messageDialog.confirmText = getString(R.string.app_action_active);
                messageDialog.cancelText = getString(R.string.app_action_cancel);
                messageDialog.setTitleAndMessage(getString(R.string.permission), message);
                leftNeverAskAction = SETTING_ACTION;
                break;
            default:
                messageDialog.listener = this;
                messageDialog.messageType = 0;
                messageDialog.setTitleAndMessage(getString(R.string.permission), message);
                messageDialog.confirmText = getString(R.string.app_action_active);
                messageDialog.cancelText = getString(R.string.close);
                break;
        }
        return messageDialog;
    }

    /**
     * The null check reads the field, which onCreate passes in as the argument. Below API 23 no
     * runtime request is made, so success is published straight away.
     */
    private void checkPermission(String[] permissions) {
        if (permission != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!arePermissionsEnabled(permissions)) {
                    //show the explanation dialog before requesting, if one was passed
                    if (hasExplanationMessage) {
                        showDialog(EXPLANATION_DIALOG, explanation_message, leftExpButton, rightExpButton, expCancelable);
                    } else {
                        requestMultiplePermissions(permissions);
                    }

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

    /**
     * Records each requested permission as asked before, which requestMultiplePermissions reads
     * next time to detect never-ask-again. commit writes synchronously, so the flag is stored
     * before finish. The requestCode parameter hides the field, and results carry the field value
     * from the extras.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance(this).preferences.edit();
        editor.putBoolean("show_permission_dialog", true);
        for (String p : permissions)
            editor.putBoolean("show_permission_dialog_" + p, true);
        editor.commit();
        // Success needs every requested permission granted. An empty result array, as for an
        // interrupted request, counts as a denial.
        if (grantResults.length > 0 && arePermissionsEnabled(permissions)) {
            emitPermissionResult(true);
            finish();
        } else {
            //show Deny dialog on user deny
            if (hasDenyMessage) {
                // The deny dialog replaces the immediate denial; its buttons publish the result
                // through runAction.
                showDialog(DENY_DIALOG, deny_message, leftDenyButton, rightDenyButton, denyCancelable);
            } else {
                emitPermissionResult(false);
                finish();
            }
        }
    }


    // called when the user comes back from the app settings screen
    private void checkPermissionStatusFromBackSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isAllow = arePermissionsEnabled(permission);
            if (!isAllow) {
                emitPermissionResult(false, dialogType, BACK_BUTTON, BACK_BUTTON_ACTION);
            } else {
                emitPermissionResult(true, dialogType, LEFT_BUTTON, leftNeverAskAction);
            }
            finish();
        }
    }

    /**
     * Missing strings default to empty and cancelable flags to false. With no extras at all, every
     * field keeps its initial value and permission stays null.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            permission = bundle.getStringArray(PERMISSION_KEY);

            deny_message = bundle.getString(DENY_MESSAGE_KEY, "");
            explanation_message = bundle.getString(EXPLANATION_MESSAGE_KEY, "");
            neverAskAgainMessage = bundle.getString(NEVER_ASK_AGAIN_MESSAGE_KEY, "");

            leftDenyButton = bundle.getString(LEFT_DENY_BUTTON_KEY, "");
            leftDenyAction = bundle.getString(LEFT_DENY_ACTION_KEY, "");
            rightDenyButton = bundle.getString(RIGHT_DENY_ACTION_KEY, ""); //RIGHT_DENY_ACTION_KEY contain action and action contain button text so it reverse mapped
            rightDenyAction = bundle.getString(RIGHT_DENY_BUTTON_KEY, "");

            leftExpButton = bundle.getString(LEFT_EXP_BUTTON_KEY, "");
            leftExpAction = bundle.getString(LEFT_EXP_ACTION_KEY, "");
            // As with the deny pair, the right explanation action is read under
            // RIGHT_EXP_BUTTON_KEY and its text under RIGHT_EXP_ACTION_KEY; the never-ask pair
            // below is crossed the same way.
            rightExpAction = bundle.getString(RIGHT_EXP_BUTTON_KEY, "");
            rightExpButton = bundle.getString(RIGHT_EXP_ACTION_KEY, "");

            leftNeverAskButton = bundle.getString(LEFT_NEVER_ASK_BUTTON_KEY, "");
            leftNeverAskAction = bundle.getString(LEFT_NEVER_ASK_ACTION_KEY, "");
            rightNeverAskButton = bundle.getString(RIGHT_NEVER_ASK_ACTION_KEY, "");
            rightNeverAskAction = bundle.getString(RIGHT_NEVER_ASK_BUTTON_KEY, "");

            rightDenyLink = bundle.getString(RIGHT_DENY_LINK_KEY, "");
            leftDenyLink = bundle.getString(LEFT_DENY_LINK_KEY, "");
            rightExpLink = bundle.getString(RIGHT_EXP_LINK_KEY, "");
            leftExpLink = bundle.getString(LEFT_EXP_LINK_KEY, "");
            rightNeverAskLink = bundle.getString(RIGHT_NEVER_ASK_LINK_KEY, "");
            leftNeverAskLink = bundle.getString(LEFT_NEVER_ASK_LINK_KEY, "");

            requestCode = bundle.getInt(PERMISSION_REQUEST_CODE_KEY, -1);
            denyCancelable = bundle.getBoolean(DENY_CANCALBLE_KEY, false);
            neverAskCancelable = bundle.getBoolean(NEVER_ASK_CANCELABLE_KEY, false);
            expCancelable = bundle.getBoolean(EXP_CANCELABLE_KEY, false);

        }
    }

    /**
     * A message counts as supplied only when it is non-null and non-empty.
     */
    private void initVariable() {
        if (deny_message != null && !deny_message.equals("")) {
            hasDenyMessage = true;
        }

        if (explanation_message != null && !explanation_message.equals("")) {
            hasExplanationMessage = true;
        }

        if (neverAskAgainMessage != null && !neverAskAgainMessage.equals("")) {
            hasNeverAskAgainMessage = true;
        }
    }

    /**
     * Used when no dialog button led to the result; the publish runs while holding the EventBus
     * instance's lock.
     */
    private void emitPermissionResult(boolean accessGranted) {
        EventBus eventBus = EventBus.getInstance();
        PermissionResult result = new PermissionResult(accessGranted, requestCode);
        synchronized (eventBus) {
            eventBus.publisher.publish(result);
        }
    }

    /**
     * Adds the dialog type, button position and action, so listeners can tell which choice
     * produced the result.
     */
    private void emitPermissionResult(boolean accessGranted, int dialogType, String buttonPosition, String action) {
        EventBus eventBus = EventBus.getInstance();
        PermissionResult result = new PermissionResult(accessGranted, requestCode, dialogType, buttonPosition, action);
        synchronized (eventBus) {
            eventBus.publisher.publish(result);
        }
    }


    @Override
    public void behaviorDialogCancelPressed(boolean firstButton) {
        if (!firstButton) {
            runAction(dialogType, RIGHT_BUTTON);
        } else {
            manageBackPress(dialogType);
        }
    }

    @Override
    public void behaviorDialogConfirmPressed(int messageWhat) {
        // messageWhat is ignored; the side comes from confirmIsRight set by showDialog.
        runAction(dialogType, confirmIsRight ? RIGHT_BUTTON : LEFT_BUTTON);
    }

    /**
     * Every right-button path publishes a denial with that button's action. On the left, only the
     * explanation button without a link moves on to the system request; the other left paths also
     * publish a denial. A dialogType outside the three cases does nothing.
     */
    private void runAction(int dialogType, String buttonPosition) {
        if (RIGHT_BUTTON.equals(buttonPosition)) {
            switch (dialogType) {
                case EXPLANATION_DIALOG:
                    if (!rightExpLink.equals("")) {
                        // goToUri starts the link and calls finish() itself before the result is
                        // published.
                        goToUri(rightExpLink);
                    }
                    emitPermissionResult(false, dialogType, buttonPosition, rightExpAction);
                    finish();
                    break;
                case DENY_DIALOG:
                    if (!rightDenyLink.equals("")) {
                        goToUri(rightDenyLink);
                    }
                    emitPermissionResult(false, dialogType, buttonPosition, rightDenyAction);
                    finish();
                    break;
                case NEVER_ASK_DIALOG:
                    // SETTING_ACTION opens app settings and keeps the activity alive, so
                    // onActivityResult can recheck when the user returns.
                    if (rightNeverAskAction.equals(SETTING_ACTION)) {
                        goToPermissionSetting();
                    } else if (!rightNeverAskLink.equals("")) {
                        goToUri(rightNeverAskLink);
                        finish();
                    } else {
                        finish();
                    }
                    emitPermissionResult(false, dialogType, buttonPosition, rightNeverAskAction);
                    break;
            }
        } else {
            switch (dialogType) {
                case EXPLANATION_DIALOG:
                    if (!leftExpLink.equals("")) {
                        goToUri(leftExpLink);
                        emitPermissionResult(false, dialogType, buttonPosition, leftExpAction);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The activity is not finished, so the system request answers through
                        // onRequestPermissionsResult, which publishes the result.
                        requestMultiplePermissions(permission); //requests the permissions that are still missing
                    }
                    break;
                case DENY_DIALOG:
                    if (!leftDenyLink.equals("")) {
                        goToUri(leftDenyLink);
                    }
                    emitPermissionResult(false, dialogType, buttonPosition, leftDenyAction);
                    finish();
                    break;
                case NEVER_ASK_DIALOG:
                    // Example: a never-ask dialog with no button texts goes through defaultDialog,
                    // which sets this action to SETTING_ACTION; its confirm counts as left, so
                    // pressing it opens settings.
                    if (leftNeverAskAction.equals(SETTING_ACTION)) {
                        goToPermissionSetting();
                    } else if (!leftNeverAskLink.equals("")) {
                        goToUri(leftNeverAskLink);
                        finish();
                    } else {
                        finish();
                    }
                    emitPermissionResult(false, dialogType, buttonPosition, leftNeverAskAction);
                    break;
            }
        }
    }

    /**
     * Ends the flow with a BACK_BUTTON result only when the current type was marked cancelable;
     * otherwise it returns false and the dialog state is left as it is.
     * behaviorDialogCancelPressed does not use the return value.
     */
    private boolean manageBackPress(int dialogType) {
        switch (dialogType) {
            case DENY_DIALOG:
                if (denyCancelable) {
                    emitPermissionResult(false, dialogType, BACK_BUTTON, BACK_BUTTON_ACTION);
                    finish();
                    return true;
                } else {
                    return false;
                }
            case EXPLANATION_DIALOG:
                if (expCancelable) {
                    emitPermissionResult(false, dialogType, BACK_BUTTON, BACK_BUTTON_ACTION);
                    finish();
                    return true;
                } else {
                    return false;
                }

            case NEVER_ASK_DIALOG:
                if (neverAskCancelable) {
                    emitPermissionResult(false, dialogType, BACK_BUTTON, BACK_BUTTON_ACTION);
                    finish();
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * Starts an activity for the parsed URI with no explicit action, then finishes this one.
     */
    private void goToUri(String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        startActivity(intent);
        finish();
    }

    /**
     * Opens this app's details page in system settings. It is started for a result, so
     * onActivityResult fires with REQUEST_PERMISSION_SETTING on return; the activity is not
     * finished here.
     */
    private void goToPermissionSetting() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes are only passed on to the superclass.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            checkPermissionStatusFromBackSetting();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
