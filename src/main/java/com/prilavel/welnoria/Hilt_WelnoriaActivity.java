/*
 * Gives WelnoriaActivity its Hilt setup: one lazily created ActivityComponentManager, a
 * Hilt-wrapped default ViewModel factory, and a SavedStateHandleHolder cleared in onDestroy. The
 * context-available listener calls inject, which casts the component to WelnoriaCallback and
 * passes this activity to bindActivity. onCreate fetches the holder after super.onCreate from the
 * same manager that inject used.
 */
package com.prilavel.welnoria;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import welnoria.WelnoriaCallback;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for WelnoriaActivity. Injection runs from a context-available listener, so bindActivity
 * happens once, early in creation, before subclass code after super.onCreate.
 */
public abstract class Hilt_WelnoriaActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager; it is
     * created inside the lock at most once.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps bindActivity from running more than once if inject is called again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_WelnoriaActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WelnoriaActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the application implements GeneratedComponentManager. Otherwise it stays null,
        // which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Only an invalid holder receives the activity's default creation extras.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Overridable factory, called once per activity instance by getComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Both casts are checked at run time. If the component is not a WelnoriaCallback or
            // this object is not a WelnoriaActivity, a ClassCastException is thrown while the
            // activity is being created.
            injected = true;
            ((WelnoriaCallback) generatedComponent()).bindActivity(((WelnoriaActivity) (this)));
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // By now inject has already bound the activity, so the holder comes from the same manager
        // instance.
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
