/*
 * Wires Hilt injection into PaymentActivity. The constructor registers a context-available
 * listener that calls inject(). inject() takes the activity component from a lazily built
 * ActivityComponentManager and runs its injectActivity once. The same manager serves
 * generatedComponent(). The default ViewModel factory is wrapped so view models can receive
 * injected dependencies.
 */
package com.prilavel.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.mvvm.BaseMVVMActivity;
import com.prilavel.base.mvvm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import j4.ActivityComponent;

abstract class Hilt_PaymentActivity<V extends BaseViewModel<?>> extends BaseMVVMActivity<V> implements ComponentManagerHolder {

    /**
     * Built on first use and published through a volatile field, so the double-checked locking in
     * getComponentManager hands every thread a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;   // flag to regulate when to inject in the android lifecycle.

    public Hilt_PaymentActivity() {
        super();
        _initHiltInternal();
    }

    public ComponentManagerHolder componentManager() {
        return getComponentManager();
    }

    /**
     * Guarded by the injected flag, so the component injects this activity at most once per
     * instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ActivityComponent generatedComponent = (ActivityComponent) generatedComponent();
            PaymentActivity paymentActivity = (PaymentActivity) this;
            generatedComponent.injectActivity();
        }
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

    private void _initHiltInternal() {
        // Registered from the constructor, so injection runs when the activity's context becomes
        // available during creation, with no call needed from subclass code.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() { // Generated component does .inject(), and used in inject()
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory with Hilt's activity factory, so ViewModelProvider(this) can
        // build view models that take injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
