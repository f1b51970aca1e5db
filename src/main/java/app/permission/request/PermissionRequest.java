/*
 * Collects the settings for a permission prompt in public fields. launch packs the settings that
 * were given into a Bundle and starts CheckPermissionsActivity with it. Callers fill context,
 * permissions and the texts directly or through the two button setters, then call launch, which
 * reads the fields at that moment. Empty strings and a request code of -1 count as unset, and
 * unset values stay out of the Bundle.
 */
package app.permission.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prilavel.permission.general.ui.CheckPermissionsActivity;

public final class PermissionRequest {

    public Context context;
    public String[] permissions;
    public String message = "";
    public String explanation = "";
    /**
     * -1 is the unset marker: launch adds request_key only for other values, so -1 itself can
     * never be sent.
     */
    public int requestCode = -1;

    public String neverAskAgainMessage = "";

    public String leftExpButton = "";
    public String cancelExpAction = "";
    public String cancelExpButton = "";
    /**
     * This is the only cancelable flag the caller controls; launch always sends true for the deny
     * and never-ask flags.
     */
    public boolean expCancelable = true;


    public String leftNeverAskButton = "";
    public String leftNeverAskAction = "";
    public String cancelNeverAskButton = "";
    public String cancelNeverAskAction = "";
    /**
     * Stays null until setNeverAskButtons sets it to an empty string, and launch copies whatever
     * it holds when it writes the never-ask group.
     */
    public String rightNeverAskLink;

    public void setExpButtons(String leftExpButton,String cancelExpAction,String cancelExpButton) {
        this.leftExpButton = leftExpButton;
        this.cancelExpAction = cancelExpAction;
        this.cancelExpButton = cancelExpButton;
    }

    /**
     * The third parameter is the cancel action and the fourth the cancel button label, which is
     * the reverse of the order in setExpButtons.
     */
    public void setNeverAskButtons(String leftNeverAskButton, String leftNeverAskAction, String cancelNeverAskAction, String cancelNeverAskButton) {
        this.leftNeverAskButton = leftNeverAskButton;
        this.leftNeverAskAction = leftNeverAskAction;
        this.cancelNeverAskAction = cancelNeverAskAction;
        this.rightNeverAskLink = "";
        this.cancelNeverAskButton = cancelNeverAskButton;
    }

    /**
     * Any exception, such as one from a null permissions array or a null context reaching
     * startActivity, is caught and printed, so launch never throws and the screen simply does not
     * open.
     */
    public void launch() {
        try {
            Intent intent = null;
            if (context != null) {
                intent = new Intent(context, CheckPermissionsActivity.class);
            }
            Bundle bundle = new Bundle();
            if (permissions.length > 0) {
                bundle.putStringArray("permission_key", permissions);
            }
            if (!message.isEmpty()) {
                bundle.putString("permission_message_key", message);
            }
            if (!explanation.isEmpty()) {
                bundle.putString("permission_explanation_key", explanation);
            }
            if (!neverAskAgainMessage.isEmpty()) {
                bundle.putString("neverAskAgain_key", neverAskAgainMessage);
            }

            // The explanation group is written as a whole when either the left label or the cancel
            // action is set, and the left action and link keys are always sent empty.
            if (!leftExpButton.isEmpty() || !cancelExpAction.isEmpty()) {
                bundle.putString("leftExpButtonKey", leftExpButton);
                bundle.putString("leftExpActionKey", "");
                bundle.putString("cancelExpActionKey", cancelExpAction);
                bundle.putString("cancelExpButtonKey", cancelExpButton);

                bundle.putString("leftExpLink", "");
                bundle.putString("leftExpLink", "");
            }


            // The never-ask group follows the same rule: a left label or a cancel action causes
            // all six keys to be written.
            if (!leftNeverAskButton.isEmpty() || !cancelNeverAskAction.isEmpty()) {
                bundle.putString("leftNeverAskButtonKey", leftNeverAskButton);
                bundle.putString("leftNeverAskActionKey", leftNeverAskAction);
                bundle.putString("cancelNeverAskActionKey", cancelNeverAskAction);
                bundle.putString("cancelNeverAskButtonKey", cancelNeverAskButton);
                bundle.putString("leftNeverAskLink", "");
                bundle.putString("rightNeverAskLink", rightNeverAskLink);
            }


            if (requestCode != -1) {
                bundle.putInt("request_key", requestCode);
            }


            bundle.putBoolean("denyCancelAble",true);

            bundle.putBoolean("expCancelAble", expCancelable);

            bundle.putBoolean("neverAskCancelAble",true);
            if (intent != null)
                intent.putExtras(bundle);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
