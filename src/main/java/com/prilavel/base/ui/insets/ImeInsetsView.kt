/*
 * View that can be inflated from XML and delegates its window-insets handling to the listener set
 * in init, after checking the window's soft input mode.
 */
package com.prilavel.base.ui.insets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.z_2
import io.sentry.config.ContextUtils

class ImeInsetsView(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        isAdjustResize()
        ViewCompat.setOnApplyWindowInsetsListener(this, z_2(this, 18))
    }

    /**
     * Masks the window's adjust bits: unspecified gives false, adjustResize gives true, adjustPan
     * and adjustNothing give false, and no activity also gives false.
     */
    fun isAdjustResize(): Boolean {
        val activity: Activity? = ContextUtils.getActivity(context)
        activity?.window?.attributes?.let { attributes ->
            val softInputMode = attributes.softInputMode and 0xF0
            if (softInputMode == 0) {
                return false
            }
            if (softInputMode == 0x10) {
                return true
            }
            return softInputMode != 0x20 && softInputMode != 0x30
        }
        return false
    }
}
