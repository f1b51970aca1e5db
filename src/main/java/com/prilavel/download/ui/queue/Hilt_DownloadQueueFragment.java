/*
 * Base fragment that connects DownloadQueueFragment to Hilt. On attach it wraps the host context,
 * then injects dependencies once through the component. The component manager is created lazily
 * under a lock on a volatile field, so concurrent callers share one instance. getContext and
 * onGetLayoutInflater hand out wrappers tied to this fragment, so lookups and inflated views see
 * its component. The injected flag means repeated onAttach calls do not inject again.
 */
package com.prilavel.download.ui.queue;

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
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_DownloadQueueFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_DownloadQueueFragment() {
    }

    public Hilt_DownloadQueueFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only once and also records whether the get-context fix is disabled for
     * that context. Later calls keep the first wrapper, which is why onAttach(Activity) checks
     * that a re-attach uses the same activity.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
        }

    }
    public GeneratedComponentManager componentManager() {
        return this.obtainComponentManager();
    }


    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final Object generatedComponent() {
        return this.obtainComponentManager().generatedComponent();
    }

    @Nullable
    public Context getContext() {
        // After detach the base context is null, and unless the fix is disabled this returns null
        // rather than the cached wrapper. With the fix disabled, the cached wrapper is returned
        // even while detached.
        if(super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Lets DefaultViewModelFactories wrap the default factory for this fragment.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before injecting, so a second attach or a re-entrant call skips
        // injection.
        if(!this.injected) {
            this.injected = true;
            ((DownloadQueueInjector)this.generatedComponent()).injectFragment((DownloadQueueFragment)this);
        }

    }

    @Deprecated
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        boolean sameActivity;
        // A fragment re-attached to a different activity would still hold a wrapper for the old
        // one; the precondition throws IllegalStateException in that case.
        if(componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapper for this fragment, so views it inflates can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager obtainComponentManager() {
        // Double-checked locking: after creation the volatile read avoids the lock, and the second
        // check inside the lock stops two threads from each creating a manager.
        if(this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
