/*
 * Loads UI typefaces from the app's fonts asset folder. The regular, medium and light getters each
 * pick a file by the current language's isSupportFaNumber flag and load it again on every access.
 * The icon typeface is loaded once and then kept in a shared field. All loading goes through
 * loadTypeface, which returns null instead of throwing when an asset can't be read.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import app.config2.LanguageRepository
import com.prilavel.MyApplication

object FontLoader {

    /**
     * Stays null until the first successful icon load. A failed load leaves it null, so the next
     * access tries again.
     */
    var cachedIconTypeface: Typeface? = null

    @JvmStatic
    val regularTypeface: Typeface?
        get() = if (LanguageRepository.getInstance().getLanguage().isSupportFaNumber) {
            loadTypeface(MyApplication.getAppContext(), "iransans_fa.ttf")
        } else {
            loadTypeface(MyApplication.getAppContext(), "IRANSansMobile.ttf")
        }

    @JvmStatic
    fun loadTypeface(context: Context, fontName: String): Typeface? {
        return try {
            // Font names are resolved under "fonts/", so "bs_fonticon.ttf" is read from
            // "fonts/bs_fonticon.ttf". Any exception is logged and turned into a null result.
            Typeface.createFromAsset(context.assets, "fonts/$fontName")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    val mediumTypeface: Typeface?
        get() = if (LanguageRepository.getInstance().getLanguage().isSupportFaNumber) {
            loadTypeface(MyApplication.getAppContext(), "iransans_fa_medium.ttf")
        } else {
            loadTypeface(MyApplication.getAppContext(), "IRANSansMobile_Medium.ttf")
        }

    @JvmStatic
    val iconTypeface: Typeface?
        // Loaded once and cached afterwards
        get() {
            if (cachedIconTypeface == null) {
                cachedIconTypeface = loadTypeface(MyApplication.getAppContext(), "bs_fonticon.ttf")
            }
            return cachedIconTypeface
        }

    @JvmStatic
    val lightTypeface: Typeface?
        get() = if (LanguageRepository.getInstance().getLanguage().isSupportFaNumber) {
            loadTypeface(MyApplication.getAppContext(), "iransans_fa_light.ttf")
        } else {
            loadTypeface(MyApplication.getAppContext(), "IRANSansMobile_Light.ttf")
        }

    /** The light UI typeface (IRANSans light), as the reading sheets name it. */
    @JvmStatic
    fun getIranSansLight(): Typeface? = lightTypeface
}
