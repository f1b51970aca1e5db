/*
 * Holds the quick display settings of the text screen as one state flow, filled from the
 * repository's stored preferences during construction. Each setter writes the new value into the
 * repository's preferences, or also into shared static holders such as FeatureFlags and
 * TextColors. It then copies the value read back from the repository into the UI state, so the
 * flow shows what the repository reports rather than the argument passed in. Font sizes move in
 * steps of 2 and only within 14..114. resetDisplaySetting rewrites every stored setting with a
 * default value, rereads the whole state and raises a reset flag.
 */
package com.prilavel.showtext.quicksetting.display.base

import android.app.Application
import android.support.v4.media.b_2
import android.support.v4.media.d_2
import bb.TextColors
import cb.DisplayMode
import com.prilavel.MyApplication
import com.prilavel.base.mvvm.BaseViewModel
import h6.FeatureFlags
import jb.QuranRepository
import xc.AppConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Base view model for the quick display settings of the text screen.
 */
open class BaseDisplaySettingViewModel(open val myApplication: Application, open val quranRepository: QuranRepository) : BaseViewModel<QuranRepository>(myApplication) {

    /**
     * Replaced as a whole by readDisplaySetting, and one field at a time through copy by each
     * setter.
     */
    private val _displaySettingUiState = MutableStateFlow(DisplaySettingUiState())
    val displaySettingUiState: StateFlow<DisplaySettingUiState>
        get() = _displaySettingUiState

    /**
     * Set to true at the end of resetDisplaySetting; nothing in this class sets it back to false.
     */
    private val _resetDisplaySetting = MutableStateFlow(false)
    val resetDisplaySetting: StateFlow<Boolean>
        get() = _resetDisplaySetting

    /**
     * Runs during construction, so collectors get the stored settings instead of the data class
     * defaults.
     */
    init {
        readDisplaySetting()
    }

    /**
     * Rebuilds the state from the repository, with the auto-scroll value falling back to 30 when
     * the Sleep key is absent. The arguments are positional and must follow the
     * DisplaySettingUiState order: fontSize, translateFontSize, autoScrollValue, pageMode,
     * showTextMode, nightMode, showTranslate.
     */
    private fun readDisplaySetting() {
        _displaySettingUiState.update {
            DisplaySettingUiState(
                quranRepository.configPref.arabicFontSize,
                quranRepository.translateFontSize,
                quranRepository.configPref.preferences.getInt("Sleep", 30),
                quranRepository.configPref.pageMode,
                quranRepository.showTextMode,
                quranRepository.configPref.isNightMode,
                quranRepository.appConfigRepository.value.appConfig.showTranslate,
            )
        }
    }

    /**
     * Each default is written both to its in-memory holder (FeatureFlags, TextColors) and to the
     * matching preference key, so the two agree. readDisplaySetting runs only after every write,
     * so the state already holds the new values when the reset flag is raised.
     */
    fun resetDisplaySetting() {

        val repository = quranRepository

        // The Arabic size comes from a dimension resource and is truncated to Int.
        val arabicFontSize = MyApplication.getAppContext().resources.getDimension(2131165189).toInt()
        FeatureFlags.arabicFontSize = arabicFontSize
        repository.configPref.preferences.edit().putInt("FontSizeArabi", arabicFontSize).commit()

        val translateFontSize = myApplication.resources.getDimension(2131165188).toInt()
        repository.configPref.preferences.edit().putInt("FontSize", translateFontSize).commit()

        repository.configPref.preferences.edit().putBoolean("nightMode", false).commit()

        AppConfigRepository.getInstance().setShowTranslate(true)

        repository.configPref.setPageMode(0)

        repository.configPref.preferences.edit().putInt("showMode", 2).commit()

        repository.configPref.preferences.edit().putInt("Sleep", 30).commit()

        repository.configPref.preferences.edit().putString("Typeface", "BNAZANIN.TTF").apply()

        val translateColor = myApplication.resources.getColor(2131099778)
        TextColors.translateColor = translateColor
        d_2.j(repository.configPref.preferences, "Color", translateColor)

        // The same literal goes into TextColors and into the ColorErab preference.
        TextColors.translateErabColor = -65536
        d_2.j(repository.configPref.preferences, "ColorErab", -65536)

        FeatureFlags.arabicTypefaceName = FeatureFlags.QURAN_FONT_AL_QALAM
        repository.configPref.preferences.edit().putString("TypefaceArabi", FeatureFlags.arabicTypefaceName).apply()

        val arabicColor = myApplication.resources.getColor(2131099777)
        TextColors.arabicColor = arabicColor
        repository.configPref.preferences.edit().putInt("ColorArabi", arabicColor).apply()

        val arabicErabColor = myApplication.resources.getColor(2131099766)
        TextColors.arabicErabColor = arabicErabColor
        d_2.j(repository.configPref.preferences, "ColorErabArabi", arabicErabColor)

        readDisplaySetting()

        _resetDisplaySetting.value = true
    }

