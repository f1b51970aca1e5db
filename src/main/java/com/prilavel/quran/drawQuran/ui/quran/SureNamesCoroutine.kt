/*
 * Waits one second, then returns the fragment's allSurahNameInPage value as Any.
 */
package com.prilavel.quran.drawQuran.ui.quran

import kotlinx.coroutines.delay

class SureNamesCoroutine(private val fragment: DrawQuranFragment) {
    suspend fun run(): Any {
        delay(1000L)
        return fragment.allSurahNameInPage
    }

}
