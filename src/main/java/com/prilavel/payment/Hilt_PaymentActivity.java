/*
 * Base activity that connects PaymentActivity to Hilt's activity component. The constructor
 * registers a context-available listener that runs a one-time inject(), which lazily builds the
 * component manager and injects through PaymentActivity_GeneratedInjector. After onCreate, if the
 * Application is a component manager, the saved-state holder gets the activity's view-model
 * creation extras, and onDestroy clears it. View models come from Hilt's activity factory layered
 * over the default one.
 */
package com.prilavel.payment;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PaymentActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in getComponentManagerInstance sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before injecting, so repeated context-available callbacks inject only once.
     */
    private boolean injected = false;

    public Hilt_PaymentActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so injection happens as soon as the context is available.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PaymentActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        Application application = getApplication();
        boolean applicationImplementsGenerated =
                application instanceof GeneratedComponentManager;
        // When the Application is not a component manager, the holder stays null and onDestroy
        // skips clearing it.
        if (applicationImplementsGenerated) {
            ActivityComponentManager cm = getComponentManagerInstance();
            savedStateHandleHolder = cm.getSavedStateHandleHolder();
            // Hand the creation extras to the holder while it has none
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerInstance().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManagerInstance();
    }

    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    public final ActivityComponentManager getComponentManagerInstance() {
        if (componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The component must implement PaymentActivity_GeneratedInjector and this instance
            // must be a PaymentActivity; otherwise a cast throws ClassCastException.
            injected = true;
            ((PaymentActivity_GeneratedInjector) generatedComponent()).injectPaymentActivity(
                    (PaymentActivity) this);
        }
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
       // Null when the Application is not a component manager.
       if (savedStateHandleHolder != null) {
           savedStateHandleHolder.clear();
       }
   }

}
