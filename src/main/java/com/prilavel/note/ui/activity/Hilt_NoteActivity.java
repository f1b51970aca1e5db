/*
 * Base activity that connects NoteActivity to Hilt's activity component. The constructor registers
 * a context-available listener, and that listener runs a one-time inject(), which lazily builds
 * the component manager and fetches the component. After onCreate, if the Application is itself a
 * component manager, the saved-state holder gets the activity's view-model creation extras;
 * onDestroy clears that holder. View models are created through Hilt's activity factory, which is
 * layered over the default one.
 */
package com.prilavel.note.ui.activity;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.di2.ActivityComponentImpl;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NoteActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in getComponentManagerInstance sees a fully built manager when
     * another thread created it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before the component is fetched, so later context-available callbacks skip the lookup.
     */
    private boolean injected = false;

    public Hilt_NoteActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so the component is looked up as soon as the activity's
        // context is available and not from subclass code.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        Application application = getApplication();
        // When the Application is not a component manager, the holder stays null and onDestroy
        // skips clearing it.
        boolean applicationImplementsGenerated =
                application instanceof GeneratedComponentManager;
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
            injected = true;
            // The cast throws ClassCastException if the component is not an ActivityComponentImpl.
            ActivityComponentImpl component = (ActivityComponentImpl) generatedComponent();
            // NoteActivity has no members to inject; the component is only required to exist
            Objects.requireNonNull(component);
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the default creation extras are read once the activity has
        // been created.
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
