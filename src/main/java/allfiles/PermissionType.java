package allfiles;

/**
 * The permission an AllFilesPermissionRequest guides the user to; SettingPermissionActivity
 * re-checks STORAGE when the user comes back from the settings screen.
 */
public enum PermissionType {
    STORAGE
}
