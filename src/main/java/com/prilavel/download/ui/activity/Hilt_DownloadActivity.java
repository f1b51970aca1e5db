/*
 * Base class of DownloadActivity that wires in dependency injection. Its constructor registers a
 * listener, and once a context exists that listener injects the activity a single time through the
 * ActivityInjector component. The component manager is built lazily and shared. onCreate sets up
 * the saved-state handle holder and onDestroy clears it. View models are created through a factory
 * that wraps the default one.
 */
package com.prilavel.download.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import activityinject.ActivityInjector;

public abstract class Hilt_DownloadActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile makes the double-checked creation below publish a fully built manager to other
   * threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection if the context listener fires again.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The holder stays null when the application is not a GeneratedComponentManager, so the clear
    // is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Lazily created, double-checked under componentManagerLock
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  public Hilt_DownloadActivity() {
    super();
    _initHiltInternal();
  }
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ActivityInjector downloadActivityInjector = ((ActivityInjector) generatedComponent());
    // The cast requires that the only subclass is DownloadActivity.
    DownloadActivity downloadActivity = (DownloadActivity) this;
    downloadActivityInjector.injectDownloadActivity(downloadActivity);
  }
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Extras are given only to a holder that is invalid, so a holder that is still valid keeps
      // its state.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models get the activity's injected factory, with the default factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
