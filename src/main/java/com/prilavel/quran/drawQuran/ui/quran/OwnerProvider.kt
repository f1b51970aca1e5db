/*
 * Exposes the fragment from a FragmentProvider as the ViewModelStoreOwner, since every androidx
 * Fragment implements that interface.
 */
package com.prilavel.quran.drawQuran.ui.quran

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val provider: FragmentProvider) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }

}
