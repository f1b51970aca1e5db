/*
 * Hilt base activity for NewTicketActivity. The constructor registers a listener that injects
 * dependencies once, when the context becomes available. The component manager is created lazily
 * with double-checked locking and is shared by injection, generatedComponent and the saved-state
 * holder. onCreate sets up a SavedStateHandleHolder when the application is a Hilt component
 * owner, and onDestroy clears it. View models are built through Hilt's activity factory, which
 * wraps the default one.
 */
package com.prilavel.ticket.ui.sendticket;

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

import ticketscreen.NewTicketActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NewTicketActivity extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that a repeated call does nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_NewTicketActivity() {
        // Registered in the constructor so that the listener is already in place before the
        // context becomes available.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_NewTicketActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is created only when the application implements GeneratedComponentManager. Otherwise it stays null
        // and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createComponentActivity = ensureComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = createComponentActivity;
            // When the holder reports itself invalid, it is given this activity's default
            // view-model creation extras.
            if (createComponentActivity.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return ensureComponentManager();
    }

    /**
     * Public and not final, so a subclass can supply a different manager; ensureComponentManager
     * calls this at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, so view models can receive
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a nested or repeated call returns early.
        this.injected = true;
        ((NewTicketActivityInjector) generatedComponent()).injectNewTicketActivity((NewTicketActivity) this);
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
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager ensureComponentManager() {
        // Double-checked locking: the volatile field is read without the lock, then checked again
        // under it, so concurrent callers create only one manager.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
