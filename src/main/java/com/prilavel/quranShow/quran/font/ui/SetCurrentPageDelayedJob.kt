/*
 * Waits 200 ms, jumps the view pager to the index without animation, then waits 200 ms more; a
 * null index throws.
 */
package com.prilavel.quranShow.quran.font.ui

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

suspend fun FontQuranFragment.setCurrentPageDelayed(viewPagerIndex: Int?){
        val delayTime = 200.toDuration(DurationUnit.MILLISECONDS)
        delay(delayTime)
        binding.includeViewPagerContent.viewPagerQuran.setCurrentItem(viewPagerIndex!!, false)
        delay(delayTime)
    }
