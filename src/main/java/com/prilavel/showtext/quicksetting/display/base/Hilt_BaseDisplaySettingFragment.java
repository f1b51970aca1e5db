/*
 * Connects a fragment to a Hilt component for the display settings screens. A
 * FragmentComponentManager is created on first use and shared by generatedComponent and
 * componentManager, and the host context is wrapped once so that getContext and the layout
 * inflater go through the component. Both onAttach overloads prepare the wrapper before calling
 * inject, which only acts once.
 */
package com.prilavel.showtext.quicksetting.display.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.prilavel.base.mvvm.BaseMVVMFragment;
import com.prilavel.base.mvvm.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ff.a_2;

import lf.b_2;

import displayinjection.BaseDisplaySettingComponent;

public abstract class Hilt_BaseDisplaySettingFragment<V extends BaseViewModel> extends BaseMVVMFragment<V> implements b_2 {
  private ContextWrapper componentContext;

  /**
   * volatile so a thread that reads this field without taking the lock sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set from a_2.a on the first wrap; when true, getContext keeps returning the wrapper even after
   * super.getContext() becomes null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public b_2 componentManager() {
    return lazyComponentManager();
  }

  // Creates the component manager once, guarded by double-checked locking
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns null while detached unless the flag above is set; otherwise it returns the single
   * wrapper, creating it on first use.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // The wrapper is made only once, so a later attach keeps the first context; onAttach(Activity)
    // compares it with the new activity for this reason.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed to if_.a_2.b and whatever that returns is used.
    return if_.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component wrapper, so views inflated by this fragment get
    // that context instead of the plain host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super runs first so super.getContext() is non-null when the wrapper is built, and inject
    // runs after the wrapper exists.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition passes when no wrapper exists yet or the wrapper's activity is the one now
    // attaching.
    bb.b_2.a(
      componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // Both onAttach overloads call inject; the flag makes only the first call act.
    if (!injected) {
      injected = true;
      // The component has nothing to inject here; only the types are checked
      BaseDisplaySettingComponent component = (BaseDisplaySettingComponent) this.generatedComponent();
      BaseDisplaySettingFragment fragment = (BaseDisplaySettingFragment) this;
    }
  }
}
