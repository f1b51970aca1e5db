/*
 * Wraps one TranslateFontDrawModel; as a data class, its equality compares that model.
 */
package app.translate

data class TranslateItemAdapter(val translateFontDrawModel: TranslateFontDrawModel)
