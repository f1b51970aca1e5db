/*
 * Holds two LazyValue fields, one for a ContentResourceDao and one for AppPreferences, each made
 * by LazyFactory.create from a provider built with 3.
 */
package sorting;

import di.ServiceFactory;
import app.di.ServiceProvider;
import app.lazy.LazyFactory;
import app.lazy.LazyValue;
import app.content.dao.ContentResourceDao;
import com.prilavel.setting.pref.AppPreferences;

public final class LazyPair {
    public final LazyValue<ContentResourceDao> first = LazyFactory.create(new ServiceProvider(3));
    public final LazyValue<AppPreferences> second = LazyFactory.create(new ServiceFactory(3));
}
