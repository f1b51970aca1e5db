/*
 * Hilt base for SureListPlay_fr with the same attach-time setup as the other list fragment. The
 * host context is wrapped once, a FragmentComponentManager is created lazily under a lock, and
 * inflaters and the ViewModel factory are routed through the fragment's component. inject()
 * obtains the component and casts both it and the fragment but passes nothing to it. Its lasting
 * effects are setting the injected flag and forcing the component to be built on first attach.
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


public abstract class SureListPlayHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Used only while componentManager is still null; later reads skip the lock.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Created once on first attach; after that getContext hands out this wrapper.
     */
    private ContextWrapper componentContext;

    /**
     * False until componentContext is built, so before the first attach getContext returns null
     * whenever there is no host.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so a thread that sees it non-null also sees the manager's finished state.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Guards against the two onAttach paths both running the injection step.
     */
    private boolean injected = false;

    public SureListPlayHiltFragment() {
    }

    public SureListPlayHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Returns the Hilt-wrapped context, or null while the fragment is not attached.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // A later attach to a different activity fails checkState with IllegalStateException,
        // because the stored wrapper would still point at the previous host.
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
        // Repeating these calls is a no-op once the wrapper exists and the injected flag is set.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a fragment-aware wrapper, so inflated views resolve their context
        // through this fragment.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; a later host change is not
        // picked up.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The component has no members to inject into this fragment.
            SureListPlayComponent sureListPlayComponent = (SureListPlayComponent) generatedComponent();
            // This cast throws ClassCastException if the runtime class is not SureListPlay_fr.
            SureListPlay_fr sureListPlay_fr = (SureListPlay_fr) this;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory go through Hilt first and fall back to
        // the default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The component is built on the first call and the same instance is returned on every
        // later call.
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
     * Hook that obtainComponentManager invokes at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }
}
