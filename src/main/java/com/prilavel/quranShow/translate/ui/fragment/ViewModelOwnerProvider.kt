/*
 * Exposes the fragment returned by the FragmentProvider as the ViewModelStoreOwner, resolving it
 * again on each call.
 */
package com.prilavel.quranShow.translate.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val provider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
