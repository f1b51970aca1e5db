/*
 * Base activity that hooks ShowNewsActivity into Hilt injection. The constructor registers a
 * listener that calls inject() once the context is available; inject casts the lazily built
 * activity component to ShowNewsComponent and fills the subclass fields, at most once thanks to
 * the injected flag. The component manager is created on first use under a lock, the saved-state
 * holder is taken in onCreate and cleared in onDestroy, and view models get Hilt's wrapped default
 * factory.
 */
package com.prilavel.news.ui.list;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ShowNewsActivity extends BaseActivity implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private SavedStateHandleHolder savedStateHandleHolder;
   private final Object componentManagerLock = new Object();
   /**
    * Set before injectShowNews is called, so repeated or re-entrant inject() calls do nothing.
    */
   private boolean injected = false;

   public Hilt_ShowNewsActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_ShowNewsActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      // Skipped when the Application is not part of Hilt, leaving savedStateHandleHolder null;
      // onDestroy tolerates that.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.lazyComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder receives the activity's default view-model creation extras.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public GeneratedComponentManager componentManager() {
      return this.lazyComponentManager();
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ShowNewsComponent)this.generatedComponent()).injectShowNews((ShowNewsActivity)this);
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
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   public final ActivityComponentManager lazyComponentManager() {
      // Double-checked locking: only the first caller takes the lock and creates the manager;
      // later reads see the volatile field already set.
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
