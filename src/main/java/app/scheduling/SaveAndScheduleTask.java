/*
 * Uploader task that saves one log event for a transport context and then asks the scheduler's
 * initiator to act for that context.
 */
package app.scheduling;

import sync.Uploader;

import transport.SendCallback;
import app.transport.LogEvent;
import app.transport.TransportContext;

public final class SaveAndScheduleTask implements Uploader.Task {

    public final TransportContext transportContext;
    public final SendCallback callback;
    public final DefaultScheduler scheduler;
    public final LogEvent event;

    public SaveAndScheduleTask(DefaultScheduler scheduler, TransportContext transportContext, SendCallback callback, LogEvent event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public Object execute() {
        // The event is persisted before initiate is called, so it is already in the store when the
        // initiator runs.
        scheduler.eventStore.persist(transportContext, event);
        scheduler.initiator.initiate(
                transportContext,
                1
        );
        // The task has no result, so it returns null.
        return null;
    }

}
