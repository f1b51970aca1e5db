package app.di3;

import app.di2.ActivityComponentImpl;

/**
 * Another variant of the memoizing provider, which does not use any synchronization
 *
 * @param <T> provider instance type
 */
@SuppressWarnings("unchecked")
public final class CachedProvider<T> implements ScopedProvider<T> {

  /**
   * value must be set to UNINITIALIZED before the first get; otherwise get returns null.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value;

  public volatile ActivityComponentImpl.ActivityProvider delegate;

  @Override
  public final T get() {

    Object reference = value;

    if (reference == UNINITIALIZED) {
      ActivityComponentImpl.ActivityProvider provider = delegate;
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
