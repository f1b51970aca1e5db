/*
 * Runnable that holds one target and passes it to a single routine chosen by taskType. Codes 0 to
 * 4 each call one static method with the target cast to that method's type. Any other code treats
 * the target as SentryOptions. The constructor takes the target first and the code second.
 */
package androidx.profileinstaller;

import android.content.Context;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorStatement;

import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlFragment;

import io.sentry.SentryOptions;
import io.sentry.x3_2;

public final class g_2 implements Runnable {
    public final int taskType;

    public final Object target;

    public g_2(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;

    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // For code 0 the target is cast to Context, so the caller passes a context here,
                // not an initializer.
                ProfileInstallerInitializer.b((Context) target);
                return;
            case 1:
                QueryInterceptorDatabase.q0((QueryInterceptorDatabase) target);
                return;
            case 2:
                QueryInterceptorStatement.i((QueryInterceptorStatement) target);
                return;
            case 3:
                ForegroundNotifier.a((ForegroundNotifier) target);
                return;
            case 4:
                CommentHtmlFragment.runScrollByOffset((CommentHtmlFragment) target);
                return;
            default:
                SentryOptions options = (SentryOptions) target;
                // The flush timeout is read from the options on each run, so a later change to it
                // applies. It is passed on unchanged.
                long flushTimeoutMillis = options.getFlushTimeoutMillis();
                x3_2.b().b(flushTimeoutMillis);
        }
    }
}
