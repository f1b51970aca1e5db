/*
 * Builds object pools that reuse instances and create new ones on demand. create wraps a
 * synchronized androidx pool holding at most size idle objects, together with a Factory and the
 * no-op EMPTY_RESETTER. acquire takes a pooled object or builds one, and release resets the object
 * and offers it back. Poolable objects carry a released flag that acquire clears and release sets.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object obj) {
            // Nothing to reset.
        }
    };

    @NonNull
    public static FactoryPool create(int size, @NonNull Factory factory) {
        return new FactoryPool(new Pools.SynchronizedPool(size), factory, EMPTY_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        PoolState.StateHolder getStateHolder();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.SynchronizedPool pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.SynchronizedPool pool, @NonNull Factory factory, @NonNull Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            Object objAcquire = this.pool.acquire();
            // An empty pool yields null, so the factory builds a new object; log level 2 is
            // Log.VERBOSE.
            if (objAcquire == null) {
                objAcquire = (T) this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + objAcquire.getClass());
                }
            }
            if (objAcquire instanceof Poolable) {
                ((Poolable) objAcquire).getStateHolder().released = false;
            }
            return (T) objAcquire;
        }

        @Override
        public final boolean release(@NonNull T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getStateHolder().released = true;
            }
            // The reset runs before the hand-back, even when the pool is already full and release
            // returns false, which leaves the object to be dropped.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }
}
