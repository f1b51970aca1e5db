package ir.draritra.paymentmodule.Helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The name of an installed debuggable app other than this one (a tool that can watch the card entry), or null. */
public final class SuspiciousAppFinder {

    public static String findSuspiciousApp(Context context) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (!app.packageName.equals(context.getPackageName())
                    && (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return String.valueOf(pm.getApplicationLabel(app));
            }
        }
        return null;
    }
}
