/*
 * Supplier function that returns the fragment it was built with on every call.
 */
package com.prilavel.quranShow.translate.ui.fragment

class FragmentProvider(
    private val fragment: DrawTranslateFragment
) : () -> DrawTranslateFragment {
    override fun invoke() = fragment
}
