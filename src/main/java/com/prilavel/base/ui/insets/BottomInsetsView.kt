/*
 * View that can be inflated from XML with no default style, and whose window-insets handling is
 * delegated to the listener set in init.
 */
package com.prilavel.base.ui.insets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.b_2
import androidx.core.view.ViewCompat

class BottomInsetsView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, b_2())
    }

}
