/*
 * A spacer view whose height follows the bottom system-bar inset, so a layout can reserve room
 * under the navigation bar. The height is set again on every insets dispatch.
 */
package com.prilavel.core.util.insets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class BottomInsetsView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, DEFAULT_FLAGS) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val inset = insets.getInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.systemBars()
            )
            // updateLayoutParams casts to MarginLayoutParams, so the parent must supply that type.
            // Visibility is ignored, so the space stays even while the bars are hidden.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = inset.bottom
            }
            // Returning the insets unchanged leaves them for sibling and child views as well.
            insets
        }
    }

    /**
     * DEFAULT_FLAGS is passed to View as the default style attribute; 0 means none is looked up.
     */
    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
