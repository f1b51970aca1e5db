/*
 * Waits one second, then returns the result of the fragment's getAllSurahNameInPage.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.milliseconds

private suspend fun DrawQuranFragment.sureNamesCoroutine() = run {
    delay(1000.milliseconds)
    getAllSurahNameInPage()
}
