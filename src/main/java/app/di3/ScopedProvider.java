package app.di3;

import javax.inject.Provider;

/**
 * @param <T> The result type of the provider
 */
public interface ScopedProvider<T> extends Provider<T> {
}
