/*
 * Supplies the CreationExtras for the bottom sheet's view model. invoke resolves the owner from
 * ownerLazy. If the owner implements HasDefaultViewModelProviderFactory, its default creation
 * extras are returned. Otherwise, or when those extras are null, CreationExtras.Empty is returned,
 * so the view model lazy never receives null.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

            public final Lazy ownerLazy;

            public CreationExtrasProvider(Lazy lazy) {
                super(0);
                this.ownerLazy = lazy;
            }

            @Override
            public CreationExtras invoke() {
                // Whichever provider reads ownerLazy first creates its value. Later reads reuse
                // it.
                ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(ownerLazy);
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }
                CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
            }
        }
