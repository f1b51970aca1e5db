/*
 * Wires Hilt injection into HomeActivity. The constructor registers a context-available listener,
 * and that listener calls inject once a context exists. inject asks the lazily built
 * ActivityComponentManager for its component and passes the activity to
 * HomeActivityComponent.inject. The manager is built at most once per activity, under a lock.
 * onCreate fetches the manager's SavedStateHandleHolder and onDestroy clears it. The default
 * ViewModel factory is wrapped by Hilt's activity factory so injected ViewModels can be created.
 */
package com.prilavel.home.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class of {@link HomeActivity} that injects the activity once a context is available.
 */
public abstract class Hilt_HomeActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile, so the double-checked creation in requireComponentManager hands other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject idempotent, so the component injects this activity at most once even if inject
     * is called again.
     */
    private boolean injected = false;

    public Hilt_HomeActivity() {
        _initHiltInternal();
    }

    /**
     * Registers a listener that injects the activity when its context becomes available.
     */
    private void _initHiltInternal() {
        // The component needs a context, so injection waits for this callback; in androidx it
        // fires during the superclass onCreate, before this class's onCreate body reads the
        // component manager.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_HomeActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the application is not a Hilt component manager, the holder is never assigned and
        // stays null, which onDestroy checks before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = requireComponentManager()
                    .getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras so ViewModels can
            // be built with a SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the ActivityComponentManager instance.
     */
    public GeneratedComponentManager componentManager() {
        return requireComponentManager();
    }

    /**
     * Creates an ActivityComponentManager instance.
     */
    public ActivityComponentManager createComponentManager() {
        // Called only from requireComponentManager, at most once per activity.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return requireComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-annotated ViewModels are created through Hilt; others fall back to the superclass
        // factory passed in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects the activity; only the first call has an effect.
     */
    public void inject() {
        if (!injected) {
            // Set before injecting, so a nested call made during injection does nothing.
            injected = true;
            ((HomeActivityComponent) generatedComponent())
                    .inject((HomeActivity) this);
        }
    }

    /**
     * Returns the ActivityComponentManager instance, creating it lazily under a lock.
     */
    public final ActivityComponentManager requireComponentManager() {
        // The unlocked read skips synchronization once the manager exists; the second check inside
        // the lock stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @Override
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
