/*
 * Defers one of three calls until run(), picked by the type code fixed at construction. Code 0
 * passes the text and extra strings to SelectSureActivity.invokeShowInfoDialog, and code 1 passes
 * them to ContentNewsActivity.invokeManageAlert. The second constructor fixes code 2, which
 * reaches the default branch with a Sentry integration, options and a path.
 */
package com.prilavel.download.ui.selectSure.activity;

import com.prilavel.base.BaseActivity;
import com.prilavel.news.ui.detail.ContentNewsActivity;

import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.s5_2;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final String text;
    public final Object extra;

    /**
     * The activity must be a SelectSureActivity for type 0 or a ContentNewsActivity for type 1;
     * otherwise run() throws ClassCastException.
     */
    public DispatchRunnable(BaseActivity activity, String text, String extra, int type) {
        this.type = type;
        this.target = activity;
        this.text = text;
        this.extra = extra;
    }

    public DispatchRunnable(EnvelopeFileObserverIntegration integration, s5_2 options, String path) {
        this.type = 2;
        this.target = integration;
        this.extra = options;
        this.text = path;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SelectSureActivity.invokeShowInfoDialog((SelectSureActivity) this.target, this.text, (String) this.extra);
                return;
            case 1:
                ContentNewsActivity.invokeManageAlert((ContentNewsActivity) this.target, this.text, (String) this.extra);
                return;
            default:
                EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) this.target;
                s5_2 options = (s5_2) this.extra;
                String path = this.text;
                io.sentry.util.a_2.a_3 lock = integration.d.a();
                try {
                    if (!integration.c) {
                        integration.h(options, path);
                    }
                } catch (Throwable error) {
                    // If closing also fails after an error, that failure is added as suppressed,
                    // so the original error is what gets rethrown.
                    try {
                        lock.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                lock.close();
                return;
        }
    }
}
