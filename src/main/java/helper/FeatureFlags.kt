package helper

import app.config4.FontConfig

/**
 * Switches and current reading values shared by the screens. isAuthEnabled is set by
 * BaseActivity.onCreate from DeviceChecker.check() (true only on a verified device); while it is
 * false the registration check runs.
 */
object FeatureFlags {

    @JvmField
    var isAuthEnabled: Boolean = false

    /** Arabic (Quran) font file under assets/fonts. */
    @JvmStatic
    val quranFontName: String
        get() = FontConfig.arabicFontFile

    /** Arabic text size before scaling. */
    @JvmStatic
    val quranFontSize: Int
        get() = FontConfig.fontSize

    /** Scale applied to text sizes. */
    @JvmStatic
    val fontScale: Float
        get() = FontConfig.textSizeScale

    /** True while the default translation is shown instead of the user's choice. */
    @JvmField
    var useDefaultTranslate: Boolean = false

    /** Content id of the recitation (tartil) to play; 0 = none chosen. */
    @JvmField
    var tartil: Int = 0

    /** Content id of the spoken translation (goya) to play; 0 = none chosen. */
    @JvmField
    var goya: Int = 0
}
