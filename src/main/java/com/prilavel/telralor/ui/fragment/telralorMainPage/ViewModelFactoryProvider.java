/*
 * Chooses the factory that builds the fragment's view model. It resolves the owner from the shared
 * lazy and uses that owner's default factory when it offers one; otherwise it returns the
 * fragment's own default factory.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

class ViewModelFactoryProvider extends Lambda implements Function0<ViewModelProvider.Factory> {
    private final Lazy viewModelOwner;
    public ViewModelFactoryProvider(Fragment fragment, Lazy viewModelOwner) {
        super(0);
        this.fragment = fragment;
        this.viewModelOwner = viewModelOwner;
    }
    private final Fragment fragment;


    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(viewModelOwner);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Falls back when the owner offers no defaults or returns a null factory; because of the
        // assignment inside the condition, a non-null owner factory is kept and returned
        // unchanged.
        if (factory == null || (defaultViewModelProviderFactory = factory.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }
}
