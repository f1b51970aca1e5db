/*
 * Sets up dependency injection and ViewModel support for CommentActivity. The constructor
 * registers a context-available listener that calls inject(), which does its work at most once.
 * The ActivityComponentManager is created lazily under a lock and serves the component and the
 * SavedStateHandleHolder. onCreate prepares that holder only when the application is a
 * GeneratedComponentOwner, onDestroy clears it, and the default ViewModel factory is wrapped with
 * the activity's factories.
 */
package com.prilavel.showtext.text.tafsir;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import component.GeneratedComponentOwner;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_CommentActivity extends BaseActivity implements GeneratedComponentOwner {

    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so the double-checked locking in componentManager() never exposes a half-built
     * manager to another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_CommentActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires once a context is attached, which happens before subclass onCreate
        // code runs, so injection is done early.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Guards inject() so a repeated context-available event does not inject twice.
     */
    private boolean injected = false;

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

    private void initSavedStateHandleHolder() {
        // Without an application-level component the holder stays null, which is why onDestroy
        // checks for null.
        if (!(getApplication() instanceof GeneratedComponentOwner)) {
            return;
        }
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder gets the activity's default creation extras so saved state handles can
        // be built for ViewModels.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, keeping it available to the
        // wrapper.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // CommentActivity has no injected members
            CommentActivityComponent component = (CommentActivityComponent) generatedComponent();
            CommentActivity activity = (CommentActivity) this;
        }
    }

}
