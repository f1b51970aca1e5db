/*
 * Contract for accepting a log event for a transport context together with a callback.
 */
package app.scheduling;

import android.support.v4.media.c_2;

import app.transport.LogEvent;
import app.transport.TransportContext;

public interface Scheduler {

    void schedule(TransportContext transportContext, LogEvent logEvent, c_2 callback);
}
