/*
 * Base fragment that performs dependency injection when it attaches. Either onAttach overload
 * first builds a component-aware context wrapper once, then injects once. Injection asks the
 * lazily created FragmentComponentManager for the component, casts it to
 * DrawTranslateFragmentInjector and injects the fragment. getContext, the layout inflater and the
 * default ViewModel factory are all routed through Hilt's fragment wrapper or factory, so views
 * and ViewModels made later use this fragment's component.
 */
package com.prilavel.quranShow.translate.ui.fragment;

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


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DrawTranslateFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Null until the first attach or the first getContext call on an attached fragment. After that
     * the same wrapper is reused.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;
    private volatile FragmentComponentManager componentManager;

    /**
     * The null check keeps the first wrapper across repeated calls. The fix flag is read from the
     * unwrapped context at that same moment.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_DrawTranslateFragment() {
        componentManagerLock = new Object();
        injected = false;
    }

    public Hilt_DrawTranslateFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentManagerLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return ensureComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The injected flag makes this run once per instance, even though both onAttach overloads call
     * it during one attach.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            DrawTranslateFragmentInjector injector = (DrawTranslateFragmentInjector) generatedComponent();
            injector.injectFragment((DrawTranslateFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While the fragment is detached, super.getContext() is null, so this returns null instead
        // of building a wrapper. The exception is when the flag read at initialization disabled
        // this check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper gives views inflated through it the
        // component-aware context.
        ContextWrapper fragmentContextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(fragmentContextWrapper);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock. The recheck inside
     * the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager ensureComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity. A different
        // activity fails the state check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
