/*
 * Ties a fragment to a Hilt component. It lazily builds one FragmentComponentManager per instance
 * and wraps the host context with this fragment, so getContext() and the layout inflater hand out
 * that wrapper. It runs inject() once after attach. Both onAttach overloads build the wrapped
 * context before injecting, and ViewModel creation is routed through Hilt's fragment factory.
 */
package com.prilavel.support.ui.fragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment
    extends Fragment
    implements GeneratedComponentManager {

  public InjectableFragment() {
    super();
  }

  public InjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  /**
   * Volatile, and checked twice in componentManager(), so a thread skipping the lock still sees
   * the fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Runs its body only once per instance, and the wrapper and the fix flag are set together. Later
   * calls keep the wrapper from the first attach.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the first caller builds the manager under the lock, and every later
   * call returns that same instance without locking.
   */
  public final FragmentComponentManager componentManager() {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, super.getContext() is null and this returns null. With the
    // fix disabled, it falls through and returns the wrapper cached from an earlier attach
    // instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A first attach passes because the wrapper is still null. A repeat attach must resolve to the
    // same Activity, otherwise checkState throws with this message.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that carries this fragment's component, not just the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The injected flag keeps this idempotent across the two onAttach overloads and repeated
   * attaches.
   */
  public void inject() {
    if (!injected) {
      // Set first to prevent a double call to inject().
      injected = true;
      // Both casts throw ClassCastException unless the component implements
      // SupportFragmentComponent and this instance is a MainSupportFragment.
      SupportFragmentComponent fragmentComponent = ((SupportFragmentComponent) generatedComponent());
      MainSupportFragment supportFragment = (MainSupportFragment) this;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the fragment's usual default factory to DefaultViewModelFactories, whose result
    // becomes this fragment's default ViewModel factory.
    ViewModelProvider.Factory superDefaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, superDefaultFactory);
  }
}
