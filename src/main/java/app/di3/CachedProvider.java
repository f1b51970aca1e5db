package app.di3;

/**
 * Another variant of the memoizing provider, which does not use any synchronization
 *
 * @param <T> provider instance type
 */
@SuppressWarnings("unchecked")
public final class CachedProvider<T> implements ScopedProvider<T> {

  /**
   * An existing CachedProvider is returned as is, so wrapping twice does not nest.
   */
  public static <P extends ScopedProvider<T>, T> ScopedProvider<T> wrap(P delegatePar) {
    if (delegatePar instanceof CachedProvider) {
      return delegatePar;
    }
    CachedProvider<T> provider = new CachedProvider<>();
    provider.value = UNINITIALIZED;
    provider.delegate = delegatePar;
    return provider;
  }

  /**
   * value must be set to UNINITIALIZED before the first get; otherwise get returns null.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value;

  public volatile ScopedProvider<T> delegate;

  @Override
  public final T get() {

    Object reference = value;

    if (reference == UNINITIALIZED) {
      ScopedProvider<T> provider = delegate;
      // With no lock, a null delegate means another thread has stored the value.
      if (provider == null) {
        return (T) value;
      }
      reference = provider.get();
      value = reference;
      delegate = null;
    }

    return (T) reference;
  }
}
