/*
 * Creates the application-wide component lazily through an ApplicationComponentManager and exposes
 * it to Hilt as the app's GeneratedComponentManager. onCreate runs hiltInternalInject first, which
 * makes the component exist and checks that the app is a MyApplication. Only then does
 * MultiDexApplication's onCreate run.
 */
package app.di2;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.prilavel.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import helper.AppHelper;
import module.ActivityModule;

public abstract class HiltBaseApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // Called once, by the manager, on the first generatedComponent().
                            return new ApplicationComponentImpl(new AppHelper(0),
                                    new ActivityModule((android.content.Context) HiltBaseApplication.this));
                        }
                    });
    /**
     * Guards hiltInternalInject so that later calls skip the casts. Nothing resets it.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerHolder();
    }

    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            // Nothing is injected into the application; only the component and application types are cast.
            AppComponent appComponent = (AppComponent) generatedComponent();
            MyApplication myApplication = (MyApplication) this;
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    public final ApplicationComponentManager componentManagerHolder() {
        return componentManager;
    }
}
