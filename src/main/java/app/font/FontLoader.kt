package app.font

import android.content.Context
import android.graphics.Typeface
import app.config2.LanguageRepository
import com.prilavel.MyApplication

object FontLoader {

    var cachedIconTypeface: Typeface? = null

    val regularTypeface: Typeface?
        get() = if (LanguageRepository.getHolder().getConfig().usePersianDigits) {
            loadTypeface(MyApplication.getAppContext(), "iransans_fa.ttf")
        } else {
            loadTypeface(MyApplication.getAppContext(), "IRANSansMobile.ttf")
        }

    fun loadTypeface(context: Context, fontName: String): Typeface? {
        return try {
            Typeface.createFromAsset(context.assets, "fonts/$fontName")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    val mediumTypeface: Typeface?
        get() = if (LanguageRepository.getHolder().getConfig().usePersianDigits) {
            loadTypeface(MyApplication.getAppContext(), "iransans_fa_medium.ttf")
        } else {
            loadTypeface(MyApplication.getAppContext(), "IRANSansMobile_Medium.ttf")
        }

    val iconTypeface: Typeface?
        // Loaded once and cached afterwards
        get() {
            if (cachedIconTypeface == null) {
                cachedIconTypeface = loadTypeface(MyApplication.getAppContext(), "bs_fonticon.ttf")
            }
            return cachedIconTypeface
        }

    val lightTypeface: Typeface?
        get() = if (LanguageRepository.getHolder().getConfig().usePersianDigits) {
            loadTypeface(MyApplication.getAppContext(), "iransans_fa_light.ttf")
        } else {
            loadTypeface(MyApplication.getAppContext(), "IRANSansMobile_Light.ttf")
        }
}
