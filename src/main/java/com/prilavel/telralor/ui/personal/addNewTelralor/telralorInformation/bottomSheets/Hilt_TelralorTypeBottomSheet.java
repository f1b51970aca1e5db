/*
 * Gives a bottom sheet dialog fragment a Hilt component and contexts that reach it, and notifies
 * that component when the sheet attaches. Attaching builds the host context wrapper once and then
 * runs inject. inject casts the component to TelralorTypeSheetListener and calls
 * onTelralorTypeSheet with this fragment. The manager behind generatedComponent is created lazily
 * under a lock and reused afterwards. getContext returns null before any attach and returns the
 * first wrapper after it.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.telralor.listeners.TelralorTypeSheetListener;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for TelralorTypeBottomSheet. It supplies a wrapped context and injects members on attach.
 */
public abstract class Hilt_TelralorTypeBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Holds the wrapper from the first initializeComponentContext call; the onAttach check
     * compares its activity against each new host.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_TelralorTypeBottomSheet() {
        super();
    }

    /**
     * Built once per fragment. Later calls keep the wrapper created on the first attach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManagerInstance();
    }

    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    public final FragmentComponentManager getComponentManagerInstance() {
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
     * getComponentManagerInstance calls this at most once per instance, since the locked recheck
     * keeps a second call from happening.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, as Fragment does.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Example: after detach with the flag false, the check above returns null; with the flag
        // true, the wrapper from the first attach comes back instead.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to another activity fails here.
        boolean matched = componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity;
        // Example: activity A attaches first with componentContext null and passes; reattaching to
        // A passes again, and attaching to another activity throws with this message.
        Preconditions.checkState(matched,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views get a context wrapped around this fragment, so they can reach its
        // component.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call builds a fresh wrapper for the cloned inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!injected) {
            // Setting the flag first limits onTelralorTypeSheet to one call per instance, even if
            // the cast or the call throws.
            injected = true;
            // The component must implement TelralorTypeSheetListener, or this cast throws.
            ((TelralorTypeSheetListener) generatedComponent()).onTelralorTypeSheet((TelralorTypeBottomSheet) this);
        }
    }
}
