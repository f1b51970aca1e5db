/*
 * Supplies the view-model store owner by calling a fragment provider, so the returned fragment
 * acts as the owner.
 */
package com.prilavel.drawTranslate.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val producer: FragmentProviderLambda) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
