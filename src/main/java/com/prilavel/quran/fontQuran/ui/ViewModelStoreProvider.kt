/*
 * Returns the hosting activity's ViewModelStore, so view models obtained with it are kept per
 * activity rather than per fragment.
 */
package com.prilavel.quran.fontQuran.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
