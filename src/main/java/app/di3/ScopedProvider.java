package app.di3;

import inject.InstanceProvider;

/**
 * @param <T> The result type of the provider
 */
public interface ScopedProvider<T> extends InstanceProvider<T> {
}
