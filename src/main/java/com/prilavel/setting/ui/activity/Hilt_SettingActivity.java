/*
 * Wires the settings activity into Hilt dependency injection. The constructor registers a listener
 * that calls inject once the activity's context is available. The component manager is created
 * lazily, under a lock, the first time anything asks for the component. onCreate takes the
 * SavedStateHandleHolder from that manager, but only when the application itself is a
 * GeneratedComponentManager, and onDestroy clears it. The default ViewModel factory is wrapped so
 * ViewModels requested from this activity go through Hilt's activity factory.
 */
package com.prilavel.setting.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import settingscreen.SettingScreenInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SettingActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in getComponentManagerInternal sees a fully built
     * manager once another thread has published it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run its body once, even if the context-available callback fires again for the
     * same instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SettingActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The component cannot be built before a context exists, so injection is deferred to this
        // callback instead of running in the constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManagerInternal().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only a holder that is still invalid receives the activity's default creation extras;
            // a valid holder is left as it is.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManagerInternal();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // hilt.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManagerInternal().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels that Hilt's activity
        // factory does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // SettingActivity has no injected members
            SettingScreenInjector settingComponent = (SettingScreenInjector) generatedComponent();
            SettingActivity settingActivity = (SettingActivity) this;
        }
    }

    @Override // android.app.Activity
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // The holder is null when onCreate skipped it because the application is not a
            // component manager, so there is nothing to clear.
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManagerInternal() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
