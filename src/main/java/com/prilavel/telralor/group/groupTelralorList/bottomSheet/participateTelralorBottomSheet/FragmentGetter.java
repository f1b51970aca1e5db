/*
 * Returns the fragment it was built with; used as the owner producer, so view models obtained
 * through it are scoped to that fragment.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentGetter extends Lambda implements Function0<Fragment> {
	final Fragment $this_viewModels;

	FragmentGetter(Fragment $receiver) {
		super(0);
		$this_viewModels = $receiver;
	}

	public final Fragment invoke() {
		return $this_viewModels;
	}
}
