package sorting;

import di.ServiceFactory;
import app.di.ServiceProvider;
import app.lazy.LazyFactory;
import app.lazy.LazyValue;

public final class LazyPair {
    /**
     * Each field wraps a different provider type, both constructed with 3.
     */
    public final LazyValue first = LazyFactory.create(new ServiceProvider(3));
    public final LazyValue second = LazyFactory.create(new ServiceFactory(3));
}
