package com.prilavel.download.ui.list.text;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import compat.ContextCompatCheck;

import se.b_2;

import app.telralor.data.TelralorUtils;

/**
 * Base fragment that wraps its context for dependency lookup and injects itself once on attach.
 */
public abstract class HiltBaseFragment extends Fragment implements b_2 {

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * instance.
     */
    private volatile dagger.hilt.android.internal.managers.e_2 componentManager;
    private boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is created once; later calls keep the first one.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(context, this);
            disableGetContextFix = ContextCompatCheck.isGetContextFixDisabled(super
                    .getContext());
        }
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    public dagger.hilt.android.internal.managers.e_2 createComponentManager() { return new dagger.hilt.android.internal.managers.e_2(this); }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns null while detached, unless the fix is disabled. Otherwise it always returns the
     * wrapper, not the raw context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pe.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, so the flag keeps injection to a single run. The cast
     * requires the concrete fragment to be a DownloadTextFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((DownloadTextFragment) this);

        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity fails here, because the stored wrapper still refers
        // to the first one.
        TelralorUtils.checkArgument(
                componentContext == null
                        || dagger.hilt.android.internal.managers.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initializeComponentContext();
        inject();
    }

    /**
     * Inflated views get a wrapped context, so they resolve dependencies through this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(
                new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    public final dagger.hilt.android.internal.managers.e_2 getComponentManager() {
        // Double-checked locking: only the first caller creates the manager, and later reads skip
        // the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
