/*
 * Injection factory that builds a new DefaultScheduler on each get, resolving every dependency at
 * that moment. The executor, store, clock and uploader come from Providers. The initiator comes
 * from SchedulerBackendFactory, whose untyped result is cast to Initiator, so that result must
 * implement it.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import storage.EventStore;

import inject.Factory;

import jobs.Initiator;

import time.Clock;

import sync.Uploader;

public final class DefaultSchedulerFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final SchedulerBackendFactory initiatorProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<Uploader> uploaderProvider;

    public DefaultSchedulerFactory(
            Provider<Executor> executorProvider,
            Provider<EventStore> eventStoreProvider,
            SchedulerBackendFactory initiatorProvider,
            Provider<Clock> clockProvider,
            Provider<Uploader> uploaderProvider) {

        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.initiatorProvider = initiatorProvider;
        this.clockProvider = clockProvider;
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the constructor's order: executor, event store, initiator, clock,
        // uploader.
        return new DefaultScheduler(
                executorProvider.get(),
                eventStoreProvider.get(),
                (Initiator) initiatorProvider.get(),
                clockProvider.get(),
                uploaderProvider.get());
    }
}
