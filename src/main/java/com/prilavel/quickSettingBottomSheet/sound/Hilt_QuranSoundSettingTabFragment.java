/*
 * Base fragment that connects the Quran sound-settings tab to Hilt. The component manager is
 * created lazily under a lock. A context wrapper is built on first attach and returned from
 * getContext and wrapped into the layout inflater. Each attach calls inject, which hands the
 * fragment to the component's visit method once. Default view-model creation goes through Hilt's
 * fragment factory.
 */
package com.prilavel.quickSettingBottomSheet.sound;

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

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import app.ui.tabs.SoundSettingsTabVisitor;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_QuranSoundSettingTabFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    public Hilt_QuranSoundSettingTabFragment() {
    }

    public Hilt_QuranSoundSettingTabFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs its body only while componentContext is null, so the wrapper and the fix flag are
     * captured from the first attached context and kept.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The volatile field and the lock together mean that concurrent first calls share one
     * FragmentComponentManager.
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

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }

    @Override
    public Context getContext() {
        // Returns null once the fragment is detached, unless the get-context fix is disabled, in
        // which case the stale wrapper is still returned.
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

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Because the wrapper is never rebuilt, the check rejects a second attach to a different
        // activity.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before visit runs, so a repeat call from the other onAttach overload cannot
            // inject the fragment twice.
            injected = true;
            ((SoundSettingsTabVisitor) generatedComponent()).visit((QuranSoundSettingTabFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views a context wrapped by FragmentComponentManager instead of the plain
        // inflater context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
