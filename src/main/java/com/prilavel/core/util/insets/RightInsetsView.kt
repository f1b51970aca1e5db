/*
 * A spacer view whose width follows the right system-bar inset, reserving room beside a side
 * system bar. The width is recomputed on every insets dispatch.
 */
package com.prilavel.core.util.insets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class RightInsetsView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, DEFAULT_FLAGS) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val inset = insets.getInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.systemBars()
            )
            // The cast needs MarginLayoutParams from the parent. Visibility is ignored, so the
            // width stays when bars hide, and the insets pass on unconsumed.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = inset.right
            }
            insets
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
