package app.permission.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {

    /**
     * Checks whether any of the given permissions is not granted yet.
     *
     * @param context                    : context used for the check
     * @param requiredMissingPermissions : permissions array
     * @return : true if at least one permission is missing; always false below Android M
     */
    public static boolean isAnyPermissionMissing(Context context, String[] requiredMissingPermissions) {
        boolean requirePermission = false;
        // Before API 23, permissions are granted at install time, so nothing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty array returns false. The loop stops at the first permission not granted.
            for (String permission : requiredMissingPermissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    requirePermission = true;
                    break;
                }
            }
        }
        return requirePermission;
    }

    /**
     * Checks whether all of the given permissions are granted.
     *
     * @return true when none is missing; always true below Android M
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return !isAnyPermissionMissing(context, permissions);
    }

}
