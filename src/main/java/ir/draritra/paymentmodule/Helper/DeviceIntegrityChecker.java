package ir.draritra.paymentmodule.Helper;

import android.content.Context;
import android.os.Build;

import java.io.File;

/** Whether the device is rooted: a test-keys build or an su binary on the system paths. */
public final class DeviceIntegrityChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isIntegrityCompromised(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
