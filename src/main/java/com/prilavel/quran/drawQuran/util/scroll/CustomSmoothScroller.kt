/*
 * Overrides the scroll pace with a fixed speed divided by screen density, giving milliseconds per
 * pixel. Equal speeds therefore take the same time per physical inch on any screen.
 */
package com.prilavel.quran.drawQuran.util.scroll

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CustomSmoothScroller(
    context: Context,
    private val speed: Float,
) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.densityDpi
    }
}
