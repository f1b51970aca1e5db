/*
 * Wires Hilt into the splash activity. Injection runs once the context becomes available, the
 * component manager is created lazily and shared, and a saved-state holder is set up in onCreate
 * and cleared in onDestroy. The splash activity extends this class rather than BaseMVVMActivity
 * directly.
 */
package com.prilavel.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.mvvm.BaseMVVMActivity;
import com.prilavel.base.mvvm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import hiltcomponent.GeneratedComponentOwner;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import injection.SplashActivityInjector;

public abstract class Hilt_SplashActivity<V extends BaseViewModel<?>> extends BaseMVVMActivity<V> implements GeneratedComponentOwner {
    /**
     * Volatile so the double-checked creation in componentManagerInternal hands other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SplashActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Runs only when the application itself owns a generated component; otherwise the holder stays
     * null and onDestroy skips it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentOwner) {
            savedStateHandleHolder = componentManagerInternal().b();

            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    public GeneratedComponentOwner componentManager() {
        return componentManagerInternal();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models come from Hilt's activity factory, with the
        // superclass factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag limits injection to a single run; the casts throw if the component or this
     * activity has a different type.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            SplashActivityInjector injector = (SplashActivityInjector) generatedComponent();
            SplashActivity activity = (SplashActivity) this;
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    /**
     * Creates the manager at most once; the second null check under the lock stops two threads
     * from each creating one.
     */
    public final ActivityComponentManager componentManagerInternal() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
