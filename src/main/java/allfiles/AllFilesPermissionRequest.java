package allfiles;

import android.content.Context;
import android.content.Intent;

import com.prilavel.permission.general.setting.activity.SettingPermissionActivity;

/**
 * Opens SettingPermissionActivity, which explains why a permission that only a system settings
 * screen can grant (all-files access) is needed and opens that screen (action). The outcome comes
 * back as a StringPair on app.event.bus.EventBus. The caller fills the public fields, then calls
 * launch.
 */
public final class AllFilesPermissionRequest {
    public Context context;
    /** The settings screen, e.g. Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION. */
    public String action = "";
    public String title = "";
    public String message = "";
    public String buttonText = "";
    /** Shown when the user comes back without granting. */
    public String cancelText = "";
    /** The guidance image. */
    public int iconRes;
    public PermissionType type = PermissionType.STORAGE;

    public void launch() {
        if (context == null) return;
        Intent intent = new Intent(context, SettingPermissionActivity.class);
        intent.putExtra(SettingPermissionActivity.ACTION_SETTING, action);
        intent.putExtra(SettingPermissionActivity.GUIDANCE_TITLE, title);
        intent.putExtra(SettingPermissionActivity.DESCRIPTION_TITLE, message);
        intent.putExtra(SettingPermissionActivity.DENIED_MESSAGE, cancelText);
        intent.putExtra(SettingPermissionActivity.GIF_ID, iconRes);
        intent.putExtra(SettingPermissionActivity.PERMISSION, type == null ? "" : type.name());
        intent.putExtra(SettingPermissionActivity.BUTTON_TEXT, buttonText);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
