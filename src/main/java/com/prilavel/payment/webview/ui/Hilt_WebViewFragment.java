/*
 * Base class that wires WebViewFragment into Hilt. It lazily creates one FragmentComponentManager,
 * wraps the fragment's context so Hilt can resolve dependencies through it, and injects the
 * fragment on its first onAttach. getContext, the layout inflater and the default ViewModel
 * factory all go through the wrapped context or Hilt's factories, so the fragment must be attached
 * before any of them is relied on.
 */
package com.prilavel.payment.webview.ui;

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
import androidx.lifecycle.ViewModelProvider;


import com.prilavel.core.BaseWebView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_WebViewFragment extends BaseWebView implements GeneratedComponentManager {

    /**
     * Created once from the first attach context and reused afterwards; it is null until that
     * first attach.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that fields are injected at most once, even though both onAttach overloads
     * call it.
     */
    private boolean injected = false;

    public Hilt_WebViewFragment() {
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManagerInternal();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and disableGetContextFix is still
        // false, so this returns null. When the fix flag is disabled, the method goes on and
        // returns the existing wrapper, even after a detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        // Runs only once; later attaches keep the first wrapper, which is why onAttach(Activity)
        // checks that the activity matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before injecting, so a second call made while injection is in progress
        // does not inject again.
        if (!injected) {
            injected = true;
            ((WebViewFragment_GeneratedInjector) generatedComponent())
                    .injectWebViewFragment(((WebViewFragment) this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt-aware wrapper, so views inflated by this fragment see
        // that context.
        return superLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManagerInternal() {
        // The field is volatile and the check is repeated inside the lock, so only one manager is
        // created even if threads race here.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Fails when a wrapper already exists for a different activity, which means the fragment
        // was reattached to another activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
