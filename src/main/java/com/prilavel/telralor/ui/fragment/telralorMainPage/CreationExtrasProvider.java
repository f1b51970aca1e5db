/*
 * Supplies the creation extras for the view model built through the shared owner lazy. When the
 * resolved owner offers default providers, it returns that owner's default extras. If the owner
 * offers none, or its extras are null, it returns CreationExtras.Empty, so the caller never gets
 * null.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

class CreationExtrasProvider extends Lambda implements Function0<CreationExtras> {
    private final Lazy viewModelOwner;
    public CreationExtrasProvider(Lazy viewModelOwner) {
        super(0);
        this.viewModelOwner = viewModelOwner;
    }
    @Override
    public CreationExtras invoke() {
        CreationExtras extras = null;
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(viewModelOwner);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factory != null) {
            extras = factory.getDefaultViewModelCreationExtras();
        }
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
