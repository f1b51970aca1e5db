/*
 * Injection factory that builds a new SchedulerBackend on each get. It uses the Context held by
 * the context module, a clock from its provider and a config built by SchedulerConfigFactory.
 */
package app.scheduling;

import android.content.Context;

import javax.inject.Provider;

import inject.ContextModule;
import inject.Factory;

import jobs.SchedulerBackend;
import jobs.SchedulerConfig;

import time.Clock;

public final class SchedulerBackendFactory implements Factory {

    public final ContextModule contextModule;
    public final Provider<Clock> clockProvider;
    public final SchedulerConfigFactory configProvider;

    public SchedulerBackendFactory(
            ContextModule contextModule,
            Provider<Clock> clockProvider,
            SchedulerConfigFactory configProvider) {

        this.contextModule = contextModule;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new SchedulerBackend(
                (Context) contextModule.instance,
                clockProvider.get(),
                (SchedulerConfig) configProvider.get());
    }
}
