/*
 * Returns the ViewModelStore of the owner held by ownerLazy, resolving the lazy on first use. The
 * bottom sheet's view model is kept in that store, here the fragment's own.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

            public final Lazy ownerLazy;

            public ViewModelStoreProvider(Lazy lazy) {
                super(0);
                this.ownerLazy = lazy;
            }

            @Override
            public ViewModelStore invoke() {
                return FragmentViewModelLazyKt._access$viewModels$lambda_1(ownerLazy).getViewModelStore();
            }
        }
