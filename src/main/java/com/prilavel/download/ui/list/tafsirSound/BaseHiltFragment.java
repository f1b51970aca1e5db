/*
 * Hilt-style base fragment that lazily creates one FragmentComponentManager, wraps the fragment's
 * context and layout inflater so that both resolve through the component, and injects the fragment
 * when it is attached. Each onAttach overload first builds the component context and then calls
 * inject, and the injected flag keeps injection to a single run. inject casts this to
 * DownloadTafsirSoundFragment, so only that subclass can be attached safely.
 */
package com.prilavel.download.ui.list.tafsirSound;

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

/**
 * Hilt base fragment that injects {@link DownloadTafsirSoundFragment}.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built on the first onAttach or getContext call and reused after that.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the Hilt flag at the same moment the wrapper is built.
     */
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads can run for a single attach, and this flag stops the second one from
     * injecting again.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();
    /**
     * volatile so that the double-checked locking in componentManagerImpl publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    // [Start] Constructors
    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
    // [End] Constructors

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so a later attach to another activity would keep
        // the old one, which is why onAttach(Activity) checks the activity.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerImpl();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the fix is disabled, in which case it falls
        // through to the stored wrapper.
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

    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement DownloadTafsirSoundInjector, otherwise this
            // cast throws ClassCastException.
            DownloadTafsirSoundInjector injector = (DownloadTafsirSoundInjector) generatedComponent();
            injector.injectFragment((DownloadTafsirSoundFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Check if this was previously created for a different Activity.
        ContextWrapper wrapper = componentContext;
        // Fails if a wrapper already exists for a different activity, as happens when the fragment
        // instance is reused across activities.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the cloned inflater gives views created by this fragment the
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManagerImpl() {
        // Double-checked locking creates the manager once, even when it is first called from
        // several threads.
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
