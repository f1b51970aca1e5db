/*
 * Data class wrapping one TafsirFontDrawModel, so equality follows that model's field-by-field
 * equality.
 */
package tafsir2

data class TafsirItemAdapter(
    val tafsirFontDrawModel: TafsirFontDrawModel
)
