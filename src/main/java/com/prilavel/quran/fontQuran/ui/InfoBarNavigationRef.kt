/*
 * Adapts FontQuranFragment.updateInfoBarAndManageNavigationSureAye to an (InfoBarNavigation) ->
 * Unit for callers that expect a plain function.
 */
package com.prilavel.quran.fontQuran.ui

import com.prilavel.quran.fontQuran.model.InfoBarNavigation

class InfoBarNavigationRef(private val ref: FontQuranFragment) : (InfoBarNavigation) -> Unit {
    override fun invoke(infoBarNavigation: InfoBarNavigation) {
        ref.updateInfoBarAndManageNavigationSureAye(infoBarNavigation)
    }

}
