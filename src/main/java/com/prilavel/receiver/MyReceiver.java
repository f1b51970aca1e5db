/*
 * Refreshes app state and then updates the widgets whenever a broadcast arrives. The work runs on
 * a new background thread, while goAsync keeps the broadcast pending until it finishes.
 */
package com.prilavel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config4.GlobalFunction;
import app.widget.WidgetState;

public class MyReceiver extends BroadcastReceiver {

    public static final int TYPE_DEFAULT = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        context = context.getApplicationContext();
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        final Context appContext = context;
        new Thread(() -> {
            try {
                GlobalFunction.refreshAppState(appContext);
                WidgetState.getInstance().updateWidgets(appContext);
            } finally {
                // Placed in finally so the pending result is finished even when a refresh throws.
                pendingResult.finish();
            }
        }).start();
    }
}
