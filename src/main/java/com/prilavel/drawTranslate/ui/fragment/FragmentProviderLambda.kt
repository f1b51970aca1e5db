/*
 * Function object that always returns the one fragment it was built with.
 */
package com.prilavel.drawTranslate.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProviderLambda(private val fragment: Fragment) :
    () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
