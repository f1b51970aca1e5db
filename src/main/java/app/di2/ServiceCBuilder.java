package app.di2;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the per-service component. Nothing is injected into the services, so the component
 * (AppBindings) holds no state.
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    @Override
    public ServiceCBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new AppBindings();
    }
}
