/*
 * Base class for TranslateActivity that wires in Hilt dependency injection. It creates one
 * ActivityComponentManager lazily under double-checked locking and uses it to inject
 * TranslateActivity once, when a context becomes available. It wraps the default ViewModel factory
 * through ze.a_2.a. It fills savedStateHandleHolder in onCreate and clears its a field in
 * onDestroy.
 */
package com.prilavel.showtext.text.tarjome.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

abstract class Hilt_TranslateActivity extends BaseActivity implements cf.b_2 {
    /**
     * Declared volatile so the double-checked creation in getComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock =
            new Object();
    /**
     * Makes inject idempotent, so members are injected only once even if it is called again.
     */
    private boolean injected = false;

    public Hilt_TranslateActivity() {
        // Registering in the constructor means injection runs as soon as the activity has a
        // context.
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
        // The holder is only set up when the Application also implements cf.b_2; otherwise it
        // stays null.
        if (getApplication() instanceof cf.b_2) {
            savedStateHandleHolder = getComponentManager().b();
            // When the holder's a() check returns true, its a field receives this activity's
            // default ViewModel creation extras.
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The unlocked check skips synchronization once the manager exists, and the second check
        // inside the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public cf.b_2 componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return ze.a_2.a(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before the injection call, so a re-entrant call cannot inject twice.
            injected = true;
            ((f_2) generatedComponent()).g((TranslateActivity) this);
        }
    }

    @Override
    @CallSuper
    public void onCreate(
            @Nullable
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the Application is not a cf.b_2; clearing a
        // releases the creation extras stored in onCreate.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }


}
