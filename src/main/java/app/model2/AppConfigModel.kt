/*
 * Plain holder of the config settings, with a String language key and a Boolean subtitle flag.
 */
package app.model2

data class AppConfigModel(
    val languageId: String,
    val currentTafsir: Int,
    val currentTafsirAudio: Int,
    val currentTarjome: Int,
    val currentTartil: Int,
    val currentTarjomeGooya: Int,
    val currentTarjomeSubtitle: Int,
    val showSubtitleTranslate: Boolean
)
