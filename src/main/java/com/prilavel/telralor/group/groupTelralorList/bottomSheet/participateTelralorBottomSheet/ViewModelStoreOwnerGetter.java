/*
 * Turns the owner producer into a ViewModelStoreOwner by casting its result; wrapped in a Lazy, so
 * the producer is called once.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelStoreOwnerGetter extends Lambda implements Function0<ViewModelStoreOwner> {
	final Function0 $ownerProducer;

	ViewModelStoreOwnerGetter(Function0 $receiver) {
		super(0);
		$ownerProducer = $receiver;
	}

	public final ViewModelStoreOwner invoke() {
		// Throws ClassCastException if the producer returns something that is not a
		// ViewModelStoreOwner.
		return (ViewModelStoreOwner) $ownerProducer.invoke();
	}
}
