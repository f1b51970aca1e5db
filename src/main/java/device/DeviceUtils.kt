package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.prilavel.MyApplication
import com.prilavel.setting.pref.AppPreferences

/**
 * The build's version (store) type and small device helpers. The version type is kept in the
 * "versionType" preference (1 = the app's own release; 8 = a store release that hides paid
 * features; 5 = Myket, moved to 1 on Android 6 and below); the other type getters are names
 * callers use for the same value.
 */
object DeviceUtils {

    /** Version type of this build when nothing else is stored. */
    private const val DEFAULT_VERSION_TYPE = 1

    @JvmStatic
    fun getVersionType(): Int {
        val ctx = MyApplication.getAppContext() ?: return DEFAULT_VERSION_TYPE
        return AppPreferences.getInstance(ctx).preferences.getInt("versionType", DEFAULT_VERSION_TYPE)
    }

    @JvmStatic fun getStoreType(): Int = getVersionType()
    @JvmStatic fun getMarketType(): Int = getVersionType()
    @JvmStatic fun getDeviceType(): Int = getVersionType()
    @JvmStatic fun deviceType(): Int = getVersionType()
    @JvmStatic fun getAppType(): Int = getVersionType()
    @JvmStatic fun getAppMode(): Int = getVersionType()
    @JvmStatic fun getOsVersion(): Int = getVersionType()
    @JvmStatic fun getPlatform(): Int = getVersionType()
    @JvmStatic fun getTypeCode(): Int = getVersionType()
    @JvmStatic fun getScreenType(): Int = getVersionType()
    @JvmStatic fun getDisplayType(): Int = getVersionType()
    @JvmStatic fun getMode(): Int = getVersionType()

    @JvmStatic
    fun getApiLevel(): Int = Build.VERSION.SDK_INT

    /** The device's ANDROID_ID, or the install's stored unique id when there is none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String {
        val ctx = MyApplication.getAppContext() ?: return ""
        val id = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        return if (!id.isNullOrEmpty()) id else AppPreferences.getInstance(ctx).uniqueId ?: ""
    }

    /** Each int as four big-endian bytes. */
    @JvmStatic
    fun intsToBytes(values: IntArray): ByteArray {
        val out = ByteArray(values.size * 4)
        for (i in values.indices) {
            val v = values[i]
            out[i * 4] = (v ushr 24).toByte()
            out[i * 4 + 1] = (v ushr 16).toByte()
            out[i * 4 + 2] = (v ushr 8).toByte()
            out[i * 4 + 3] = v.toByte()
        }
        return out
    }

    /** [value] itself; throws when it is negative. */
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }

    /** Persian and Arabic-Indic digits replaced by Latin ones. */
    @JvmStatic
    fun normalizeDigits(text: String?): String? {
        if (text == null) return null
        val sb = StringBuilder(text.length)
        for (c in text) {
            sb.append(
                when (c) {
                    in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
                    in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                    else -> c
                }
            )
        }
        return sb.toString()
    }

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
