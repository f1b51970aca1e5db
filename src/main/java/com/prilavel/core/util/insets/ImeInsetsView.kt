/*
 * A bottom spacer whose height tracks the keyboard when the hosting activity resizes for soft
 * input, and otherwise the bottom system-bar inset. isResizeAdjust is read again on each insets
 * dispatch, so a change of soft input mode applies on the next pass. As in the other inset views,
 * the parent must give MarginLayoutParams.
 */
package com.prilavel.core.util.insets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.telralor.data.TelralorUtils

class ImeInsetsView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, DEFAULT_FLAGS) {

    init {
        isResizeAdjust
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val inset =
                if (isResizeAdjust) insets.getInsets(WindowInsetsCompat.Type.ime())
                else insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = inset.bottom
            }
            insets
        }
    }

    // True when the hosting activity's soft input mode resizes the window
    // (an explicit resize, or any set adjust mode other than pan and nothing).
    val isResizeAdjust: Boolean
        get() = TelralorUtils.findActivity(context)?.run {
            // Masking keeps only the adjust bits. An unspecified mode gives 0 and so false, and a
            // context with no findable activity also yields false.
            val adjust = window.attributes.softInputMode and SOFT_INPUT_MASK_ADJUST
            adjust != 0 && (adjust == SOFT_INPUT_ADJUST_RESIZE ||
                    adjust != SOFT_INPUT_ADJUST_PAN && adjust != SOFT_INPUT_ADJUST_NOTHING)
        } ?: false

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
