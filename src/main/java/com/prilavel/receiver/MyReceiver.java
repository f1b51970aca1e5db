package com.prilavel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavel.download.ui.selectSure.activity.MixedTaskRunnable;

public class MyReceiver extends BroadcastReceiver {

    public static final int TYPE_DEFAULT = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The application context is used because the receiver's own context is only valid during
        // onReceive.
        context = context.getApplicationContext();
        // goAsync keeps the broadcast open for the background thread. The runnable has to finish
        // pendingResult, or the broadcast stays pending.
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        new Thread(new MixedTaskRunnable(6, context, pendingResult)).start();
    }
}
