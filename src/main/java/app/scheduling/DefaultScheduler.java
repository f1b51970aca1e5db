/*
 * Scheduler that does no work on the caller's thread. schedule wraps the transport context, event
 * and callback in a ScheduleTask and hands it to the executor. The task receives this scheduler,
 * so it can reach the collaborators in the public final fields.
 */
package app.scheduling;

import android.support.v4.media.c_2;

import app.transport.LogEvent;
import app.transport.TransportContext;
import app.transport.TransportRuntime;

import storage.EventStore;

import jobs.Initiator;

import time.Clock;

import sync.Uploader;

import tasks.ScheduleTask;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements Scheduler {
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    /**
     * The event store, initiator, clock and uploader are shared with the tasks built in schedule
     * and are fixed at construction.
     */
    public final Executor executor;
    public final Uploader uploader;
    public final EventStore eventStore;
    public final Initiator initiator;
    public final Clock clock;

    public DefaultScheduler(
            Executor executor,
            EventStore eventStore,
            Initiator initiator,
            Clock clock,
            Uploader uploader) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.initiator = initiator;
        this.clock = clock;
        this.uploader = uploader;
    }

    @Override
    public void schedule(
            TransportContext transportContext, LogEvent event, c_2 callback) {
        // Returns as soon as the task is queued, so any outcome is reported through callback
        // rather than a return value.
        executor.execute(
                new ScheduleTask(this,transportContext,callback,event));
    }
}
