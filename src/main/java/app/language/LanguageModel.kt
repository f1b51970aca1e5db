/*
 * Describes one language option; selectedItem defaults to 0 when omitted.
 */
package app.language

data class LanguageModel(
    val name: String,
    val isRTL: Boolean,
    val title: String,
    val isSupportFaNumber: Boolean,
    val selectedItem: Int = 0
)
