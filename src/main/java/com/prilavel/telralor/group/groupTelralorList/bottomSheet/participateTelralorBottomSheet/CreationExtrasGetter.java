/*
 * Supplies the CreationExtras for the sheet's view model on demand. It resolves the owner through
 * the shared Lazy and uses that owner's default creation extras when the owner provides a default
 * factory and the extras are non-null. In every other case it falls back to CreationExtras.Empty.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreationExtrasGetter extends Lambda implements Function0<CreationExtras> {
	/**
	 * The same Lazy instance is shared with the store and factory getters, so all three work
	 * against one owner.
	 */
	final Lazy $owner$delegate;

	CreationExtrasGetter(Lazy $receiver) {
		super(0);
		$owner$delegate = $receiver;
	}

	public final CreationExtras invoke() {
		ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1($owner$delegate);
		HasDefaultViewModelProviderFactory hasDefaultProvider;
		if (owner instanceof HasDefaultViewModelProviderFactory) {
			hasDefaultProvider = (HasDefaultViewModelProviderFactory) owner;
		} else {
			hasDefaultProvider = null;
		}

		if (hasDefaultProvider != null) {
			CreationExtras extras = hasDefaultProvider.getDefaultViewModelCreationExtras();
			if (extras != null) {
				return extras;
			}
		}

		return CreationExtras.Empty.INSTANCE;
	}
}
