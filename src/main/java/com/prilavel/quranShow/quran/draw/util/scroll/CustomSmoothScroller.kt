/*
 * Smooth scroller taking speed / densityDpi milliseconds per pixel, so one speed gives the same
 * physical pace at any density.
 */
package com.prilavel.quranShow.quran.draw.util.scroll

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class CustomSmoothScroller(context: Context, private val speed: Float) :
    LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.densityDpi
    }
}
