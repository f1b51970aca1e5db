/*
 * Base for FontQuranPageFragment that connects it to a Hilt component. On attach it builds a
 * context wrapper, then injects the fragment once through the generated component. It creates the
 * component manager lazily behind a lock. getContext, layout inflation and the default ViewModel
 * factory are routed through Hilt, so child views and view models see the same component.
 */
package com.prilavel.quranShow.quran.font.ui.quranPage;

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

public abstract class Hilt_FontQuranPageFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Filled lazily by lazyComponentManager; volatile so a non-null read shows a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set in initializeComponentContext; while false, getContext returns null once the base
     * fragment loses its context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures the component's inject runs a single time even when both onAttach overloads run in
     * one attach.
     */
    private boolean injected = false;

    public Hilt_FontQuranPageFragment() {
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Until the first attach the flag is false, so null comes back. After detach the old
        // wrapper is returned only when the flag was read as true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Created once; later attaches reuse it, and onAttach(Activity) checks it still
            // belongs to the new activity.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a re-entrant call returns without injecting twice.
            this.injected = true;
            ((FontQuranPageComponent) generatedComponent()).inject((FontQuranPageFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A kept wrapper tied to another activity makes checkState fail with the message below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context so views inflated for a page resolve through
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        // The unlocked check skips locking after creation; the locked check keeps concurrent
        // callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hands the layout id to Fragment, which then inflates that layout by default.
     */
    public Hilt_FontQuranPageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
