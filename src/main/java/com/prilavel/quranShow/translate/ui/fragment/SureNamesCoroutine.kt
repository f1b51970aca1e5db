/*
 * Waits one second, then returns the surah names found on the current page.
 */
package com.prilavel.quranShow.translate.ui.fragment

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

internal suspend fun DrawTranslateFragment.SureNamesCoroutine(): String {
    delay(1.seconds)
    return getAllSurahNameInPage()
}
