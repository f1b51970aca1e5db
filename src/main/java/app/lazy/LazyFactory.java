package app.lazy;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Makes LazyValues: the provider runs once, on the first read, guarded by a lock.
 */
public final class LazyFactory {

    private LazyFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyValue<T> create(Function0<?> provider) {
        final kotlin.Lazy<T> lazy = LazyKt.lazy((Function0<? extends T>) provider);
        return new LazyValue<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
