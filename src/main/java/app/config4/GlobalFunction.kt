package app.config4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import com.prilavel.hablolmatin.R
import com.prilavel.setting.pref.AppPreferences
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * App-wide helpers shared by many screens: verse counts and indexes of the 114 suras, number
 * formatting, the text charset, storage paths, installed-app and market checks, cache clearing
 * and the status bar. One object; Java callers use the static methods or getInstance().
 */
object GlobalFunction {

    /** Number of verses in each sura (index 0 = sura 1). 6236 in all. */
    @JvmField
    val ayahCounts = intArrayOf(
        7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135,
        112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
        54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13,
        14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42,
        29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11,
        11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6
    )

    /** Market (store) link prefix; the package name is appended. */
    private const val MARKET_URL_PREFIX = "market://details?id="

    @JvmStatic
    fun getInstance(): GlobalFunction = this

    @JvmStatic
    fun getGlobalFunction(): GlobalFunction = this

    @JvmStatic
    fun instance(): GlobalFunction = this

    // region verses

    /** Verses of sura [sura] (1..114); 0 outside that range. */
    @JvmStatic
    fun getAyahCount(sura: Int): Int = if (sura in 1..114) ayahCounts[sura - 1] else 0

    @JvmStatic
    fun getAyeCount(sura: Int): Int = getAyahCount(sura)

    @JvmStatic
    fun getAyehCount(sura: Int): Int = getAyahCount(sura)

    @JvmStatic
    fun getSureAyeCount(sura: Int): Int = getAyahCount(sura)

    @JvmStatic
    fun getAyeCountOfSure(sura: Int): Int = getAyahCount(sura)

    @JvmStatic
    fun ayahCountOf(sura: Int): Int = getAyahCount(sura)

    /** Verses in all suras before [sura], i.e. the 0-based index of its first verse. */
    @JvmStatic
    fun getSuraIndex(sura: Int): Int {
        var total = 0
        for (s in 1 until sura.coerceIn(1, 115)) total += ayahCounts[s - 1]
        return total
    }

    /** 1-based position of verse [aye] of [sura] in the whole Quran (1..6236). */
    @JvmStatic
    fun getSuraAyeTotalNumberPass(sura: Int, aye: Int): Int = getSuraIndex(sura) + aye

    @JvmStatic
    fun getAyeIndex(sura: Int, aye: Int): Int = getSuraAyeTotalNumberPass(sura, aye)

    /** Sura and verse ({sura, aye}) of the verse at 1-based position [index]. */
    @JvmStatic
    fun getSureAye(index: Int): IntArray {
        var rest = index.coerceIn(1, 6236)
        for (s in 1..114) {
            val n = ayahCounts[s - 1]
            if (rest <= n) return intArrayOf(s, rest)
            rest -= n
        }
        return intArrayOf(114, ayahCounts[113])
    }

    @JvmStatic
    fun getSurahAndAyah(index: Int): IntArray = getSureAye(index)

    /** Name of sura [sura] from the string array sure_names, or its number when absent. */
    @JvmStatic
    fun getSureName(context: Context?, sura: Int): String {
        if (context != null) {
            val id = context.resources.getIdentifier("sure_names", "array", context.packageName)
            if (id != 0) {
                val names = context.resources.getStringArray(id)
                if (sura in 1..names.size) return names[sura - 1]
            }
        }
        return sura.toString()
    }

    /** Entries kept for a table of [count] entries (all of them). */
    @JvmStatic
    fun getEntryCount(count: Int): Int = count

    // endregion

    // region bytes and text

    /** Big-endian int from the first four bytes. */
    @JvmStatic
    fun convertFourByteToInt(b: ByteArray): Int =
        ((b[0].toInt() and 0xFF) shl 24) or ((b[1].toInt() and 0xFF) shl 16) or
            ((b[2].toInt() and 0xFF) shl 8) or (b[3].toInt() and 0xFF)

    @JvmStatic
    fun bytesToInt(b: ByteArray): Int = convertFourByteToInt(b)

    /** Unsigned value of a glyph byte, used as an index. */
    @JvmStatic
    fun toCharIndex(b: Byte): Int = b.toInt() and 0xFF

