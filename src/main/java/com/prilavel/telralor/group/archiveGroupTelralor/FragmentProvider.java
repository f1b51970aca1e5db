/*
 * Wraps a fragment in a no-argument function that returns it unchanged. GroupArchiveTelralor feeds
 * it to ViewModelStoreOwnerProvider, so the fragment itself becomes the view model owner.
 */
package com.prilavel.telralor.group.archiveGroupTelralor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0<Fragment> {
    public final Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
