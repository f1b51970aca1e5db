/*
 * Waits one second, then runs getAllSurahNameInPage and returns its result.
 */
package com.prilavel.drawTranslate.ui.fragment

import kotlinx.coroutines.delay

suspend fun DrawTranslateFragment.surahNameCoroutine() = run {
    delay(1000)
    getAllSurahNameInPage()
}
