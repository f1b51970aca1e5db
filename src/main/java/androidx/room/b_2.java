/*
 * Runnable that dispatches one target by taskType. Codes 0 and 1 call static helpers, code 2
 * updates fields of the target directly, and any other code calls a() on the target.
 */
package androidx.room;

import android.os.SystemClock;

import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlFragment;

public final class b_2 implements Runnable {
    public final int taskType;

    public final Object target;

    public b_2(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Fixes taskType at 2 and stores only the first parameter. The second parameter is never read,
     * so it only selects this overload.
     */
    public b_2(io.sentry.android.core.a_2 watchDog, androidx.work.impl.a_2 ignored) {
        taskType = 2;
        target = watchDog;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                QueryInterceptorDatabase.i((QueryInterceptorDatabase) target);
                return;
            case 1:
                CommentHtmlFragment.runToolbarAction((CommentHtmlFragment) target);
                return;
            case 2:
                io.sentry.android.core.a_2 watchDog = (io.sentry.android.core.a_2) target;
                watchDog.getClass();
                // SystemClock.uptimeMillis does not count time spent in deep sleep. This value is
                // stored before the flag at i is set to false.
                watchDog.h = SystemClock.uptimeMillis();
                watchDog.i.set(false);
                return;
            default:
                ((io.sentry.android.core.internal.modules.a_2) target).a();
        }
    }
}