    /** Unsigned value of a 16-bit code (search word glyphs). */
    @JvmStatic
    fun signedToUnsignedShort(value: Short): Int = value.toInt() and 0xFFFF

    /** Charset of the app's text files. */
    @JvmStatic
    fun getCharset(): Charset = Charsets.UTF_8

    @JvmStatic
    fun getDefaultCharset(): Charset = Charsets.UTF_8

    private const val PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹"

    /** Latin digits replaced by Persian ones. */
    @JvmStatic
    fun toPersian(text: String?): String {
        if (text == null) return ""
        val sb = StringBuilder(text.length)
        for (c in text) sb.append(if (c in '0'..'9') PERSIAN_DIGITS[c - '0'] else c)
        return sb.toString()
    }

    @JvmStatic
    fun toPersianNumber(number: Int): String = toPersian(number.toString())

    /** [number] in Arabic-Indic digits (as toPersianNumber does Persian). */
    @JvmStatic
    fun ConvertArabicNumber(number: Int): String {
        val sb = StringBuilder()
        for (c in number.toString()) sb.append(if (c in '0'..'9') '\u0660' + (c - '0') else c)
        return sb.toString()
    }

    /** A number in the digits of the app language (Persian digits unless the language is English). */
    @JvmStatic
    fun toLocalNumber(number: Int): String = convertText(number.toString())

    @JvmStatic
    fun convertText(text: String?): String {
        if (text == null) return ""
        val ctx = appContext()
        val lang = if (ctx != null) AppPreferences.getInstance(ctx).appLanguage else "fa"
        return if (lang == "en") text else toPersian(text)
    }

    /**
     * Text of glyph-coded translation/tafsir [chars] (code points, as QuranDataRepository maps the
     * text bytes through fonts/char.mth). With [useUnicode] Arabic presentation forms are folded to
     * their base letters (plain text to copy or draw with a Unicode font); without it (a legacy
     * glyph font draws the text) the codes are kept as they are.
     */
    @JvmStatic
    fun nfontToUnicode(chars: IntArray, useUnicode: Boolean): String {
        val sb = StringBuilder(chars.size)
        var i = 0
        while (i < chars.size) {
            val code = chars[i]
            if (Character.isValidCodePoint(code)) sb.appendCodePoint(code)
            // toCodePoints leaves the low surrogate of a pair in the next slot
            i += if (Character.isSupplementaryCodePoint(code) && i + 1 < chars.size &&
                Character.isLowSurrogate(chars[i + 1].toChar())) 2 else 1
        }
        if (!useUnicode) return sb.toString()
        val out = StringBuilder(sb.length)
        for (ch in sb) {
            if (ch in '\uFB50'..'\uFDFF' || ch in '\uFE70'..'\uFEFF') {
                out.append(java.text.Normalizer.normalize(ch.toString(), java.text.Normalizer.Form.NFKC))
            } else {
                out.append(ch)
            }
        }
        return out.toString()
    }

