package app.di2;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.prilavel.MyApplication;

import component.ComponentHolder;

public abstract class HiltBaseApplication extends MultiDexApplication implements ComponentHolder {

    private final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(
                    new Object() {
                    });
    /**
     * Set once by hiltInternalInject and never reset.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    public ComponentHolder componentManager() {
        return componentManagerHolder();
    }

    public void hiltInternalInject() {
        // The flag is set before the casts. If a cast throws, the flag stays set and later calls
        // skip the work.
        if (!injected) {
            injected = true;
            // Nothing is injected into the application; only the component and application types are cast.
            AppComponent appComponent = (AppComponent) generatedComponent();
            MyApplication myApplication = (MyApplication) this;
        }
    }

    /**
     * Subclasses overriding onCreate must call super, or hiltInternalInject never runs.
     */
    @CallSuper
    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so the component is fetched before the superclass startup
        // work.
        hiltInternalInject();
        super.onCreate();
    }

    public final dagger.hilt.android.internal.managers.d_2 componentManagerHolder() {
        return componentManager;
    }
}
