/*
 * Chooses the ViewModelProvider.Factory for a fragment-scoped view model. It prefers the default
 * factory of the owner resolved from the shared Lazy and falls back to the fragment's own default
 * factory.
 */
package com.prilavel.telralor.group.archiveGroupTelralor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0<ViewModelProvider.Factory> {
    public final Fragment $this_viewModels;
    public final Lazy $owner$delegate;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$owner$delegate = lazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelProvider.Factory invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory factory;
        // Resolving the owner through the shared Lazy means the store, the extras and this factory
        // all come from the same owner.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }
        // Fallback for when the owner does not implement HasDefaultViewModelProviderFactory or
        // returns a null factory.
        if (factory == null) {
            factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        // Fails with the given message if both sources yield null, so the caller always receives a
        // non-null factory.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
