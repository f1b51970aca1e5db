package translate.color

import directorybus.DirectoryObservable
import app.config2.AppConfigRepository
import device.DeviceUtils
import app.di2.HiltBaseApplication
import app.config4.GlobalFunction
import app.layout.CellState
import app.storage2.TranslationRepository

/**
 * Builds display text for a cell. It finds the layout segment matching the cell's row and column,
 * slices glyphData between the segment's hizb and line values, and converts the slice with
 * nfontToUnicode. It returns an empty string when no segment matches or the slice is empty.
 */
class TranslationTextBuilder(private val translationSource: TranslationRepository, val fontInfo: HiltBaseApplication) {

    fun buildTranslationText(item: CellState): String {
        // The first segment whose page equals row and whose juz equals column is used.
        val rangeState = translationSource.getTextData().layoutSegments.firstOrNull {
            it.page == item.row && it.juz == item.column
        }

        if (rangeState != null) {
            val translations = translationSource.getTextData().glyphData
            var ayats = try {
                val fromIndex = if (rangeState.hizb > translations.size) translations.size else rangeState.hizb
                val toIndex = if (rangeState.line > translations.size) translations.size else rangeState.line
                translations.copyOfRange(fromIndex, toIndex)
            } catch (e: Exception) {
                IntArray(0)
            }

            if (ayats.isNotEmpty()) {
                // A trailing carriage return is replaced by a line feed
                if (ayats.isNotEmpty() && ayats.last() == 13) {
                    val fixed = ayats.toMutableList()
                    fixed[fixed.size - 1] = 10
                    ayats = fixed.toIntArray()
                }

                val globalFunction = GlobalFunction.getInstance()
                // Any failure while reading the config falls back to font id 0.
                val fontId: Int = try {
                    if (DeviceUtils.getPlatform() == 8) {
                        AppConfigRepository.getInstance().getDefaultConfig().currentTranslate
                    } else {
                        translationSource.appConfigRepository.getLanguageConfig().currentTarjome
                    }
                } catch (e: Exception) {
                    0
                }

                val useUnicode = !GlobalFunction.getInstance().isLegacyFont(translationSource.getApplication(), fontId)
                return globalFunction.nfontToUnicode(ayats, useUnicode)
            }
        }
        return ""
    }
}
