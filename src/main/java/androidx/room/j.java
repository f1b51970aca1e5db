/*
 * Runnable that runs one of six jobs on a target and argument, chosen by taskType. Codes 0, 1 and
 * the default call static helpers. Code 2 calls h on the ANR integration under its lock. Code 3
 * passes trace and span ids to native code. Code 4 calls d_2.a on a folder and then i(-1) on a
 * replay capture. Each case casts its own pair of slots.
 */
package androidx.room;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.prilavel.download.ui.list.text.DownloadTextFragment;

import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.replay.capture.v_2;
import io.sentry.c6_2;
import io.sentry.ndk.NativeScope;
import io.sentry.util.d_2;

import java.io.File;

public final class j implements Runnable {
    public final int taskType;

    public final Object target;
    public final Object argument;

    public j(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;


        this.argument = argument;
    }

    @Override
    public final void run() {


        switch (taskType) {

            case 0:
                // The Runnable from the target slot comes first in this call, and the executor
                // from the argument slot second.
                TransactionExecutor.a((Runnable)target,(TransactionExecutor) argument);
                return;
            case 1:
                DownloadTextFragment.invokeShowDownloadDialog((DownloadTextFragment)target, (String)argument);
                return;
            case 2:
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions)argument;
                AnrIntegration anrIntegration = (AnrIntegration)target;
                io.sentry.util.a_2 autoClosableReentrantLock = anrIntegration.c;
                // try-with-resources releases the lock on exit even if h throws. Because b is
                // checked while the lock is held, the check and the call to h form one guarded
                // step.
                try (io.sentry.util.a_2.a_3 ignored = autoClosableReentrantLock.a()) {
                    if (!anrIntegration.b) {
                        anrIntegration.h(sentryAndroidOptions);
                    }
                }
                return;
            case 3:
                io.sentry.android.ndk.b_2 scopeObserver = (io.sentry.android.ndk.b_2)target;
                scopeObserver.getClass();
                c6_2 traceContext = (c6_2) argument;
                // Both ids are converted with toString() from fields a and b of the context before
                // they are passed to native code.
                String traceId = traceContext.a.toString();
                String spanId = traceContext.b.toString();
                scopeObserver.b.getClass();
                // nativeSetTrace is static and takes no object. The getClass() call before it only
                // throws if b is null.
                NativeScope.nativeSetTrace(traceId, spanId);
                return;
            case 4:
                File folder = (File)target;
                d_2.a(folder);
                v_2 replayCapture = (v_2)argument;
                // d_2.a runs on the folder first, and i(-1) on the replay capture after it, both
                // on this thread.
                replayCapture.i(-1);
                return;
            default:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy)target;
                Violation violation = (Violation)argument;
                FragmentStrictMode.a(policy, violation);
                return;
        }
    }
}
