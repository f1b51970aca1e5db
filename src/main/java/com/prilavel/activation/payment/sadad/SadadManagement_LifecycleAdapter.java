/*
 * Forwards lifecycle events to a SadadManagement: only ON_DESTROY reaches it, as a destroy call,
 * and calls flagged onAny return at once.
 */
package com.prilavel.activation.payment.sadad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SadadManagement_LifecycleAdapter implements GeneratedAdapter {
    public final SadadManagement mReceiver;

    public SadadManagement_LifecycleAdapter(SadadManagement receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, destroy runs only if approveCall("destroy", 1) allows it, which lets
            // the logger block a repeat call.
            if (!hasLogger || logger.approveCall("destroy", 1)) {
                mReceiver.destroy();
            }
        }
    }
}
