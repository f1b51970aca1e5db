/*
 * Returns the ViewModelStore of the owner resolved through the shared Lazy, so the view model
 * lives as long as that owner.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewModelStoreGetter extends Lambda implements Function0<ViewModelStore> {
	final Lazy $owner$delegate;

	ViewModelStoreGetter(Lazy $receiver) {
		super(0);
		$owner$delegate = $receiver;
	}

	public final ViewModelStore invoke() {
		ViewModelStore viewModelStore = FragmentViewModelLazyKt._access$viewModels$lambda_1($owner$delegate).getViewModelStore();
		// Throws with this label if the owner returns a null store.
		Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
		return viewModelStore;
	}
}
