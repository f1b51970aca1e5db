/*
 * Chooses how the Quran screen renders its text by comparing the saved Arabic typeface with the
 * moshaf font file and publishing TEXTVIEW_FONT or DRAWING_FONT through
 * showFragmentConsiderByFontType. checkQuranFontType records the font it read.
 * checkFontNameIsChanged re-runs that check only when the saved typeface has changed since then.
 */
package com.prilavel.quranShow.quran

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config4.FontConfig
import app.di.DependencyHolder
import app.text.arabic.FontType

class QuranActivityViewModel(
    application: Application,
    private val quranRepository: DependencyHolder
) : AndroidViewModel(application) {

    /**
     * Null until checkQuranFontType has run once.
     */
    private var fontName: String? = null

    private val _showFragmentConsiderByFontType = MutableLiveData<FontType>()
    val showFragmentConsiderByFontType: LiveData<FontType>
        get() = _showFragmentConsiderByFontType

    fun checkFontNameIsChanged() {
        // Does nothing before the first checkQuranFontType call, because no font has been recorded
        // yet.
        val fontNameAr = fontName ?: return
        val currentFont = quranRepository.getSettingsPref().arabicTypeface
        if (!fontNameAr.equals(currentFont)) {
            checkQuranFontType()
        }
    }

    fun checkQuranFontType() {
        val currentFont = quranRepository.getSettingsPref().arabicTypeface
        fontName = currentFont

        // The moshaf font file selects TEXTVIEW_FONT; every other typeface, including null,
        // selects DRAWING_FONT.
        _showFragmentConsiderByFontType.value = if (currentFont == FontConfig.moshafFontFile)
            FontType.TEXTVIEW_FONT else FontType.DRAWING_FONT
    }
}
