/*
 * Runs one deferred task picked by an integer code, casting target and payload to the types that
 * code expects. Codes 0 to 3 forward to static helpers on SelectSureActivity, ShowNewsActivity,
 * DrawQuranFragment and ReviewCommentHtml. Codes 4 and 5 work with Sentry classes, and code 6
 * refreshes app state and widgets inside a broadcast. Every other code, including the 7 set by the
 * two-argument constructor, goes to FragmentStrictMode. A target or payload of the wrong type
 * makes run() throw ClassCastException.
 */
package com.prilavel.download.ui.selectSure.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.widget.WidgetState;
import app.config4.GlobalFunction;

import com.prilavel.news.ui.list.ShowNewsActivity;
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment;
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.ReviewCommentHtml;
import com.prilavel.receiver.MyReceiver;

import io.sentry.SentryLevel;
import io.sentry.android.core.internal.util.p_2;
import io.sentry.android.core.internal.util.q_2;
import io.sentry.cache.h_2;
import io.sentry.protocol.t_2;

public final class MixedTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public MixedTaskRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Stores the violation as target and the message as payload, the reverse of the argument
     * order, because the default branch reads them that way.
     */
    public MixedTaskRunnable(String message, Violation violation) {
        this.type = 7;
        this.payload = message;
        this.target = violation;
    }

    @Override
    public final void run() {
        int taskType = this.type;
        Object target = this.target;
        Object payload = this.payload;
        switch (taskType) {
            case 0:
                SelectSureActivity.invokeShowErrorDialog((SelectSureActivity) target, (String) payload);
                return;
            case 1:
                ShowNewsActivity.errorDialogCallback((ShowNewsActivity) target, (String) payload);
                return;
            case 2:
                DrawQuranFragment.showHelpOverlay((DrawQuranFragment) target, (View) payload);
                return;
            case 3:
                ReviewCommentHtml.showFloatingMenuAt((ReviewCommentHtml) target, (Rect) payload);
                return;
            case 4:
                q_2 collector = (q_2) target;
                // The listener is added only when collector.b.add accepts the window; otherwise
                // run() does nothing. An exception while adding is reported through collector.c at
                // SentryLevel.ERROR and does not escape.
                if (collector.b.add((Window) payload)) {
                    try {
                        collector.h.getClass();
                        p_2 listener = collector.i;
                        if (listener != null) {
                            ((Window) payload).addOnFrameMetricsAvailableListener(listener, collector.d);
                            return;
                        }
                        return;
                    } catch (Throwable error) {
                        collector.c.b(SentryLevel.ERROR, "Failed to add frameMetricsAvailableListener", error);
                        return;
                    }
                }
                return;
            case 5:
                io.sentry.cache.c_2.d(((h_2) target).a, (t_2) payload, ".scope-cache", "replay.json");
                return;
            case 6:
                Context context = (Context) target;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) payload;
                int receiverType = MyReceiver.TYPE_DEFAULT;
                // pendingResult.finish() is in finally, so the broadcast is finished even if
                // refreshing the app state or the widgets throws.
                try {
                    GlobalFunction.getInstance().getClass();
                    GlobalFunction.refreshAppState(context);
                    WidgetState.getInstance().updateWidgets(context);
                    return;
                } finally {
                    pendingResult.finish();
                }
            default:
                FragmentStrictMode.b((String) payload, (Violation) target);
                return;
        }
    }
}
