/*
 * Carries the Quran page screen's display preferences as one value, with hand-written equals,
 * hashCode and toString that all cover the same seventeen properties: the sixteen constructor
 * values plus the body property autoScrollState. Two of them, modePage and autoScrollState, are
 * mutable, so an instance's equality and hash can change after it is built.
 */
package displaysettings.state

import quran.display.ColorModelProvider.QuranBackgroundColorModel as BackgroundColorModel

class DisplaySettingUiState(
    val autoScrollSpeed: Int,
    var modePage: Int,
    val isTranslateSubtitleEnable: Boolean,
    val currentTranslateSubtitle: Int,
    val helpTextStatus: Boolean,
    val nightMode: Boolean,
    val backgroundColorsData: BackgroundColorModel,
    val arabicTextFontSize: Int,
    val arabicTextFont: String,
    val arabicTextFontColor: Int,
    val arabicErabFontColor: Int,
    val translateTextFontSize: Int,
    val translateTextFont: String,
    val translateTextFontColor: Int,
    val isDisplaySettingChange: Boolean,
    val isInitialization:Boolean
) {
    /**
     * Starts false on every new instance and changes only by assignment after construction, so two
     * states built from the same arguments stay equal until one of them has it set.
     */
    var autoScrollState = false

    // autoScrollState is not a constructor value but still takes part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only DisplaySettingUiState instances pass this check; null and
        // other types are unequal.
        if (other !is DisplaySettingUiState) return false
        if (autoScrollSpeed != other.autoScrollSpeed) return false
        if (modePage != other.modePage) return false
        if (isTranslateSubtitleEnable != other.isTranslateSubtitleEnable) return false
        if (currentTranslateSubtitle != other.currentTranslateSubtitle) return false
        if (helpTextStatus != other.helpTextStatus) return false
        if (nightMode != other.nightMode) return false
        // Uses the background colour model's own equals, so that type decides which colour sets
        // count as the same.
        if (backgroundColorsData != other.backgroundColorsData) return false
        if (arabicTextFontSize != other.arabicTextFontSize) return false
        if (arabicTextFont != other.arabicTextFont) return false
        if (arabicTextFontColor != other.arabicTextFontColor) return false
        if (arabicErabFontColor != other.arabicErabFontColor) return false
        if (translateTextFontSize != other.translateTextFontSize) return false
        if (translateTextFont != other.translateTextFont) return false
        if (translateTextFontColor != other.translateTextFontColor) return false
        if (autoScrollState != other.autoScrollState) return false
        if (isDisplaySettingChange != other.isDisplaySettingChange) return false
        return isInitialization == other.isInitialization
    }

    /**
     * Mixes the same seventeen properties as equals, so equal states get equal hashes; reassigning
     * modePage or autoScrollState while the state is stored in a hash-based set or used as a map
     * key means it can no longer be found there.
     */
    override fun hashCode(): Int {
        // Int values are folded in directly and the others through their hashCode, and Int
        // overflow wraps silently; for example autoScrollSpeed 2 and modePage 1 give 31 * 2 + 1 =
        // 63 after two steps.
        var result = autoScrollSpeed
        result = 31 * result + modePage
        result = 31 * result + isTranslateSubtitleEnable.hashCode()
        result = 31 * result + currentTranslateSubtitle
        result = 31 * result + helpTextStatus.hashCode()
        result = 31 * result + nightMode.hashCode()
        result = 31 * result + backgroundColorsData.hashCode()
        result = 31 * result + arabicTextFontSize
        result = 31 * result + arabicTextFont.hashCode()
        result = 31 * result + arabicTextFontColor
        result = 31 * result + arabicErabFontColor
        result = 31 * result + translateTextFontSize
        result = 31 * result + translateTextFont.hashCode()
        result = 31 * result + translateTextFontColor
        result = 31 * result + autoScrollState.hashCode()
        result = 31 * result + isDisplaySettingChange.hashCode()
        result = 31 * result + isInitialization.hashCode()
        return result
    }

    override fun toString(): String =
        "DisplaySettingUiState(autoScrollSpeed=$autoScrollSpeed, modePage=$modePage, " +
            "isTranslateSubtitleEnable=$isTranslateSubtitleEnable, currentTranslateSubtitle=$currentTranslateSubtitle, " +
            "helpTextStatus=$helpTextStatus, nightMode=$nightMode, backgroundColorsData=$backgroundColorsData, " +
            "arabicTextFontSize=$arabicTextFontSize, arabicTextFont=$arabicTextFont, " +
            "arabicTextFontColor=$arabicTextFontColor, arabicErabFontColor=$arabicErabFontColor, " +
            "translateTextFontSize=$translateTextFontSize, translateTextFont=$translateTextFont, " +
            "translateTextFontColor=$translateTextFontColor, autoScrollState=$autoScrollState, " +
            "isDisplaySettingChange=$isDisplaySettingChange, isInitialization=$isInitialization)"
}
