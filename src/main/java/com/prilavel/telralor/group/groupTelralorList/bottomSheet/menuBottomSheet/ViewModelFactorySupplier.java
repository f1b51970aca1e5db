/*
 * Picks the ViewModelProvider.Factory for a lazily made view model. It reads the owner from the
 * shared Lazy and uses that owner's default factory when one is offered. Otherwise it falls back
 * to the given fragment's own default factory.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazy;

    public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory defaultFactory;
        if (factory != null) {
            defaultFactory = factory.getDefaultViewModelProviderFactory();
        } else {
            defaultFactory = null;
        }

        ViewModelProvider.Factory result = defaultFactory;
        if (result == null) {
            // Reached when the owner does not implement HasDefaultViewModelProviderFactory, or
            // when its default factory is null.
            result = this.fragment.getDefaultViewModelProviderFactory();
        }

        return result;
    }
}
