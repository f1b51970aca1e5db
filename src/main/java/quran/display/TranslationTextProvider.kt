/*
 * Turns the glyph-code slice for one cell into Unicode text. It finds the layout segment whose
 * page and juz match the CellState's row and column and cuts glyphData from hizb to line. A
 * trailing 13 becomes 10, and the codes go with a font flag to GlobalFunction.nfontToUnicode. A
 * missing segment or an empty slice yields an empty string.
 */
package quran.display

import app.config2.AppConfigRepository
import app.config4.GlobalFunction
import device.DeviceUtils
import app.di.DependencyHolder
import app.di2.HiltBaseApplication
import app.layout.CellState
import app.layout.PageRange

class TranslationTextProvider(
    private val dataSource: DependencyHolder,
    private val context: HiltBaseApplication
){

    fun getTranslationText(pageRange: CellState): String {
        val infoTextArray = dataSource.getContentRepository().layoutSegments
        // find returns the first match, so if a page and juz pair repeats, only the first segment
        // is used.
        val infoText: PageRange? = infoTextArray.find {
            it.page == pageRange.row && it.juz == pageRange.column
        }

        return if (infoText != null) {
            val bTextStruct = dataSource.getContentRepository().glyphData
            val tempInfo = try {
                bTextStruct.copyOfRange(
                    if (infoText.hizb <= bTextStruct.size) infoText.hizb else bTextStruct.size,
                    if (infoText.line <= bTextStruct.size) infoText.line else bTextStruct.size
                )
            } catch (e: Exception) {
                IntArray(0)
            }
            if (tempInfo.isNotEmpty()) {

                val infoArray = tempInfo.toMutableList()
                // Only the last element is checked; a 13 anywhere else is left unchanged.
                if (infoArray.isNotEmpty() && infoArray.last() == 13) {
                    infoArray[infoArray.size - 1] = 10
                }

                val persianArray = infoArray.toIntArray()
                var fontIndex = 0
                try {
                    // The font index comes from the app config when the device type code is 8,
                    // otherwise from the language config; any exception leaves it at 0.
                    fontIndex = if (DeviceUtils.getTypeCode() == 8) {
                        AppConfigRepository.getInstance().getDefaultConfig().currentSubtitleTranslate
                    } else {
                        dataSource.interpolator.value.getLanguageConfig().currentTarjomeSubtitle
                    }
                } catch (e: Exception) {
                    // keeps the default font index
                }
                // The second argument is true when the chosen font index is not a legacy font.
                return GlobalFunction.nfontToUnicode(
                    persianArray,
                    !GlobalFunction.isLegacyFont(dataSource.dataSource, fontIndex)
                )
            }

            ""
        } else {
            ""
        }
    }
}
