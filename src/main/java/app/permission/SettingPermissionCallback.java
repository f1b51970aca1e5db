package app.permission;

import com.prilavel.permission.general.setting.activity.SettingPermissionActivity;

/**
 * Implemented by code that must bind to a SettingPermissionActivity instance.
 */
public interface SettingPermissionCallback {
    void attachTo(SettingPermissionActivity settingActivity);
}
