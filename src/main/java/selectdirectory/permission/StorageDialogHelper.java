/*
 * Drives the SD-card access flow. It counts denials in preferences under deny_count_sd_permission
 * and shows explanatory dialogs. On confirmation it either opens the system volume-access screen
 * or emits a checkPermission action. dialogState records which dialog is showing: 50 for the ask
 * dialog, 40 for the notice after a denial. The primary and fallback actions both count as a
 * denial.
 */
package selectdirectory.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.VolumeAccessRequest;

import com.prilavel.selectdirectory.activity.SelectDirectoryActivity;
import com.prilavel.setting.pref.AppPreferences;

import java.io.File;

import app.model.IndexLabelPair;
import com.prilavel.hablolmatin.R;

public final class StorageDialogHelper extends DialogHelper {

    public StorageDialogHelper(SelectDirectoryActivity activity, SelectDirectoryActivity listener) {
        super(activity, listener);
    }

    @Override
    public void onPrimaryAction() {
        recordDenial();
    }

    @Override
    public void onFallbackAction() {
        recordDenial();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onConfirmed() {
        // State 50 opens volume access for requestCode. State 40 emits only when requestCode is
        // 10000; otherwise confirmation does nothing.
        if (dialogState == 50) {
            openStorageVolume(requestCode);
        } else if (dialogState == 40 && requestCode == 10000) {
            listener.emitAction(true, new IndexLabelPair(2000, "checkPermission"));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermission() {
        Context ctx = this.activity;
        int denyCount = AppPreferences.getInstance(ctx).preferences.getInt("deny_count_sd_permission", 0);
        // After two denials the volume access screen is opened without asking first
        boolean shouldAskAgain = denyCount < 2;
        if (!shouldAskAgain) {
            openStorageVolume(this.requestCode);
            return;
        }
        // It is set before the dialog shows, so the later confirm press, routed through
        // onConfirmed, takes the volume-access branch.
        dialogState = 50;
        showDialog(0, ctx.getString(R.string.storage_dialog_show_dialog_2_2),
                ctx.getString(R.string.storage_dialog_string));
    }

    /**
     * Reads the stored count, sets dialogState to 40 and shows the notice as type 1, which keeps
     * the default button texts. It then passes the preferences, the same key and count + 1 to the
     * call below.
     */
    public void recordDenial() {
        Context ctx = activity;
        int count = AppPreferences.getInstance(ctx).preferences.getInt("deny_count_sd_permission", 0);
        dialogState = 40;
        showDialog(1, ctx.getString(R.string.storage_dialog_show_dialog_2), "");
        androidx.work.impl.a_2.f(AppPreferences.getInstance(ctx).preferences,
                "deny_count_sd_permission", count + 1);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void openStorageVolume(int requestId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean checkPermission = "checkPermission".equals(pendingAction);
            SelectDirectoryActivity act = this.activity;
            String path = checkPermission ?
                    AppPreferences.getInstance(act).getDataPath() : directoryPath;
            File target = new File(path);

            StorageManager storageManager = (StorageManager) act.getSystemService(Context.STORAGE_SERVICE);

            if (storageManager == null) {
                return;
            }
            StorageVolume volume = storageManager.getStorageVolume(target);

            Intent intent = null;

            if (volume != null) {
                intent = VolumeAccessRequest.intentFor(volume);
            }
            if (intent != null) {
                try {
                    act.startActivityForResult(intent, requestId);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
