/*
 * Suspends for one second, then returns whatever the fragment's getAllSurahNameInPage returns.
 */
package com.prilavel.quranShow.quran.font.ui

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

suspend fun FontQuranFragment.loadSurahNames() = run {
        delay(1000.toDuration(DurationUnit.MILLISECONDS))
        getAllSurahNameInPage()
    }
