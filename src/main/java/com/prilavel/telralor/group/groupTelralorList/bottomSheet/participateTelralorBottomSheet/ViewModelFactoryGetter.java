/*
 * Chooses the factory that builds the sheet's view model. If the resolved owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null default factory, that factory is used.
 * Otherwise the fragment's own default factory is used. The owner here comes from FragmentGetter
 * and is the same fragment, so both paths draw on that fragment's factory.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewModelFactoryGetter extends Lambda implements Function0<ViewModelProvider.Factory> {
	final Fragment $this_viewModels;
	final Lazy $owner$delegate;

	ViewModelFactoryGetter(Fragment $receiver, Lazy $ownerProducer) {
		super(0);
		$this_viewModels = $receiver;
		$owner$delegate = $ownerProducer;
	}

	public final ViewModelProvider.Factory invoke() {
		ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1($owner$delegate);
		HasDefaultViewModelProviderFactory hasDefaultProvider;
		if (owner instanceof HasDefaultViewModelProviderFactory) {
			hasDefaultProvider = (HasDefaultViewModelProviderFactory) owner;
		} else {
			hasDefaultProvider = null;
		}

		if (hasDefaultProvider != null) {
			ViewModelProvider.Factory ownerFactory = hasDefaultProvider.getDefaultViewModelProviderFactory();
			if (ownerFactory != null) {
				// ownerFactory is already known to be non-null here, so this check always passes.
				// The string only labels the exception it would otherwise raise.
				Intrinsics.checkNotNullExpressionValue(ownerFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
				return ownerFactory;
			}
		}

		// Fallback when the owner offers no default factory or returns null.
		ViewModelProvider.Factory fragmentFactory = $this_viewModels.getDefaultViewModelProviderFactory();
		Intrinsics.checkNotNullExpressionValue(fragmentFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
		return fragmentFactory;
	}
}
