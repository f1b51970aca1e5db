/*
 * Base activity that injects SelectSureActivity through Hilt from a listener that fires when the
 * activity's context becomes available. The component manager is created lazily under a lock and
 * shared by injection, the view-model factory and the saved-state holder. onCreate sets up the
 * SavedStateHandleHolder after super.onCreate, and onDestroy clears it if it was set.
 */
package com.prilavel.download.ui.selectSure.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_SelectSureActivity extends BaseActivity implements GeneratedComponentManager {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SelectSureActivity() {
        // Registering from the constructor puts the listener in place before the activity's
        // context first becomes available.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });

    }

    private void initSavedStateHandleHolder() {
        // Runs only when the Application implements GeneratedComponentManager. Otherwise savedStateHandleHolder stays
        // null, which onDestroy checks for.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            savedStateHandleHolder = obtainComponentManager().getSavedStateHandleHolder();
            // Only a holder that reports itself invalid is given the activity's default view-model
            // creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets DefaultViewModelFactories wrap the default factory for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag stops a second injection if the context listener fires again.
        if (!injected) {
            injected = true;
            ((SelectSureActivityInjector) generatedComponent()).injectActivity((SelectSureActivity) this);
        }
    }


    public final ActivityComponentManager obtainComponentManager() {
        // Double-checked locking on the volatile field gives a single manager even when the first
        // calls are concurrent.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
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
            savedStateHandleHolder.clear();
        }
    }
}
