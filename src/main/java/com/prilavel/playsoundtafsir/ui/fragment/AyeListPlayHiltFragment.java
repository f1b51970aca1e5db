/*
 * Hilt base for AyeListPlay_fr that connects the fragment to a generated dependency component. On
 * attach it wraps the host context once in a fragment-scoped ContextWrapper. It then casts the
 * component from a lazily built FragmentComponentManager to AyeListPlayComponent and injects the
 * fragment's members. getContext and onGetLayoutInflater hand out wrapped contexts, so the
 * fragment and the views it inflates reach the same component, and the default ViewModel factory
 * is routed through Hilt. The wrapper, the manager and the injected flag are each set once per
 * instance and never reset.
 */
package com.prilavel.playsoundtafsir.ui.fragment;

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


public abstract class AyeListPlayHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Guards only the creation of componentManager; once it exists, reads go through the volatile
     * field without locking.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Built on first attach from the host context and kept for the instance's lifetime.
     */
    private ContextWrapper componentContext;

    /**
     * Read together with building componentContext, so it can only be true once that wrapper
     * exists.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked first check in obtainComponentManager sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Set before the injection call, so the two onAttach overloads together inject only once.
     */
    private boolean injected = false;

    public AyeListPlayHiltFragment() {
    }

    public AyeListPlayHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Returns the Hilt-wrapped context, or null while the fragment is not attached.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // The flag is only set after the wrapper exists, so with the fix disabled a detached
        // fragment receives the wrapper built at its first attach.
        initializeComponentContext();
        return componentContext;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // A repeated attach is accepted only if the stored wrapper belongs to this same activity;
        // another activity makes checkState throw IllegalStateException, since the wrapper and
        // component still refer to the old host.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads reach these calls; each is guarded, so running them again changes
        // nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the fragment-aware wrapper as their context, not
        // just the activity.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    private void initializeComponentContext() {
        // Runs once; later calls keep the first wrapper even if super.getContext() has changed.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            AyeListPlayComponent ayeListPlayComponent = (AyeListPlayComponent) generatedComponent();
            // The cast throws ClassCastException if the runtime class is not AyeListPlay_fr.
            ayeListPlayComponent.inject((AyeListPlay_fr) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates Hilt ViewModels and hands other ViewModel requests to the
        // framework's default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The manager builds the component on first request and returns that same component
        // afterwards.
        return obtainComponentManager().generatedComponent();
    }

    // Lazily creates the component manager (double-checked locking).
    public final FragmentComponentManager obtainComponentManager() {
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
     * Overridable hook; obtainComponentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }
}
