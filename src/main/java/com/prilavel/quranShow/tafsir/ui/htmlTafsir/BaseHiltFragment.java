/*
 * Supplies a Hilt fragment component to its subclass and injects it when the fragment attaches.
 * The component manager is created lazily on first use under a lock, and the fragment context is
 * wrapped once so that getContext, the layout inflater and the default ViewModel factory all come
 * from Hilt. Both onAttach overloads build the wrapper and then call inject. A flag makes sure
 * injection happens a single time. inject casts this to CommentHtmlFragment, so a subclass must be
 * that type.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on the first attach or getContext call and then kept. Later attaches reuse it, which
     * is why onAttach(Activity) checks that it still belongs to the same activity.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the double-checked lock in getComponentManager never hands another thread a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Read from Hilt's flag together with the wrapper. When it is true, getContext keeps returning
     * the wrapper even after the fragment is detached.
     */
    private boolean disableGetContextFix;

    // ── Inject guard: ensure inject() runs only once ──
    private boolean injected = false;

    // ── Default constructor ──
    public BaseHiltFragment() {
        super();
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Creates componentContext once. */
    private void initializeComponentContext() {
        // The null check makes creation a one-time step. The flag is read in the same step, so it
        // always matches the context the wrapper was built from.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock so that two threads that both saw null build only
                // one manager between them.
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

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and the fix is not disabled, this returns null like a
        // plain Fragment instead of the stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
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
        // Fragment.onAttach(Context) also calls the deprecated onAttach(Activity), and both call
        // inject. The flag turns that second call into a no-op.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).injectFragment((CommentHtmlFragment) this);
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
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws if the kept wrapper points to a different activity, which happens when the
        // fragment instance survives into a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper tied to this fragment's component, so that views
        // inflated here see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
