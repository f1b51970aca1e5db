/*
 * Gives TelralorMainPageFragment its Hilt fragment component and passes the fragment to it. On
 * attach, the host context is wrapped once in a wrapper tied to this fragment. Then inject casts
 * the component, created lazily by fragmentComponentManager, to TelralorMainPageInjector and hands
 * it this fragment. getContext and onGetLayoutInflater return such wrappers, and
 * getDefaultViewModelProviderFactory wraps the default factory with Hilt's.
 */
package com.prilavel.telralor.ui.telralorMainPage;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import khatmmain.TelralorMainPageInjector;

/**
 * Gives TelralorMainPageFragment its Hilt component and injects it on attach.
 */
public abstract class Hilt_TelralorMainPageFragment extends Fragment implements
        GeneratedComponentManager {
    // ContextWrapper for the component manager.
    private ContextWrapper componentContext;

    // Cached ComponentManager for retrieving the component.
    private volatile FragmentComponentManager componentManager;

    // Lock used to guard the componentManager.
    private final Object componentManagerLock = new Object();

    // Flag that indicates whether the Fragment has been injected.
    private boolean injected = false;

    // Used to track whether the getContext() workaround should be disabled.
    private boolean disableGetContextFix;

    public Hilt_TelralorMainPageFragment() {
    }

    public Hilt_TelralorMainPageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // Throws if an existing wrapper belongs to another activity, since
        // initializeComponentContext will not replace it.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before inject, so the fragment's context is already wrapped when
        // the component receives the fragment.
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // A null check makes this idempotent: the wrapper and the flag are fixed by the first base
        // context seen.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the getContext() workaround is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // When detached with the flag true, componentContext was already set along with the flag,
        // so the cached wrapper is returned without building a new one.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The base inflater is unchanged; the clone returned here carries a wrapper tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    // Returns the ComponentManager used to get the generated component.
    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking on a volatile field: the common path skips the lock, and only one
        // manager is ever stored.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * Returns the same cached manager as fragmentComponentManager, typed as the
     * GeneratedComponentManager interface.
     */
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads call this, but the injected flag lets only the first call reach the
     * component.
     */
    public void inject() {
        if (!injected) {
            // Set before the casts, so an inject that throws is not retried; the casts need a
            // TelralorMainPageInjector and a TelralorMainPageFragment instance.
            injected = true;
            ((TelralorMainPageInjector) generatedComponent())
                    .injectTelralorMainPageFragment(((TelralorMainPageFragment) this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built around the factory that Fragment would use by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
