/*
 * Passes an exception to the platform's uncaught-exception pre-handler, and only on SDK 26 and 27.
 * It finds Thread.getUncaughtExceptionPreHandler by reflection once, caches the result in
 * _preHandler, and calls that method to get the handler. On other SDK levels the method does
 * nothing.
 */
package app.exception;

import android.os.Build;

import eh.a0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class LegacyUncaughtExceptionHandler extends jg.a_2 implements a0_2 {
    // Holds "this" until the reflective lookup has run, then the found method or null
    private volatile Object _preHandler = this;

    public LegacyUncaughtExceptionHandler() {
        super(a0_2.a_2.a);
    }

    @Override
    public final void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        // The range is 26 inclusive to 28 exclusive, so only SDK 26 and 27 qualify.
        if (26 <= sdk && sdk < 28) {
            Object m = this._preHandler;
            Method method = null;
            // Any value other than this means the lookup has already run, so a failed lookup,
            // cached as null, is not retried.
            if (m != this) {
                method = (Method) m;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is invoked with a null receiver below, so it must be public and
                    // static.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable th) {
                    method = null;
                }
                this._preHandler = method;
            }
            Object obj = null;
            if (method != null) {
                obj = method.invoke(null);
            }
            Thread.UncaughtExceptionHandler handler = null;
            // A null or non-handler result means nothing is called.
            if (obj instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) obj;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
