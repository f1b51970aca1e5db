/*
 * Caches the Arabic font type from AppPreferences, publishes it through quranPageType, and maps a
 * launch URI's tab parameter to a pager position. The font is read and posted at construction, and
 * after that only when checkFontTypeIsChanged finds that the preference differs from the cache.
 */
package com.prilavel.search.ui

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prilavel.core.uri.IntentsDataHandler
import com.prilavel.setting.pref.AppPreferences

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchActivityViewModel @Inject constructor(
    application: Application,
    private val preferences: AppPreferences
) : AndroidViewModel(application) {

    private val _quranPageType = MutableLiveData<String>()
    val quranPageType: LiveData<String> = _quranPageType

    private lateinit var fontType: String

    init {
        getFontType()
        postQuranPageType()
    }

    private fun getFontType() {
        fontType = preferences.arabicTypeface
    }

    private fun getTabMode(uri: Uri): String {
        val intentsDataHandler = IntentsDataHandler(uri)
        return intentsDataHandler.getData(TAB_KEY, QURAN_TAB)
    }

    // Re-publishes the page type only when the stored font type has changed
    fun checkFontTypeIsChanged() {
        // If the typeface changed while the activity was paused, the new value is cached and
        // posted and the observer rebuilds the pages, while an unchanged value posts nothing.
        if (fontType != preferences.arabicTypeface) {
            getFontType()
            postQuranPageType()
        }
    }

    fun getTabIndexFromUri(uri: Uri): Int {
        // Positions match SearchTabPagerAdapter: tafsir gives 2, tarjome gives 1, and quran or any
        // other value gives 0.
        return when (getTabMode(uri)) {
            TAFSIR_TAB -> 2
            TARJOME_TAB -> 1
            QURAN_TAB -> 0
            else -> 0
        }
    }

    private fun postQuranPageType() {
        // This uses setValue, so it must run on the main thread.
        _quranPageType.value = fontType
    }

    companion object {
        private const val TAB_KEY = "tab"
        private const val QURAN_TAB = "quran"
        private const val TARJOME_TAB = "tarjome"
        private const val TAFSIR_TAB = "tafsir"
    }
}