    /* ===== Arabic Font Size ===== */

    private fun manageZoom(arabicFontSize: Int, translateFontSize: Int) {

        val min = 14

        val max = 114

        // Only the Arabic size decides whether anything changes. With Arabic at 114, zoomIn passes
        // 116 and nothing changes. The translate size is checked again on its own in
        // changeTranslateTextZoom, so it can stop at a bound while the Arabic size keeps moving.
        // Only fontSize is refreshed in the state here.
        if (arabicFontSize in min..max) {

            // zoomIn and zoomOut take the next step from FeatureFlags.arabicFontSize, so it is
            // updated together with the stored preference.
            FeatureFlags.arabicFontSize = arabicFontSize
            b_2.g(quranRepository.configPref.preferences, "FontSizeArabi", arabicFontSize)

            changeTranslateTextZoom(translateFontSize)

            _displaySettingUiState.update {
                it.copy(fontSize = quranRepository.configPref.arabicFontSize)
            }

        }

    }

    fun zoomIn() {

        // Both sizes grow by 2: Arabic 34 and translation 30 are requested as 36 and 32.
        manageZoom(FeatureFlags.arabicFontSize + 2, quranRepository.translateFontSize + 2)

    }


    fun zoomOut() {

        manageZoom(FeatureFlags.arabicFontSize - 2, quranRepository.translateFontSize - 2)

    }


    /* ===== Translate Font Size ===== */

    private fun manageTranslateZoom(translateFontSize: Int) {

        val min = 14

        val max = 114

        // Uses the same bounds as manageZoom; a request outside them leaves the preferences and
        // the state unchanged.
        if (translateFontSize in min..max) {

            changeTranslateTextZoom(translateFontSize)

            _displaySettingUiState.update {
                it.copy(translateFontSize = quranRepository.translateFontSize)
            }

        }

    }

    private fun changeTranslateTextZoom(translateFontSize: Int) {

        val min = 14

        val max = 114

        // Checked again here because manageZoom passes a translate size it has not checked itself.
        if (translateFontSize in min..max) {

            b_2.g(quranRepository.configPref.preferences, "FontSize", translateFontSize)

        }

    }

    fun zoomInTranslate() {

        manageTranslateZoom(quranRepository.translateFontSize + 2)

    }

    fun zoomOutTranslate() {

        manageTranslateZoom(quranRepository.translateFontSize - 2)

    }

    fun changeAutoScrollSpeed(progressValue: Int) {

        // Slider progress is inverted before it is stored: progress 270 stores 300 - 270 = 30, so
        // a higher progress stores a smaller value.
        b_2.g(quranRepository.configPref.preferences, "Sleep", 300 - progressValue)

        _displaySettingUiState.update {
            it.copy(autoScrollValue = quranRepository.configPref.preferences.getInt("Sleep", 30))
        }

    }

    fun changePagingMode() {

        // Toggles 0 to 1 and 1 to 0. Any other stored value v becomes (v + 1) % 2, so 2 becomes 1.
        val pageModeScroll = (quranRepository.configPref.pageMode + 1) % 2

        quranRepository.configPref.setPageMode(pageModeScroll)

        _displaySettingUiState.update {
            it.copy(pageMode = quranRepository.configPref.pageMode)
        }

    }

    fun changeNightMode(isNightMode: Boolean) {

        quranRepository.configPref.preferences.edit().putBoolean("nightMode", isNightMode).commit()

        _displaySettingUiState.update {
            // The state takes isNightMode from the repository, not the argument.
            it.copy(nightMode = quranRepository.configPref.isNightMode)
        }

    }

    fun changeTranslateMode(isShowTranslate: Boolean) {

        quranRepository.appConfigRepository.value.setShowTranslate(isShowTranslate)

        _displaySettingUiState.update {
            it.copy(showTranslate = quranRepository.appConfigRepository.value.appConfig.showTranslate)
        }

    }

    fun manageShowText() {

        val showTextMode = quranRepository.showTextMode

        // Only the block key switches to line mode; any other value, line or not, switches to
        // block mode.
        val changedShowMode = if (showTextMode == DisplayMode.BLOCK_SHOW_TEXT.key) {
            DisplayMode.LINE_SHOW_TEXT.key
        } else {
            DisplayMode.BLOCK_SHOW_TEXT.key
        }

        b_2.g(quranRepository.configPref.preferences, "showMode", changedShowMode)

        _displaySettingUiState.update {
            it.copy(showTextMode = quranRepository.showTextMode)
        }

    }

    /**
     * These defaults show only until the read in init replaces them.
     */
    data class DisplaySettingUiState(
        val fontSize: Int = 34,
        val translateFontSize: Int = 34,
        val autoScrollValue: Int = 0,
        val pageMode: Int = 0,
        val showTextMode: Int = 0,
        val nightMode: Boolean = true,
        val showTranslate: Boolean = true
    )
}
