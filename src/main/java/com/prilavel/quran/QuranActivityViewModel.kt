/*
 * Decides which Quran fragment type to show from the stored Arabic font name and publishes it as
 * LiveData. checkQuranFontType reads the name and remembers it. It emits the text view type when
 * the name equals FeatureFlags.textViewFontName, and the drawing type otherwise.
 */
package com.prilavel.quran

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cb.QuranFontType

import com.prilavel.base.mvvm.BaseViewModel

import h6.FeatureFlags

import jb.QuranRepository

import javax.inject.Inject

class QuranActivityViewModel @Inject constructor(
    application: Application,
    private val quranRepository: QuranRepository
) :
    BaseViewModel<QuranRepository>(application) {

    private val _showFragmentConsiderByFontType = MutableLiveData<QuranFontType>()
    val showFragmentConsiderByFontType: LiveData<QuranFontType>
        get() = _showFragmentConsiderByFontType
    private var fontName: String? = null

    fun checkFontNameIsChanged() {
        // Does nothing until checkQuranFontType has run once. After that, it re-emits only when
        // the stored name differs from the remembered one.
        fontName?.let {
            if (it != quranRepository.getFontSettings().getFontNameAr())
                checkQuranFontType()
        }
    }

    fun checkQuranFontType() {
        fontName = quranRepository.getFontSettings().getFontNameAr()
        val quranFontType =
            if (fontName == FeatureFlags.textViewFontName)
                QuranFontType.TEXTVIEW_FONT
            else QuranFontType.DRAWING_FONT
        // Setting the value notifies observers even when the type has not changed.
        _showFragmentConsiderByFontType.value = quranFontType
    }

}
