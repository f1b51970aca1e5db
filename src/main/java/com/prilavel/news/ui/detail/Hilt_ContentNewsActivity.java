/*
 * Base activity that connects ContentNewsActivity to Hilt dependency injection. The constructor
 * registers a context-available listener, so inject() runs when the activity's context becomes
 * available and casts the activity component to ContentNewsComponent to fill the subclass's
 * fields. lazyComponentManager builds the ActivityComponentManager at most once, using
 * double-checked locking on a volatile field. onCreate fetches the saved-state holder and
 * onDestroy clears it, and getDefaultViewModelProviderFactory wraps the default factory with
 * Hilt's.
 */
package com.prilavel.news.ui.detail;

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

public abstract class Hilt_ContentNewsActivity extends BaseActivity implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private SavedStateHandleHolder savedStateHandleHolder;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject() so the fields are set at most once, even if the listener and a direct call
    * both run.
    */
   private boolean injected = false;

   public Hilt_ContentNewsActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_ContentNewsActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      // The holder is fetched only when the Application takes part in Hilt; otherwise
      // savedStateHandleHolder stays null, which onDestroy checks for.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.lazyComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // When the holder reports invalid, it is given this activity's default view-model
         // creation extras.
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
         // The flag is set before injecting, so a re-entrant call during injection returns at
         // once.
         this.injected = true;
         ((ContentNewsComponent)this.generatedComponent()).injectContentNews((ContentNewsActivity)this);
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
      // The volatile read skips the lock once a manager exists; the second check inside the lock
      // stops two threads from each creating one.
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
