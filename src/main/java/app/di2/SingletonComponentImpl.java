/*
 * Acts as the retained-scope component that sits between the application component and each
 * activity component. It hands out its lifecycle through a wrapped provider. Each
 * activityComponentBuilder call returns a new MarketSetupCallback built from the application
 * component and this object.
 */
package app.di2;

import app.billing.MarketSetupCallback;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import app.di3.CachedProvider;
import app.di3.ScopedProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;

public final class SingletonComponentImpl extends RetainedComponentBase {
    public final ApplicationComponentImpl singletonImpl;
    public final SingletonComponentImpl self = this;
    public final ScopedProvider<ActivityRetainedLifecycle> lifecycleProvider;

    public SingletonComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
        this.singletonImpl = applicationComponentImpl;
        // ActivityRetainedProvider alone builds a new RetainedLifecycleImpl per get(). It is
        // reached only through the CachedProvider wrapper.
        this.lifecycleProvider = CachedProvider.wrap(new ActivityRetainedProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    @Override
    public final MarketSetupCallback activityComponentBuilder() {
        // self refers to this same object, so the builder receives this retained component as its
        // parent.
        return new MarketSetupCallback(singletonImpl, self);
    }

    public static final class ActivityRetainedProvider<T> implements ScopedProvider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Unchecked cast. T must be a supertype of RetainedLifecycleImpl, such as
            // ActivityRetainedLifecycle.
            return (T) new RetainedLifecycleImpl();
        }
    }

}
