/*
 * Cancel listener for the backup progress dialog; its handler only reads BackupTask.RESULT_NONE
 * into a local.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final void onCancel(final DialogInterface dialogInterface) {
        int result = BackupTask.RESULT_NONE;
    }
}
