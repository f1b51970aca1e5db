/*
 * Base fragment that connects NoteFragment to Hilt's fragment component. On attach it builds a
 * context wrapper tied to the component. It then runs a one-time injection through
 * NoteFragment_GeneratedInjector, taken from the lazily created component manager. getContext and
 * the layout inflater both hand out wrapped contexts, so views the fragment inflates can reach its
 * component. View models come from Hilt's fragment factory layered over the default one.
 */
package com.prilavel.note.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NoteFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on first attach and then reused, so it stays bound to the first host context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read when the wrapper is built. While false, getContext returns null once the host context
     * is gone instead of returning the old wrapper.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_NoteFragment() {
        super();
    }

    public Hilt_NoteFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both as they
        // are.
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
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
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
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
        return getComponentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Mirrors Fragment's own behavior: no host context means no context, unless the flag turns
        // this check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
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
        // Passes on first attach, when there is no wrapper yet, and when reattaching to the same
        // activity. A different activity makes Preconditions.checkState throw
        // IllegalStateException.
        boolean matched = ((componentContext == null) || (FragmentComponentManager.findActivity(componentContext) == activity));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component-aware wrapper lets views inflated in this fragment
        // find the fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        // Both onAttach overloads call this, and the framework's onAttach(Context) also calls
        // onAttach(Activity), so the flag limits injection to one run.
        if (!injected) {
            injected = true;
            NoteFragment_GeneratedInjector injector =
                    ((NoteFragment_GeneratedInjector) generatedComponent());
            // Requires the runtime instance to be a NoteFragment, or the cast throws
            // ClassCastException.
            injector.injectNoteFragment((NoteFragment) this);
        }
    }
}
