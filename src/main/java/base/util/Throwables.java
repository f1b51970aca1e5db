/*
 * Reflectively reaches the JDK's internal sun.misc access object during class initialization, and
 * offers propagate, which rethrows a throwable only when it is unchecked.
 */
package base.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Throwables {
    /**
     * This field initializer runs before the static block below, so the block sees the loaded
     * object, or null when it could not be obtained.
     */
    public static final Object javaLangAccess = loadJavaLangAccess();

    static {
        Method method = null;
        if (javaLangAccess != null) {
            Class[] parameterTypes = {Throwable.class, int.class};
            try {
                Class.forName("sun.misc.JavaLangAccess", false, null).getMethod("getStackTraceElement", parameterTypes);
            } catch (ThreadDeath death) {
                throw death;
            } catch (Throwable th) {
            }
        }
        if (javaLangAccess != null) {
            try {
                Class[] parameterTypes = {Throwable.class};
                try {
                    method = Class.forName("sun.misc.JavaLangAccess", false, null).getMethod("getStackTraceDepth", parameterTypes);
                } catch (ThreadDeath death) {
                    throw death;
                } catch (Throwable th2) {
                }
                if (method != null) {
                    // A second access object is loaded for this call, the returned depth is
                    // discarded, and invocation failures of the caught kinds are ignored.
                    method.invoke(loadJavaLangAccess(), new Object[]{new Throwable()});
                }
            } catch (UnsupportedOperationException | IllegalAccessException | InvocationTargetException e) {
            }
        }
    }

    public static Object loadJavaLangAccess() {
        Object obj = null;
        try {
            // A null class loader selects the bootstrap loader; any failure other than ThreadDeath
            // yields null.
            obj = Class.forName("sun.misc.SharedSecrets", false, null).getMethod("getJavaLangAccess", new Class[0]).invoke(null, new Object[0]);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable th) {
        }
        return obj;
    }

    /**
     * Checked throwables fall through and the method returns normally, so callers must handle that
     * case themselves.
     */
    public static void propagate(Throwable th) {
        if (th instanceof RuntimeException) {
            throw ((RuntimeException) th);
        } else if (th instanceof Error) {
            throw ((Error) th);
        }
    }
}
