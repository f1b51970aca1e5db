/*
 * Supplies dependency injection for the directory selection activity. The constructor registers a
 * context-available listener that calls inject(), which asks a lazily created
 * ActivityComponentManager for its component and injects the activity once. onCreate then attaches
 * a SavedStateHandleHolder, which onDestroy clears. View models are created through a factory that
 * wraps the superclass factory.
 */
package com.prilavel.selectdirectory.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SelectDirectoryActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile and paired with componentManagerLock so the double-checked creation in
     * getComponentManager publishes a fully built manager to every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a later inject() call from the listener or elsewhere does nothing.
     */
    private boolean injected = false;
    /**
     * Stays null when the application does not implement GeneratedComponentManager, which is why
     * onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SelectDirectoryActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injects the dependencies as soon as a context becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Called only once, from getComponentManager under the lock; every component lookup uses the
     * manager returned here.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Wraps the superclass factory so view models can be created from the activity component, with
     * the default factory as the fallback.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Casting requires this instance to be a SelectDirectoryActivity and the component to
     * implement SelectDirectoryComponent.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SelectDirectoryComponent) generatedComponent()).injectActivity((SelectDirectoryActivity) this);
        }
    }

    /**
     * super.onCreate runs first, then the saved-state holder is set up.
     */
    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    /**
     * Runs only when the application implements GeneratedComponentManager; an invalid holder is
     * given the default view-model creation extras.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();

            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized null check avoids taking the lock once the
     * manager exists.
     */
    public final ActivityComponentManager getComponentManager() {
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
