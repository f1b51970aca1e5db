/*
 * Returns the hosting activity's default view-model factory on each call. It throws through
 * requireActivity if the fragment is detached.
 */
package com.prilavel.quran.fontQuran.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
