/*
 * Supplies one HandlerScheduler bound to the main looper, created in a holder class and copied
 * into MAIN_THREAD when this class is initialized. Exceptions.propagate rethrows any failure,
 * including a null scheduler, so class initialization fails instead of leaving MAIN_THREAD null.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.exceptions.Exceptions;

public final class AndroidSchedulers {

    public static final HandlerScheduler MAIN_THREAD;

    public static final HandlerScheduler mainThread() {
        if (MAIN_THREAD == null)
            throw new NullPointerException("scheduler == null");
        return MAIN_THREAD;
    }

    public static final class MainThreadHolder {
        public static final HandlerScheduler INSTANCE;

        static {
            INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()));
        }
    }

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainThreadHolder.INSTANCE;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        MAIN_THREAD = scheduler;
    }
}
