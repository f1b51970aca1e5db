package ir.draritra.paymentmodule.Helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Re-sends a request the bank asked to repeat ("-3"), a little later on the main thread; at most
 * three times in a row until cancelPending ends the run.
 */
public final class NetworkHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable pending;
    private static int runs;

    public static boolean runWhenConnected(Runnable runnable) {
        if (++runs > 3) {
            runs = 0;
            return false;
        }
        pending = runnable;
        handler.postDelayed(runnable, 1000);
        return true;
    }

    public static void cancelPending() {
        runs = 0;
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
    }
}
