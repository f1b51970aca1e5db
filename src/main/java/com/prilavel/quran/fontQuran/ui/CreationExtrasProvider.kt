/*
 * Supplies the hosting activity's default view-model creation extras on each call. requireActivity
 * throws if the fragment is not attached.
 */
package com.prilavel.quran.fontQuran.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
