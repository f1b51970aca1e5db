/*
 * Hilt base for UpdateMessageBottomSheet that ties dependency injection to the fragment lifecycle.
 * On attach it wraps the host context in a Hilt context wrapper. It then asks a lazily built
 * FragmentComponentManager for the component, which injects the sheet's members once. getContext
 * and the layout inflater both hand out wrapped contexts, and the default ViewModel factory is
 * routed through Hilt's fragment factory.
 */
package com.prilavel.update.ui.bottomsheet;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;


import com.prilavel.base.BaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UpdateMessageBottomSheet extends BaseBottomSheetFragment implements GeneratedComponentManager {
    /**
     * Built on first attach from the host context and reused afterwards; getContext returns this
     * instead of the raw context.
     */
    private ContextWrapper componentContext;
    /**
     * Read once together with the wrapper. When true, getContext keeps returning the wrapper even
     * after the base context has become null.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the double-checked lock in fragmentComponentManager publishes a fully built
     * manager to every thread.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper, which is why onAttach(Activity) separately checks
     * that a later attach uses the same activity.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The cast means UpdateMessageBottomSheet must be the class extending this base.
     */
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BottomSheetComponent) generatedComponent()).injectFragment((UpdateMessageBottomSheet) this);
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Once the base context is null, this returns null like a plain fragment unless the fix is
        // disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt wrapper so views inflated by this fragment can be
        // injected too.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The outer read skips locking once the manager exists, and the inner read stops two threads
     * from each building one.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A wrapper built for one activity and then attached to another fails the precondition
        // below with an IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
