/*
 * Returns the view-model store of a lazily resolved owner, resolving that owner on the first call.
 */
package com.prilavel.drawTranslate.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
