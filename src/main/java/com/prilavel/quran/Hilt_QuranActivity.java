/*
 * Lets an MVVM activity take part in Hilt injection. The constructor registers a context-available
 * listener that calls inject. A component manager is created lazily on first use and is shared by
 * generatedComponent and the view-model path. onCreate prepares the saved-state holder and
 * onDestroy resets it.
 */
package com.prilavel.quran;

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

import di.ActivityComponent;

import component.GeneratedComponentOwner;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_QuranActivity<V extends BaseViewModel<?>> extends BaseMVVMActivity<V> implements GeneratedComponentOwner {
    /**
     * Volatile so that the double-checked locking in getComponentManager never sees a half-built
     * manager from another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_QuranActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, before any lifecycle callback, so the listener is in
        // place when the context first becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only an application that owns a generated component can supply a holder; otherwise the
        // field stays null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentOwner) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // The holder's field a is filled with the default creation extras only while the
            // holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    public GeneratedComponentOwner componentManager() {
        return getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, so view models obtained through
        // the default provider go through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes injection run only once even if the listener fires again. The cast
        // requires this instance to be a QuranActivity.
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) generatedComponent();
            QuranActivity activity = (QuranActivity) this;
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the component manager and the default creation extras are
        // requested only once the activity exists.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            // Reset to null on destroy; this is the counterpart of the assignment in
            // initSavedStateHandleHolder.
            holder.a = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read is the fast path, and the second check under
        // the lock stops two threads from each creating a manager.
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
