package app.di2;

import app.billing.MarketSetupCallback;
import factories.DefaultRetainedLifecycle;
import app.di3.CachedProvider;
import app.di3.ScopedProvider;
import retained.RetainedLifecycle;

public final class SingletonComponentImpl extends RetainedComponentBase {
    public final ApplicationComponentImpl singletonImpl;
    public final SingletonComponentImpl self = this;
    public final ScopedProvider<RetainedLifecycle> lifecycleProvider;

    public SingletonComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
        this.singletonImpl = applicationComponentImpl;
        // ActivityRetainedProvider alone builds a new DefaultRetainedLifecycle per get(). It is
        // reached only through the CachedProvider wrapper.
        this.lifecycleProvider = CachedProvider.wrap(new ActivityRetainedProvider<>());
    }

    @Override
    public final RetainedLifecycle activityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    /**
     * A new callback on every call, given both the app component and this one.
     */
    @Override
    public final MarketSetupCallback marketSetupCallback() {
        return new MarketSetupCallback(singletonImpl, self);
    }

    public static final class ActivityRetainedProvider<T> implements ScopedProvider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Unchecked cast. T must be a supertype of DefaultRetainedLifecycle, such as
            // RetainedLifecycle.
            return (T) new DefaultRetainedLifecycle();
        }
    }

}
