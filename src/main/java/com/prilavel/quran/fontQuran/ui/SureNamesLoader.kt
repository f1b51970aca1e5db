/*
 * Suspends for one second and then returns the result of getAllSurahNameInPage.
 */
package com.prilavel.quran.fontQuran.ui

import kotlinx.coroutines.delay

suspend fun FontQuranFragment.loadSureNames() = run {
    delay(1000L)
    getAllSurahNameInPage()
}
