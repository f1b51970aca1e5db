/*
 * Keeps the reader's display settings for a quick-settings sheet and publishes them as one
 * DisplaySettingUiState StateFlow. Each public action writes the new value through
 * quranRepository, which means shared preferences, settingsPref setters or the holder behind
 * interpolator. It then updates only the matching state field by reading the value back from the
 * repository, so the UI shows what was stored rather than what was asked for. resetDisplaySetting
 * writes defaults for every setting and also pushes font and colour values into global fields. It
 * then re-reads the whole state and raises a separate reset flag.
 */
package com.prilavel.quickSettingBottomSheet.display.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import app.config4.FontConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.text.arabic.ShowTextMode
import app.di.DependencyHolder

/**
 * Inclusive bounds shared by the Arabic and translation font sizes; a step that would leave them
 * is ignored, not clamped.
 */
private const val MINIMUM_ZOOM = 14
private const val MAXIMUM_ZOOM = 114
private const val ZOOM_SIZE_FACTOR = 2
/**
 * changeAutoScrollSpeed stores this minus the given value, so a higher slider value saves a
 * smaller number.
 */
private const val MAXIMUM_SPEED_OF_AUTO_SCROLL = 300
private const val FONT_SIZE = "FontSize"
private const val AUTO_SCROLL = "Sleep"
private const val NIGHT_MODE = "nightMode"
private const val SHOW_MODE = "showMode"

