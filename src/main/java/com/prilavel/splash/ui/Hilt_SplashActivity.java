/*
 * Hilt base class for SplashActivity. The constructor registers a listener that calls inject once
 * the context is available. The component manager is created lazily and shared by
 * generatedComponent and the saved-state holder. onCreate attaches that holder when the
 * application is itself a component manager, and onDestroy clears it.
 */
package com.prilavel.splash.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ui.dispatch.SplashComponent;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SplashActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so the lock-free first check in activityComponentManager sees a fully built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Makes inject run at most once per instance, even if the context listener fires again.
    */
   private boolean injected = false;

   public Hilt_SplashActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      // Registered in the constructor so injection happens inside super.onCreate, before this
      // class's onCreate continues.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_SplashActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      // Outside a component-manager application the holder stays null, which is why onDestroy
      // checks for null.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.savedStateHandleHolder = this.activityComponentManager().getSavedStateHandleHolder();
         // An invalid holder is given the default ViewModel creation extras.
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
      // Wraps the default factory so Hilt-supplied ViewModels can be created for this activity.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // The component has nothing to inject here; the casts only check the types.
         SplashComponent component = (SplashComponent) this.generatedComponent();
         SplashActivity activity = (SplashActivity) this;
      }

   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      this.initSavedStateHandleHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.clear();
      }

   }

   public final ActivityComponentManager activityComponentManager() {
      // Double-checked: the outer test avoids locking once the manager is set, and the inner one
      // stops two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
