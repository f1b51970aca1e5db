/*
 * Lazily supplies the CreationExtras for a fragment-scoped view model. It resolves the owner from
 * the shared Lazy and falls back to empty extras when that owner offers none.
 */
package com.prilavel.telralor.group.archiveGroupTelralor;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0<CreationExtras> {
    public final Lazy $owner$delegate;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CreationExtras invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        // Reading the Lazy resolves the owner. GroupArchiveTelralor passes this same Lazy to the
        // store, extras and factory providers, so all three work against one owner.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.$owner$delegate);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        // Reached when the owner lacks a default factory or returns null extras. Empty keeps the
        // result non-null.
        return CreationExtras.Empty.INSTANCE;
    }
}
