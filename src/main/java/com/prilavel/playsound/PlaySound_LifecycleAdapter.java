/*
 * Forwards lifecycle events from a LifecycleOwner to the wrapped PlaySound. Only ON_DESTROY does
 * anything, calling destroy once, with the logger's approveCall blocking a repeat call under the
 * same name.
 */
package com.prilavel.playsound;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PlaySound_LifecycleAdapter implements GeneratedAdapter
{
    public final PlaySound mReceiver;

    public PlaySound_LifecycleAdapter(PlaySound receiver)
    {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
    {
        boolean hasLogger = logger != null;
        // The onAny pass has no handler here, so it returns at once.
        if (onAny)
        {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!(hasLogger)||(logger.approveCall("destroy", 1))) {
                this.mReceiver.destroy();
            }
        }
    }
}
