/*
 * Picks the ViewModelProvider.Factory for the bottom sheet's view model. invoke prefers the
 * default factory of the owner from ownerLazy. That applies when the owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null factory. Otherwise invoke falls back
 * to the fragment's own default factory.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

            public final Fragment fragment;
            public final Lazy ownerLazy;

            public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
                super(0);
                this.fragment = fragment;
                this.ownerLazy = lazy;
            }

            @Override
            public ViewModelProvider.Factory invoke() {
                ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(ownerLazy);
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                // When the owner is the fragment itself, as the bottom sheet sets up, both paths
                // reach the same fragment's default factory.
                if (defaultViewModelProviderFactory == null) {
                    defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            }
        }
