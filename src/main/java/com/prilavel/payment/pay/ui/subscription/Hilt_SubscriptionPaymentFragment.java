/*
 * Supplies Hilt dependency injection for the subscription payment fragment. It lazily builds one
 * FragmentComponentManager, wraps the host context so lookups go through that component, and fills
 * the subclass's fields once when the fragment attaches. Both onAttach overloads first wrap the
 * context and then call inject, which casts the component to the injector interface. Layout
 * inflaters and the default ViewModel factory are also routed through the component.
 */
package com.prilavel.payment.pay.ui.subscription;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SubscriptionPaymentFragment extends Fragment implements GeneratedComponentManager {

    // Wraps the host context so that the fragment's component is used for injection.
    private ContextWrapper componentContext;

    /**
     * Volatile so that the double-checked creation in obtainComponentManager hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read once, when the wrapper is first built; when true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Makes inject run at most once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    public Hilt_SubscriptionPaymentFragment() {
    }

    public Hilt_SubscriptionPaymentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only on the first call; later calls keep it, so onAttach(Activity) can
     * compare the wrapper's activity with a new one.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: the unlocked read is the fast path, and the second check inside the
     * lock stops two threads from each creating a manager.
     */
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

    @Override
    public Context getContext() {
        // Before attach or after detach, super returns null; unless the fix is disabled, this
        // returns null too rather than a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created for this fragment can be built from the
        // Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so a nested call cannot inject twice.
            injected = true;
            ((SubscriptionPaymentFragment_GeneratedInjector) generatedComponent()).injectSubscriptionPaymentFragment((SubscriptionPaymentFragment) this);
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

        // A retained fragment must not be attached again to a different activity.
        ContextWrapper wrappedContext = componentContext;
        // Passes on the first attach, when there is no wrapper yet, or when the wrapper's activity
        // is the one being attached; otherwise it throws with the message below.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext =
                super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context so views inflated by this fragment can reach the fragment
        // component.
        Context contextWrapper = FragmentComponentManager.createContextWrapper(cloneInContext, this);
        return cloneInContext.cloneInContext(contextWrapper);
    }
}
