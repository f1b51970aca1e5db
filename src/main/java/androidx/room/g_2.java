/*
 * Runnable with a target and two extra values, chosen by taskType. Code 0 forwards a String and
 * QueryArguments to a static database helper. Code 1 calls J on the target with both values. Any
 * other code writes a trace context under ".scope-cache" as "trace.json". The constructor order is
 * target, argument, code, extra.
 */
package androidx.room;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.b1_2;
import io.sentry.c6_2;
import io.sentry.e6_2;
import io.sentry.l3_2;
import io.sentry.protocol.t_2;

import query.QueryArguments;
import app.sentry.ScopeHolder;

public final class g_2 implements Runnable {
    public final int taskType;


    public final Object target;
    public final Object argument;
    public final Object extra;

    public g_2(Object target, Object argument, int taskType, Object extra) {


        this.taskType = taskType;
        this.target = target;

        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {

        switch (taskType) {

            case 0:
                QueryInterceptorDatabase.s((QueryInterceptorDatabase) target, ((String) argument), (QueryArguments) extra);
                return;
            case 1:
                ((ActivityLifecycleIntegration) target).J((b1_2) argument, (b1_2) extra);
                return;
            default:
                io.sentry.cache.h_2 breadcrumbFileCache = (io.sentry.cache.h_2) target;
                c6_2 traceContext = (c6_2) argument;
                // With no trace context given, one is built from the ScopeHolder in the scope
                // state passed as extra. It uses that holder's sentryId, the value in its options
                // field and the string "default", with field i set to "auto".
                if (traceContext == null) {
                    breadcrumbFileCache.getClass();
                    l3_2 scopeState = (l3_2) extra;
                    ScopeHolder scopeHolder = scopeState.r;
                    t_2 sentryId = (t_2) scopeHolder.sentryId;
                    e6_2 spanId = (e6_2) scopeHolder.options;
                    c6_2 defaultContext = new c6_2(sentryId, spanId, "default", null);
                    defaultContext.i = "auto";
                    io.sentry.cache.c_2.d(breadcrumbFileCache.a, defaultContext, ".scope-cache", "trace.json");
                    return;
                }
                // A given context is written as is. Both branches end in the same call with the
                // same folder and file name.
                io.sentry.cache.c_2.d(breadcrumbFileCache.a, traceContext, ".scope-cache", "trace.json");
        }


    }
}
