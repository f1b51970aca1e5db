/*
 * Hilt base class for SupportActivity. A context-available listener added in the constructor runs
 * inject once. A lazily built ActivityComponentManager supplies both the generated component and
 * the saved-state holder. onCreate attaches that holder only when the application is a
 * GeneratedComponentManager, and onDestroy clears it.
 */
package com.prilavel.support.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import support.SupportComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SupportActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Read outside the lock on the fast path; volatile makes the fully built manager visible to
    * other threads.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Set on the first inject call so later calls do nothing.
    */
   private boolean injected = false;

   public Hilt_SupportActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      // The listener fires during super.onCreate, so the component exists before
      // initSavedStateHandleHolder asks the same manager for the holder.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_SupportActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      // When the application is not a component manager, no holder is kept and onDestroy skips
      // clearing.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.savedStateHandleHolder = this.activityComponentManager().getSavedStateHandleHolder();
         if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public GeneratedComponentManager componentManager() {
      return this.activityComponentManager();
   }

   public ActivityComponentManager createComponentManager() {
      // Called only from activityComponentManager, at most once per instance.
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.activityComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt wraps the default factory so ViewModels can receive injected dependencies.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // The component has nothing to inject here; the casts only check the types.
         SupportComponent component = (SupportComponent) this.generatedComponent();
         SupportActivity activity = (SupportActivity) this;
      }

   }

   @Override
   @CallSuper
   public void onCreate(Bundle bundle) {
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
      // The second null check under the lock prevents a second manager when two threads race past
      // the first.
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
