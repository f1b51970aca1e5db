/*
 * Wraps an owner producer as a ViewModelStoreOwner supplier. Each invoke calls the producer and
 * casts its result, so the producer must return a ViewModelStoreOwner, as FragmentOwnerProvider
 * does with its fragment.
 */
package com.prilavel.search.ui.searchTabs.quranTab.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import ce.a_2;

import de.j_2;

public final class ViewModelStoreOwnerProvider extends j_2 implements a_2 {
    public final a_2 $ownerProducer;

    public ViewModelStoreOwnerProvider(a_2 $ownerProducer) {
        super(0);
        this.$ownerProducer = $ownerProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
