/*
 * Prepares dependency injection for SplashActivity. The constructor registers a listener that
 * calls inject once a context is available. inject then gets the generated component from the
 * lazily created component manager and passes the activity to it. The superclass's view model
 * factory is wrapped through Hilt's DefaultViewModelFactories, and DefaultFactoryProvider later
 * reads that wrapped factory.
 */
package com.prilavel.activity.hablolmatin.luncher;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import com.prilavel.base.mvvm.BaseMVVMActivity;
import com.prilavel.base.mvvm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import di.SplashComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that sets up Hilt injection for {@link SplashActivity}.
 */
public abstract class Hilt_SplashActivity<V extends BaseViewModel<?>> extends BaseMVVMActivity<V> implements ComponentHolder {

    public Hilt_SplashActivity() {
        initHiltInternal();
    }

    private void initHiltInternal() {
        // ComponentActivity calls context-available listeners during onCreate, so injection runs
        // there and not in the constructor, where no context exists yet.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Returns the component manager for this.
     */
    public ComponentHolder componentManager() {
        return componentManagerInstance();
    }

    /**
     * Creates a new component manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    private final Object componentManagerLock = new Object();

    private volatile ActivityComponentManager componentManager;

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    public final ActivityComponentManager componentManagerInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a finished
        // manager. The second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects members once, through the generated component.
     */
    public void inject() {
        // The injected flag turns repeat calls into no-ops, so members are injected at most once
        // per instance.
        if (injected) {
            return;
        }
        injected = true;
        // Both casts require that the generated component is a SplashComponent and that this
        // instance is a SplashActivity; otherwise they throw ClassCastException.
        SplashComponent component = (SplashComponent) generatedComponent();
        SplashActivity activity = (SplashActivity) this;
        component.injectSplashActivity(activity);
    }

    private boolean injected = false;
}
