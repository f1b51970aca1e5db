package app.di3;

/**
 * Provider that calls its delegate once and caches the result using double-checked locking.
 * It uses a sentinel value to differentiate if the value has been initialized.
 */
@SuppressWarnings("unchecked")
public final class MemoizingProvider<T> implements ScopedProvider<T> {

  /**
   * An existing MemoizingProvider is returned as is, so wrapping twice does not nest.
   */
  public static <P extends ScopedProvider<T>, T> ScopedProvider<T> wrap(P delegatePar) {

    if (delegatePar instanceof MemoizingProvider) {
      return delegatePar;
    }

    MemoizingProvider<T> provider = new MemoizingProvider<>();
    provider.instance = UNINITIALIZED;
    provider.delegate = delegatePar;
    return provider;
  }

  public static final Object UNINITIALIZED = new Object();

  public volatile Object instance;

  public volatile ScopedProvider<T> delegate;


  @SuppressWarnings("ConstantConditions")
  @Override
  public final T get() {

    // Reads the volatile field once, so the initialized path needs no lock.
    Object tmpInstance = instance;
    if (tmpInstance == UNINITIALIZED) {
      synchronized(this) {
        tmpInstance = instance;
        if (tmpInstance == UNINITIALIZED) {
          // The lock is reentrant, so the delegate may call get again on this thread and set
          // instance before returning.
          tmpInstance = delegate.get();
          // Hey recursion! Let's see who is doing that...
          Object tmp = instance;
          if (tmp != UNINITIALIZED && tmp != tmpInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + tmp
                            + " & "
                            + tmpInstance
                            + ". This is likely due to a circular dependency.");
          }
          instance = tmpInstance;
          // Drops the delegate reference once the value is cached.
          delegate = null;
        }
      }
    }
    return (T) tmpInstance;
  }
}