    @JvmStatic
    fun setupLinks(view: TextView, context: Context?) {
        Linkify.addLinks(view, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    // endregion

    // region storage

    private fun appContext(): Context? = com.prilavel.MyApplication.getAppContext()

    /** Root of the app's own files (internal storage). */
    @JvmStatic
    fun getStoragePath(context: Context): String = context.filesDir.absolutePath

    @JvmStatic
    fun getExternalRoot(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath

    /** Root under which the app's data folders live: the saved "datapath", else the files folder. */
    @JvmStatic
    fun getDataPath(context: Context): String {
        val saved = AppPreferences.getInstance(context).dataPath
        return if (!saved.isNullOrEmpty()) saved else context.filesDir.absolutePath
    }

    /** Default data folder: the saved "datapath" preference, else the app's files folder. */
    @JvmStatic
    fun getDefaultPath(context: Context): String {
        val saved = AppPreferences.getInstance(context).dataPath
        return if (!saved.isNullOrEmpty()) saved else context.filesDir.absolutePath + File.separator
    }

    /** Free bytes usable on the volume holding [path] (or its nearest existing parent). */
    @JvmStatic
    fun getAvailableSpace(path: String?): Long {
        var f: File? = if (path == null) null else File(path)
        while (f != null && !f.exists()) f = f.parentFile
        if (f == null) return 0
        return f.usableSpace
    }

    /** Deletes the app's cache folders. */
    @JvmStatic
    fun clearCache(context: Context?) {
        if (context == null) return
        context.cacheDir?.deleteRecursively()
        context.externalCacheDir?.deleteRecursively()
    }

    /**
     * Per-install key for the values AppPreferences stores encrypted: a digest of the install's
     * unique id, so it differs on every device.
     */
    @JvmStatic
    fun getEncryptionKey(): String {
        val ctx = appContext() ?: return ""
        val id = AppPreferences.getInstance(ctx).preferences.getString("unique_id", ctx.packageName) ?: ctx.packageName
        val digest = MessageDigest.getInstance("SHA-256").digest(id.toByteArray(Charsets.UTF_8))
        return digest.copyOf(16).joinToString("") { "%02x".format(it) }.substring(0, 16)
    }

    // endregion

    // region other apps, market

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean = isPackageInstalled(context, packageName)

    /** True when some installed app answers market:// links. */
    @JvmStatic
    fun isMarketInstalled(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL_PREFIX + context.packageName))
        return intent.resolveActivity(context.packageManager) != null
    }

    /** Links go to the browser when no market app is there to take them. */
    @JvmStatic
    fun shouldOpenInBrowser(context: Context): Boolean = !isMarketInstalled(context)

    @JvmStatic
    fun getMarketUrlPrefix(): String = MARKET_URL_PREFIX

    @JvmStatic
    fun openMarket(context: Context, url: String?) {
        if (url == null) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, url, Toast.LENGTH_SHORT).show()
        }
    }

    /** The app's own page in the market, for rating. */
    @JvmStatic
    fun openRatePage(context: Context) {
        openMarket(context, MARKET_URL_PREFIX + context.packageName)
    }

    @JvmStatic
    fun openRateUs(context: Context?) {
        if (context != null) openRatePage(context)
    }

    /** The system settings page of this app. */
    @JvmStatic
    fun openSettings(context: Context?) {
        if (context == null) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Version name and code of the installed app, "name (code)". */
    @JvmStatic
    fun getAppInfo(): String {
        val ctx = appContext() ?: return ""
        return try {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            "${info.versionName} ($code)"
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** Device description sent with store links: model, Android version and app version. */
    @JvmStatic
    fun getDeviceData(context: Context): String =
        Uri.encode("${Build.MANUFACTURER} ${Build.MODEL};${Build.VERSION.SDK_INT};${getAppInfo()}")

    // endregion

    // region screen

    @JvmStatic
    fun showNetworkError(context: Context) {
        Toast.makeText(context, R.string.error_connection_internet, Toast.LENGTH_SHORT).show()
    }

    /** Puts [text] into the TextView [id] under [root]. */
    @JvmStatic
    fun setEmojiText(root: android.view.View, id: Int, text: String?) {
        root.findViewById<TextView>(id)?.text = text
    }

    /** Shows the server's error message, if it sent one. */
    @JvmStatic
    fun checkAvalibleServerError(activity: Activity, message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** Status bar in the app's primary dark colour. */
    @JvmStatic
    fun applyStatusBar(window: Window, context: Context) {
        val id = context.resources.getIdentifier("colorPrimaryDark", "color", context.packageName)
        if (id != 0) window.statusBarColor = context.getColor(id)
    }

    /** Lets the screen turn off again and restores the status bar after full-screen video. */
    @JvmStatic
    fun resetScreenStatus(window: Window, context: Context) {
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
        applyStatusBar(window, context)
    }

    /** Lets the window draw the status bar background (no translucent status bar). */
    @JvmStatic
    fun setupWindow(window: Window, context: Context) {
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /** Header action of the setting pages: the app settings screen of the system. */
    @JvmStatic
    fun handleHeaderAction(context: Context?) {
        openSettings(context)
    }

    @JvmStatic
    fun finishIfActivity(context: Context?) {
        (context as? Activity)?.finish()
    }

    // endregion

    // region download screen

    /** Opens the download screen on tab [type] with content [contentId] selected. */
    @JvmStatic
    fun getDownloadIntent(context: Context, contentId: Int, type: Int): Intent =
        Intent(context, com.prilavel.download.ui.activity.DownloadActivity::class.java)
            .putExtra(com.prilavel.download.ui.activity.DownloadActivity.CONTENT_ID_KEY, contentId)
            .putExtra(com.prilavel.download.ui.activity.DownloadActivity.TYPE_DOWNLOAD_KEY, type)

    @JvmStatic
    fun buildDownloadIntent(context: Context, contentId: Int, type: Int): Intent = getDownloadIntent(context, contentId, type)

    /** The download screen for [sures] of content [contentId]. */
    @JvmStatic
    fun getDownloadIntentForSures(context: Context, contentId: Int, type: Int, sures: ArrayList<Int>?): Intent =
        getDownloadIntent(context, contentId, type)
            .putIntegerArrayListExtra(com.prilavel.download.ui.activity.DownloadActivity.SURE_DOWNLOAD_KEY, sures)

    /** The download screen for one verse ([sure], [aye]) of content [contentId]. */
    @JvmStatic
    fun getDownloadIntentForAye(context: Context, contentId: Int, type: Int, sure: Int, aye: Int): Intent =
        getDownloadIntent(context, contentId, type)
            .putExtra(com.prilavel.download.ui.activity.DownloadActivity.SURE_DOWNLOAD_KEY, sure)
            .putExtra(com.prilavel.download.ui.activity.DownloadActivity.AYE_DOWNLOAD_KEY, aye)

    @JvmStatic
    fun createDownloadIntent(context: Context, contentId: Int, type: Int, sure: Int, aye: Int): Intent =
        getDownloadIntentForAye(context, contentId, type, sure, aye)

    // endregion

    // region reminders, widget, reading screen

    /** Re-plans every reading reminder alarm (after a plan is saved, and after boot). */
    @JvmStatic
    fun scheduleReminders(context: Context) {
        val scheduler = app.alarm.AlarmScheduler(context)
        scheduler.cancelAllAlarms()
        scheduler.scheduleAllAlarms()
    }

    /** Asks the home-screen widgets to redraw. */
    @JvmStatic
    fun refreshWidgets(context: Context) {
        val manager = android.appwidget.AppWidgetManager.getInstance(context)
        val provider = android.content.ComponentName(context, com.prilavel.widget.WidgetProvider::class.java)
        val ids = manager.getAppWidgetIds(provider)
        val intent = Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(provider)
            .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    /**
     * Opens the Quran at [startSure]:[startAye]; with [isRange] the reading stops at
     * [endSure]:[endAye].
     */
    @JvmStatic
    fun openQuran(activity: Activity, startSure: Int, startAye: Int, endSure: Int, endAye: Int, isRange: Boolean) {
        val intent = Intent(activity, com.prilavel.quranShow.quran.QuranActivity::class.java)
            .putExtra(com.prilavel.quranShow.quran.QuranActivity.KEY_SURE, startSure)
            .putExtra(com.prilavel.quranShow.quran.QuranActivity.KEY_AYE, startAye)
        if (isRange) {
            intent.putExtra(com.prilavel.quranShow.quran.QuranActivity.KEY_TELRALOR_LAST_SURE, endSure)
                .putExtra(com.prilavel.quranShow.quran.QuranActivity.KEY_TELRALOR_LAST_AYE, endAye)
        }
        activity.startActivity(intent)
    }

    // endregion

    // region activation state

    /**
     * Reads the stored registration again and re-evaluates the licence gate
     * (FontConfig.isFontEnabled = AppHelper.isAllowed(): true while not activated).
     */
    @JvmStatic
    fun refreshAppState(context: Context) {
        app.registration.RegistrationLoader(context).loadRegistration()
        FontConfig.isFontEnabled = helper.AppHelper.isAllowed()
        FontConfig.isActivated = FontConfig.isFontEnabled
    }

    @JvmStatic
    fun updateActivationState(context: Context) = refreshAppState(context)

    @JvmStatic
    fun handleInvalidKey(context: Context) = refreshAppState(context)

    @JvmStatic
    fun onUserRegistered(context: Context) = refreshAppState(context)

    @JvmStatic
    fun setup(activity: Activity) = refreshAppState(activity)

    /** Same as scheduleReminders. */
    @JvmStatic
    fun rescheduleAlarms(context: Context) = scheduleReminders(context)

    // endregion

    /**
     * Storage step for installs upgraded from version 34 or older: a saved data path that no longer
     * exists is dropped, so the default path is used again.
     */
    @JvmStatic
    fun applyLegacyUpgrade(context: Context) {
        val prefs = AppPreferences.getInstance(context)
        val saved = prefs.dataPath
        if (!saved.isNullOrEmpty() && !File(saved).isDirectory) {
            prefs.preferences.edit().remove("datapath").apply()
        }
    }

    // region content info and download shortcuts

    /**
     * Shows the description of the content of [type] whose folder or title is [folder] (the info
     * button of the download lists), in an info dialog with an OK button.
     */
    @JvmStatic
    fun showDescription(activity: Activity, appCompatActivity: androidx.appcompat.app.AppCompatActivity?, folder: String?, type: Int) {
        val lang = AppPreferences.getInstance(activity).appLanguage
        val rows = com.prilavel.core.database.room.ContentDatabase.getInstance(activity).contentDao().getByLanguage(lang)
        val row = rows.firstOrNull {
            it.contentResourceEntity.type == type &&
                (it.contentResourceTitle.title.equals(folder, ignoreCase = true) ||
                    it.contentResourceEntity.nameId.equals(folder, ignoreCase = true))
        } ?: return
        val info = dialog.InfoDialog(activity, dialog.DialogFactory.DialogBuilder())
        info.builder.title = row.contentResourceTitle.title
        info.builder.message = row.contentResourceTitle.description
        info.builder.positiveText = activity.getString(R.string.ok)
        info.builder.negativeText = null
        info.builder.build()
    }

    /** Same as showDescription, for the content named [title]. */
    @JvmStatic
    fun showContentInfo(activity: Activity, appCompatActivity: Any?, title: String?, type: Int) =
        showDescription(activity, null, title, type)

    /** Opens the download screen for the content of [type] named [name]. */
    @JvmStatic
    fun showDownload(context: Context, activity: Activity?, name: String?, type: Int) {
        val id = app.storage.ContentStore.getInstance(context).findIdByName(type, name)
        context.startActivity(getDownloadIntent(context, id, type))
    }

    @JvmStatic
    fun showDownloadMessage(context: Context, activity: Activity?, name: String?, type: Int) =
        showDownload(context, activity, name, type)

    // endregion

    // region setting page headers

    /** Digits of [text] in the app language's digits (Persian unless English). */
    @JvmStatic
    fun toLocalDigits(text: String?): String = convertText(text)

    /** Header action of the sound settings page (same as handleHeaderAction). */
    @JvmStatic
    fun updateContext(context: Context?) = handleHeaderAction(context)

    /** Header action of the Arabic font settings page (same as handleHeaderAction). */
    @JvmStatic
    fun resetGlobal(context: Context?) = handleHeaderAction(context)

    // endregion

    /** True when the data files of translation [contentId] are on the device. */
    @JvmStatic
    fun hasTranslation(context: Context, contentId: Int): Boolean =
        app.storage.ContentStore.getInstance(context).hasDataFiles(contentId, 2)

    /** True when translation [contentId] is stored in the glyph-font encoding rather than plain text. */
    @JvmStatic
    fun isFontEnabled(context: Context, contentId: Int): Boolean =
        app.storage.ContentStore.getInstance(context).findEntryById(contentId, 2)?.isPlainText == false

    /** True when the text of [fontId] (the translation's content id) is drawn with a legacy glyph font. */
    @JvmStatic
    fun isLegacyFont(context: Context, fontId: Int): Boolean = isFontEnabled(context, fontId)

    /** True when translation [contentId] is on the device and uses the glyph font. */
    @JvmStatic
    fun isFontAvailable(context: Context, contentId: Int): Boolean =
        hasTranslation(context, contentId) && isFontEnabled(context, contentId)
}
