/*
 * Sets up dependency injection for SupportActivity. The constructor registers a context-available
 * listener. When the activity's context becomes available, at the start of
 * ComponentActivity.onCreate, inject gets the generated component from the lazily built
 * ActivityComponentManager and calls injectSupportActivity with this instance. The manager is
 * built at most once, and injection runs at most once for each instance.
 */
package com.prilavel.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import cg.b_2;

import com.prilavel.base.BaseActivity;

import v4.SupportComponent;

abstract class Hilt_SupportActivity extends BaseActivity implements b_2 {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SupportActivity() {
        _initHiltInternal();
    }

    public b_2 componentManager() {
        return lazyComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_SupportActivity.this.inject();
            }
        });
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag stops repeated calls from injecting twice. The cast assumes the concrete class
        // is SupportActivity and otherwise throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            SupportComponent component = (SupportComponent) generatedComponent();
            SupportActivity activity = (SupportActivity) this;
            component.injectSupportActivity(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zf.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
