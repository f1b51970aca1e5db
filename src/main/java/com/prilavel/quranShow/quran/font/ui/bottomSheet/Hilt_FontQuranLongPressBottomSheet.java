/*
 * Base for FontQuranLongPressBottomSheet, a Material bottom sheet dialog, that links it to a Hilt
 * component. On attach it wraps the context, then runs a one-time inject step. It builds the
 * component manager lazily under a lock. Context lookup, layout inflation and the default
 * ViewModel factory go through Hilt, so views and view models created by the sheet resolve against
 * its component.
 */
package com.prilavel.quranShow.quran.font.ui.bottomSheet;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import longpress.FontQuranLongPressComponent;

public abstract class Hilt_FontQuranLongPressBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Created once in lazyComponentManager; volatile so a manager that another thread sees as
     * non-null is fully constructed.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Filled in with componentContext; while false, getContext yields null whenever the dialog
     * fragment has no context of its own.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps the inject step to one run when both onAttach overloads are called during a single
     * attach.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any attach this returns null because the flag is still false. After detach it
        // returns the old wrapper only if the flag was read as true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Made once; it stays across reattaches, and onAttach(Activity) uses it to detect a
            // host activity that has changed.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // Flag is set first, so a nested call while the component is being fetched returns at
            // once.
            this.injected = true;
            // Nothing is injected into this sheet; only the component and sheet types are checked.
            FontQuranLongPressComponent component = (FontQuranLongPressComponent) generatedComponent();
            FontQuranLongPressBottomSheet sheet = (FontQuranLongPressBottomSheet) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If the kept wrapper points to a different activity, checkState fails with the message
        // below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a clone of the inflater built on a wrapped context, so views in the sheet's
        // layout resolve through its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        // The first read avoids locking once the manager exists; the re-check inside the lock
        // stops a second manager from being created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