open class BaseDisplaySettingViewModel(
    open val myApplication: Application,
    open val quranRepository: DependencyHolder
) : AndroidViewModel(myApplication) {

    /**
     * Replaces every field of the state with stored values; runs at construction and after a
     * reset.
     */
    private fun readDisplaySetting() {
        _displaySettingUiState.update {
            DisplaySettingUiState(
                fontSize = quranRepository.settingsPref.fontSize,
                translateFontSize = quranRepository.preferredM,
                autoScrollValue = quranRepository.settingsPref.sleepTime,
                pageMode = quranRepository.settingsPref.pageMod,
                showTextMode = quranRepository.preferredY,
                nightMode = quranRepository.settingsPref.nightMode,
                showTranslate = quranRepository.interpolator.value.languageConfig.showSubtitleTranslate
            )
        }
    }

    /**
     * Only the Arabic size decides whether anything happens; the translation size then passes its
     * own range check in changeTranslateTextZoom. At the edges one size can therefore change
     * without the other: Arabic 112 and translation 114 on zoomIn give 114 and 116, so Arabic
     * becomes 114 while translation stays 114.
     */
    private fun manageZoom(newZoom: Int, newTranslateZoom: Int) {
        if (newZoom >= MINIMUM_ZOOM && newZoom <= MAXIMUM_ZOOM) {
            // FontConfig is set as well as the preference because zoomIn and zoomOut take their
            // starting size from FontConfig.fontSize.
            FontConfig.fontSize = newZoom
            quranRepository.settingsPref.sharedPreferences.edit().putInt("FontSizeArabi", newZoom).commit()
            changeTranslateTextZoom(newTranslateZoom)
            _displaySettingUiState.update {
                it.copy(fontSize = quranRepository.settingsPref.fontSize)
            }
        }
    }

    private fun manageTranslateZoom(newZoom: Int) {
        if (newZoom >= MINIMUM_ZOOM && newZoom <= MAXIMUM_ZOOM) {
            changeTranslateTextZoom(newZoom)
            _displaySettingUiState.update {
                it.copy(translateFontSize = quranRepository.preferredM)
            }
        }
    }

    /**
     * Example: value 250 is saved as 50 under the AUTO_SCROLL key, and the state then takes
     * settingsPref.sleepTime, not value.
     */
    fun changeAutoScrollSpeed(value: Int) {
        quranRepository.settingsPref.sharedPreferences.edit()
            .putInt(AUTO_SCROLL, MAXIMUM_SPEED_OF_AUTO_SCROLL - value).commit()
        _displaySettingUiState.update {
            it.copy(autoScrollValue = quranRepository.settingsPref.sleepTime)
        }
    }

    fun changeNightMode(boolean: Boolean) {
        quranRepository.settingsPref.sharedPreferences.edit().putBoolean(NIGHT_MODE, boolean).commit()
        _displaySettingUiState.update {
            it.copy(nightMode = quranRepository.settingsPref.nightMode)
        }
    }

    fun changePagingMode() {
        // Toggles between 0 and 1: 0 gives 1, 1 gives 0.
        val newPagingMode = (quranRepository.settingsPref.pageMod + 1) % 2
        quranRepository.settingsPref.pageMod = newPagingMode
        _displaySettingUiState.update {
            it.copy(pageMode = quranRepository.settingsPref.pageMod)
        }
    }

    fun changeTranslateMode(showTranslate: Boolean) {
        quranRepository.interpolator.value.setChecked(showTranslate)
        _displaySettingUiState.update {
            it.copy(showTranslate = quranRepository.interpolator.value.languageConfig.showSubtitleTranslate)
        }
    }

    /**
     * Steps both the Arabic and translation sizes by 2 from their current values, whereas the
     * Translate variants change only the translation size.
     */
    fun zoomIn() {
        manageZoom(FontConfig.fontSize + ZOOM_SIZE_FACTOR, quranRepository.preferredM + ZOOM_SIZE_FACTOR)
    }

    fun zoomInTranslate() {
        manageTranslateZoom(quranRepository.preferredM + ZOOM_SIZE_FACTOR)
    }

    fun zoomOut() {
        manageZoom(FontConfig.fontSize - ZOOM_SIZE_FACTOR, quranRepository.preferredM - ZOOM_SIZE_FACTOR)
    }

    private val _resetDisplaySetting = MutableStateFlow(false)
    val resetDisplaySetting = _resetDisplaySetting as StateFlow<Boolean>

    fun zoomOutTranslate() {
        manageTranslateZoom(quranRepository.preferredM - ZOOM_SIZE_FACTOR)
    }

    /**
     * Repeats the range check so it also guards the translation size passed from manageZoom, where
     * only the Arabic size was checked.
     */
    private fun changeTranslateTextZoom(newZoom: Int) {
        if (newZoom >= MINIMUM_ZOOM && newZoom <= MAXIMUM_ZOOM)
            quranRepository.settingsPref.sharedPreferences.edit().putInt(FONT_SIZE, newZoom).commit()
    }

    @Suppress("DEPRECATION")
    fun resetDisplaySetting() {
        // getDimension returns a float, and toInt truncates it to whole units.
        val defaultFontSizeArabic =
            MyApplication.getAppContext().resources.getDimension(R.dimen.DefaultFontSizeArabi).toInt()
        FontConfig.fontSize = defaultFontSizeArabic
        quranRepository.settingsPref.sharedPreferences.edit().putInt("FontSizeArabi", FontConfig.fontSize).commit()
        val defaultFontSize = myApplication.resources.getDimension(R.dimen.DefaultFontSize).toInt()
        quranRepository.settingsPref.sharedPreferences.edit().putInt(FONT_SIZE, defaultFontSize).commit()
        quranRepository.settingsPref.sharedPreferences.edit().putBoolean(NIGHT_MODE, false).commit()
        // Translation display and page mode go back to their defaults through the same calls that
        // changeTranslateMode and changePagingMode use.
        quranRepository.interpolator.value.setChecked(true)
        quranRepository.settingsPref.pageMod = 0
        quranRepository.settingsPref.sharedPreferences.edit()
            .putInt(SHOW_MODE, 2).commit()
        quranRepository.settingsPref.sharedPreferences.edit().putInt(AUTO_SCROLL, 30).commit()
        quranRepository.settingsPref.sharedPreferences.edit()
            .putString("Typeface", "BNAZANIN.TTF").apply()
        // Each default colour goes both to a field of AppGlobals and to preferences, so the
        // in-memory and stored values agree.
        val colorFore = myApplication.resources.getColor(R.color.defaultFontColor)
        com.google.gson.internal.AppGlobals.textColor = colorFore
        androidx.work.impl.a_2.f(quranRepository.settingsPref.sharedPreferences, "Color", colorFore)
        // Opaque red (0xFFFF0000)
        val colorStroke = -65536
        com.google.gson.internal.AppGlobals.erabColor = colorStroke
        androidx.work.impl.a_2.f(quranRepository.settingsPref.sharedPreferences, "ColorErab", colorStroke)
        FontConfig.arabicFontFile = FontConfig.defaultFontFile
        quranRepository.settingsPref.sharedPreferences.edit()
            .putString("TypefaceArabi", FontConfig.arabicFontFile).apply()
        val colorFore2 = myApplication.resources.getColor(R.color.defaultFontColor2)
        com.google.gson.internal.AppGlobals.arabicTextColor = colorFore2
        quranRepository.settingsPref.sharedPreferences.edit()
            .putInt("ColorArabi", colorFore2).apply()
        val colorStroke2 = myApplication.resources.getColor(R.color.default_erab_color2)
        com.google.gson.internal.AppGlobals.arabicErabColor = colorStroke2
        androidx.work.impl.a_2.f(
            quranRepository.settingsPref.sharedPreferences,
            "ColorErabArabi",
            colorStroke2
        )
        // Re-reading the state before raising the flag means collectors of resetDisplaySetting see
        // the restored values when they react.
        readDisplaySetting()
        _resetDisplaySetting.value = true
    }

    fun manageShowText() {
        // Block mode switches to line mode; any other stored value, line mode included, switches
        // to block mode.
        val showMode = when {
            quranRepository.preferredY == ShowTextMode.BLOCK_SHOW_TEXT.key -> {
                ShowTextMode.LINE_SHOW_TEXT.key
            }

            else -> {
                ShowTextMode.BLOCK_SHOW_TEXT.key
            }
        }
        quranRepository.settingsPref.sharedPreferences.edit()
            .putInt(SHOW_MODE, showMode).commit()
        _displaySettingUiState.update {
            it.copy(showTextMode = quranRepository.preferredY)
        }
    }

    /**
     * Declared before init, so it already exists when init calls readDisplaySetting; putting init
     * above this line would make that call touch an uninitialized field.
     */
    private val _displaySettingUiState = MutableStateFlow(DisplaySettingUiState())
    val displaySettingUiState = _displaySettingUiState as StateFlow<DisplaySettingUiState>

    init {
        readDisplaySetting()
    }

    /**
     * These defaults are shown only until init replaces them with stored values.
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
