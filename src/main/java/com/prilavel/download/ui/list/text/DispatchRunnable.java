/*
 * Wraps one deferred action as a Runnable: the constructor stores a kind code, a target and an
 * argument, and run() casts the last two to the types that kind expects. Kind 0 shows an error
 * dialog on a DownloadTextFragment, 1 passes a logger to an AppState, 2 saves or removes a cached
 * "transaction.json" entry, 3 continues an auto scroll, and any other code builds a network error
 * dialog on an UpdateChecker. The caller must pair each kind with matching target and argument
 * types, or run() throws ClassCastException.
 */
package com.prilavel.download.ui.list.text;

import androidx.activity.result.b_2;

import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.quran.draw.util.scroll.CustomScrollListener;
import com.prilavel.quranShow.quran.draw.util.scroll.CustomSmoothScroller;

import dialog.DialogFactory;

import app.config4.UpdateChecker;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DownloadTextFragment.invokeShowErrorDialog((DownloadTextFragment) target, (String) argument);
                break;
            case 1:
                ((io.sentry.android.core.AppState) target).i((io.sentry.ILogger) argument);
                break;
            case 2:
                io.sentry.cache.h_2 fileCache = ((io.sentry.cache.h_2) this.target);
                String json = (String) this.argument;
                // A null argument goes to f with only the file name. Any other string goes to
                // c_2.d with the cache's a field and the two name strings.
                if (json == null) {
                    fileCache.f("transaction.json");
                } else {
                    io.sentry.cache.c_2.d(fileCache.a, json, ".scope-cache", "transaction.json");
                }
                break;
            case 3:
                CustomScrollListener.runContinueAutoScroll((CustomScrollListener) target,
                        (CustomSmoothScroller) argument);
                break;
            // Every kind other than 0 to 3 lands here, and the argument is read as the error
            // message text.
            default:
                String errorMessage = (String) this.argument;
                // The builder is shared through the checker's dialogs, so each field set below
                // replaces whatever an earlier dialog left in it.
                DialogFactory.DialogBuilder dBuilder = ((UpdateChecker) this.target).dialogs.networkDialogBuilder;
                dBuilder.title = ((UpdateChecker) this.target).context
                        .getString(R.string.network_error_status);
                dBuilder.message = errorMessage;
                dBuilder.positiveText = ((UpdateChecker) this.target).context
                        .getString(R.string.retry_connection);
                dBuilder.listener = new b_2(((UpdateChecker) this.target), 27);
                // The negative text is cleared so a value left by an earlier use of this shared
                // builder is not carried over.
                dBuilder.negativeText = null;
                dBuilder.build().onCreateDialog();
                break;
        }
    }
}
