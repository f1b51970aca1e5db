/*
 * Compares the Build fingerprint, model, brand, device, product and hardware strings with values
 * that emulator images report; a single match is enough.
 */
package ir.draritra.paymentmodule.Helper;

import android.os.Build;

/** Whether the device is an emulator, by the build values emulators report. */
public final class EmulatorChecker {

    public static boolean isEmulator() {
        // The checks are ORed, so a real device whose model merely contains one of these words is
        // also reported as an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
