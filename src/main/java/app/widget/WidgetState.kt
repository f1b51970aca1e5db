/*
 * Builds the home-screen widget's text for one aye and pushes it, with its tap actions, to every
 * placed widget. updateWidgets makes the text only when the shared cachedTitle is null, then
 * reuses it for every widget. shiftWidgetAye moves the stored position and clears that cache, so
 * the next updateWidgets call rebuilds the text. The "statusTextInWidget" preference picks the
 * text source: Arabic text from QuranTextProvider, or glyphs of a translation turned into Unicode.
 * getInstance hands out one shared instance that starts at surah 1, aye 1.
 */
package app.widget

import com.prilavel.hablolmatin.R

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.widget.RemoteViews

import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.widget.WidgetProvider

import database.ContentDatabase2
import app.storage.ContentStore
import app.config2.AppConfigRepository
import app.config2.LanguageRepository
import app.config4.GlobalFunction
import app.permission.request.PermissionChecker
import app.quran.QuranTextProvider
import app.animation.QuranDataRepository

class WidgetState {

    /**
     * Set from the stored widget id only when the text is rebuilt, and read by the open-activity
     * intent, so a cached title keeps the position it was built for.
     */
    var currentSurah = 0
    var currentAye = 0

    fun updateWidgets(context: Context) {
        // Every step up to the widget loop runs only after shiftWidgetAye or a first call clears
        // the cache.
        if (cachedTitle == null) {
            // The default 1 takes the Arabic-text branch, and any other value takes the
            // translation branch.
            val statusTextValue = AppPreferences.getInstance(context).preferences.getInt("statusTextInWidget", 1)
            val ayeWidgetId = AppPreferences.getInstance(context).preferences.getInt("ayeWidgetID", 1)

            // The returned array is read as surah at index 0 and aye at index 1.
            val sureAye = GlobalFunction.getInstance().getSureAye(ayeWidgetId)
            currentSurah = sureAye[0]
            currentAye = sureAye[1]

            cachedTitle =
                if (statusTextValue == 1) {
                    val textProvider = QuranTextProvider(context)
                    textProvider.database = textProvider.openQuranDatabase()
                    // If the database does not open, the title is the heading alone, with no aye
                    // text.
                    val text = if (textProvider.database != null) textProvider.getAyeText(currentSurah, currentAye) else ""
                    buildTitle(context, currentSurah, currentAye) + text
                } else {
                    AppConfigRepository.getInstance().getConfig().run {
                        // From Android R on, storage counts as denied only when the permission is
                        // missing and all-files access is also off. Below R, the missing
                        // permission alone decides.
                        val storageDenied =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                PermissionChecker.isAnyPermissionMissing(context, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")) &&
                                        !Environment.isExternalStorageManager()
                            else PermissionChecker.isAnyPermissionMissing(context, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))

                        // With storage denied, only the default translation is still read, and any
                        // other choice shows the error string instead.
                        if (storageDenied && currentTarjome != AppConfigRepository.getInstance().getDefaultConfig().currentTranslate)
                            context.getString(R.string.error_encrypted_content)
                        else {
                            ContentStore.getInstance(context).run {
                                // Falls back to the default translation when the chosen one is not
                                // fully downloaded under kind 2.
                                val quranId = if (isFullyDownloaded(currentTarjome, 2)) currentTarjome
                                else AppConfigRepository.getInstance().getDefaultConfig().currentTranslate

                                val entry = findEntryById(quranId, 2)
                                // A translation with no entry is treated as not encrypted.
                                val isEncrypted = entry?.isEncrypted ?: false
                                val glyphs = QuranDataRepository.getInstance(context).getGlyphs(
                                    quranId,
                                    2,
                                    currentSurah,
                                    currentAye
                                )
                                // The second argument is the inverse of the entry's encrypted
                                // flag.
                                val text = GlobalFunction.nfontToUnicode(glyphs, !isEncrypted)
                                buildTitle(context, currentSurah, currentAye) + text
                            }
                        }
                    }
                }
        }

        val widgetManager = AppWidgetManager.getInstance(context)
        val ids = widgetManager.getAppWidgetIds(ComponentName(context, WidgetProvider::class.java))
        for (i in ids) {
            val widgetLayout = if (LanguageRepository.getInstance().getLanguage().isRTL) R.layout.widget_view_rtl
            else R.layout.widget_view

            val widgetView = RemoteViews(context.packageName, widgetLayout)
            WidgetProvider()
            widgetView.setTextViewText(R.id.text, cachedTitle)
            // Tapping the text opens QuranActivity at this widget's surah and aye. NEW_TASK is
            // needed because the start does not come from an activity.
            var intent = Intent(context, QuranActivity::class.java)
            intent.putExtra("current", currentSurah)
            intent.putExtra("aye", currentAye)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            widgetView.setOnClickPendingIntent(
                R.id.text,
                PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            // The four broadcast PendingIntents share request code 0 but differ in action, so each
            // button keeps its own intent instead of replacing the others.
            intent = Intent(context, WidgetProvider::class.java)
            intent.action = "ShareAction"
            widgetView.setOnClickPendingIntent(
                R.id.imgShare,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            intent = Intent(context, WidgetProvider::class.java)
            intent.action = "PrevAction"
            widgetView.setOnClickPendingIntent(
                R.id.imgPrev, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            intent = Intent(context, WidgetProvider::class.java)
            intent.action = "NextAction"
            widgetView.setOnClickPendingIntent(
                R.id.imgNext, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            intent = Intent(context, WidgetProvider::class.java)
            intent.action = "SwitchAction"
            widgetView.setOnClickPendingIntent(
                R.id.imgQuit,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            widgetManager.updateAppWidget(i, widgetView)
        }
    }

    companion object {
        private var instance: WidgetState? = null
        @JvmField
        var cachedTitle: String? = null

        @JvmStatic
        fun shiftWidgetAye(context: Context, i: Int) {
            val pref = AppPreferences.getInstance(context).preferences
            var ayeWidgetId = pref.getInt("ayeWidgetID", 1) + i
            // wrap around at both ends
            if (ayeWidgetId <= 0) ayeWidgetId = 6236
            else if (ayeWidgetId > 6236) ayeWidgetId = 1
            androidx.work.impl.a_2.f(pref, "ayeWidgetID", ayeWidgetId)

            // The widget text changes only when updateWidgets runs again after this.
            cachedTitle = null
        }

        @Synchronized
        @JvmStatic
        fun getInstance(): WidgetState {
            var wp = instance
            if (wp == null) {
                wp = WidgetState()
                wp.currentSurah = 1
                wp.currentAye = 1
                instance = wp
            }
            return wp
        }

        /**
         * Produces "<name> <Aye string> <aye>-", with the aye text added after the dash by the
         * caller. sure is 1-based. Anything before the first '.' in the array entry is dropped and
         * the rest is trimmed, so "2. Name" gives "Name". An entry with no '.' is kept whole. A
         * sure outside the array's range throws.
         */
        fun buildTitle(context: Context, sure: Int, aye: Int): String {
            val readings = context.resources.getStringArray(R.array.OnlyNameSure)

            var t = readings[sure - 1]
            t = t.substring(t.indexOf(".") + 1).trim { it <= ' ' }

            return t + " " + context.getString(R.string.Aye) + " " +
                    aye +
                    "-"
        }
    }
}
