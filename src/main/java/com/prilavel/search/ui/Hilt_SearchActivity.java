/*
 * Base activity that injects SearchActivity through the SearchComponent held by a lazily created
 * ActivityComponentManager. The constructor registers a context-available listener, so injection
 * happens once, when the activity first gets its context. onCreate then fetches the manager's
 * SavedStateHandleHolder, but only when the application is itself a component manager. onDestroy
 * clears that holder.
 */
package com.prilavel.search.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import searchscreen.SearchComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SearchActivity extends BaseActivity implements GeneratedComponentManager {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_SearchActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so the listener is in place before the framework makes the
        // context available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return ensureComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag is set before injecting, so any later call returns without injecting again.
        if (!injected) {
            injected = true;
            ((SearchComponent) generatedComponent()).injectSearchActivity((SearchActivity) this);
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Skipped when the application does not implement GeneratedComponentManager. The holder then
     * stays null, which onDestroy checks for.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = ensureComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid, so a valid holder
            // keeps what it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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

    /**
     * Double-checked locking over the volatile field: a first unlocked read, then a recheck under
     * the lock, so only one manager is ever created.
     */
    public final ActivityComponentManager ensureComponentManager() {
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
