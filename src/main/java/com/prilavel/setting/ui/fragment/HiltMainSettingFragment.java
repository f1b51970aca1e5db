/*
 * Gives MainSettingFragment its Hilt component and context wrapper. The first call to
 * generatedComponent, componentManager or inject builds a FragmentComponentManager under a lock,
 * and later calls reuse it. On attach the base context is wrapped once. inject then casts the
 * component to MainSettingFragmentComponent and checks it without setting any fields. getContext,
 * the default ViewModel factory and the layout inflater each return objects tied to this
 * fragment's wrapper.
 */
package com.prilavel.setting.ui.fragment;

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

public abstract class HiltMainSettingFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile pairs with the double-checked lock so the published manager is seen fully
     * constructed.
     */
    private volatile FragmentComponentManager componentManager;

    // Guards the lazy creation of componentManager.
    private final Object componentManagerLock = new Object();

    /**
     * Kept across detach. It stays tied to the activity of the first attach, which
     * onAttach(Activity) checks.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;
    /**
     * Prevents a second run when onAttach(Context) and onAttach(Activity) both call inject.
     */
    private boolean injected = false;

    public HiltMainSettingFragment() {
        super();
    }

    public HiltMainSettingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /** Returns the component manager for this fragment. */
    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /** Returns the {@link FragmentComponentManager} for this fragment, creating it on first use. */
    public final FragmentComponentManager lazyComponentManager() {
        // A null check without the lock keeps the common path cheap. The locked check decides who
        // creates the manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new component manager to be stored and later retrieved by this fragment. */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // With no base context and the flag still false (its default before any wrap), null is
        // returned just as a plain Fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Covers calls made before onAttach while a base context already exists.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated on this single pass only, against the context that was just wrapped.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // On first attach componentContext is null, so this succeeds. Attaching to a different
        // activity later fails with IllegalStateException.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Super may already have called onAttach(Activity); the two calls below then do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set first, so an exception in the casts below leaves the fragment marked injected.
            injected = true;
            // The component declares no members to inject into this fragment.
            MainSettingFragmentComponent component = (MainSettingFragmentComponent) this.generatedComponent();
            // Throws ClassCastException unless this instance is a MainSettingFragment.
            MainSettingFragment fragment = (MainSettingFragment) this;
            // getClass only dereferences component, so a null component throws
            // NullPointerException here.
            component.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned clone uses a context that wraps the inflater's own context with this
        // fragment; each call makes a new wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
