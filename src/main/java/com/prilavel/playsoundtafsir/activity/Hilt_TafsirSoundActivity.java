/*
 * Hooks TafsirSoundActivity into Hilt dependency injection. The constructor registers a listener
 * so that inject runs once, when a context first becomes available. The component manager behind
 * generatedComponent is created lazily and shared. onCreate fetches the SavedStateHandleHolder
 * after the base class has run, and onDestroy clears it. The default view-model factory is wrapped
 * so that Hilt can supply view models.
 */
package com.prilavel.playsoundtafsir.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import sound.SoundActivityComponent;

public abstract class Hilt_TafsirSoundActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in activityComponentManager sees a manager that is
     * fully built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that a second context-available callback does not inject twice.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TafsirSoundActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                Hilt_TafsirSoundActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // If the application is not a component manager, the holder stays null, and onDestroy
        // checks for that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.activityComponentManager().getSavedStateHandleHolder();
            // Extras are only set on a holder that reports itself invalid, so they are not reset
            // on a holder that is already valid.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return this.activityComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is used first, and the one from the base class is passed in as
        // its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            SoundActivityComponent component = (SoundActivityComponent) this.generatedComponent();
            TafsirSoundActivity activity = (TafsirSoundActivity) this;
            component.getClass();
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Double-checked locking: the first test skips the lock once the manager exists, and the
     * second stops two threads from each creating one.
     */
    public final ActivityComponentManager activityComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

}
