/*
 * Sets up crash reporting, background sync, network-change listening and the app language when the
 * process starts. attachBaseContext runs first and configures ACRA from the class annotations.
 * onCreate then initializes WorkManager and stores the application context in the companion object
 * before the sync, locale and version-type steps that read it. The companion offers that context,
 * a FirebaseAnalytics getter and a locale refresh as static calls.
 */
package com.prilavel

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import app.di2.HiltBaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.setting.pref.AppPreferences
import device.DeviceUtils
import app.config4.LocaleUtil
import org.acra.ACRA
import org.acra.ReportField
import org.acra.annotation.AcraCore
import org.acra.annotation.AcraHttpSender
import org.acra.config.CoreConfigurationBuilder
import org.acra.config.HttpSenderConfigurationBuilder
import org.acra.security.TLS
import org.acra.sender.HttpSender
import app.sync.NewsSyncScheduler
import app.util.TaskHolder
import com.prilavel.receiver.NetworkStateReceiver

/**
 * Only these six fields go into each crash report; CUSTOM_DATA carries the ANDROID_ID value added
 * in initAcra.
 */
@AcraCore(
    reportContent = [
        ReportField.APP_VERSION_CODE,
        ReportField.ANDROID_VERSION,
        ReportField.APP_VERSION_NAME,
        ReportField.PHONE_MODEL,
        ReportField.CUSTOM_DATA,
        ReportField.STACK_TRACE
    ]
)
@AcraHttpSender(
    uri = "https://debug.reports.example/api/habl",
    httpMethod = HttpSender.Method.POST,
    tlsProtocols = [TLS.V1_3, TLS.V1_2]
)
open class MyApplication : HiltBaseApplication() {

    companion object {

        /**
         * Null until onCreate assigns it; getAppContext throws if called before that.
         */
        private var context: Context? = null

        @JvmStatic
        fun getAppContext(): Context {
            return context!!
        }

        /**
         * Any exception while getting the instance is printed and turned into a null result,
         * including the one getAppContext throws before onCreate.
         */
        @JvmStatic
        fun getFireBaseAnalytics(): FirebaseAnalytics? {
            return try {
                FirebaseAnalytics.getInstance(getAppContext()!!)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Replaces the shared context with the one LocaleUtil returns for the saved app language,
         * so later getAppContext callers get it; context must already be set.
         */
        @JvmStatic
        fun changeLocaleInContext() {
            context = LocaleUtil.applyLocale(context!!, AppPreferences.getInstance(context!!).appLanguage)
        }
    }

    override fun onCreate() {
        super.onCreate()
        WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        // Must come before the calls below, because the scheduler, locale and version-type steps
        // all read this shared context.
        context = applicationContext
        TaskHolder(applicationContext, 3).initialize()
        networkSchedulerJob()
        changeLocaleInContext()
        changeMyketVersionTypeToMthOnAndroidBelow6()
    }

    /**
     * ACRA is set up here, before onCreate runs, so failures during onCreate can already be
     * reported.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        initAcra()
    }

    /**
     * Reapplies the saved language after a configuration change, reading preferences through the
     * companion context that onCreate has set.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleUtil.applyLocale(this, AppPreferences.getInstance(context).appLanguage)
    }

    // region Versions Handler
    private fun changeMyketVersionTypeToMthOnAndroidBelow6() {
        // Both conditions must hold: the device version type equals 5 and the OS is Android 6.0
        // (API 23) or lower; otherwise nothing changes.
        if (isMyketVersionType() && androidVersionIsEqualOrBelow6()) {
            androidx.work.impl.a_2.f(AppPreferences.getInstance(context).preferences, "versionType", 1)
        }
    }

    private fun isMyketVersionType(): Boolean {
        val versionType = DeviceUtils.getVersionType()
        return versionType == 5
    }

    private fun androidVersionIsEqualOrBelow6(): Boolean {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
    }
    // endregion

    private fun initAcra() {
        // The annotations above give the report content and sender; the report address is a
        // setting: the stand-in server's address (system property habl.server.url) when set.
        val builder = CoreConfigurationBuilder(this)
        // getProperty returns null when the property is unset, so the annotation's address stays;
        // when it is set, /api/habl is appended to its value.
        System.getProperty("habl.server.url")?.let {
            builder.getPluginConfigurationBuilder(HttpSenderConfigurationBuilder::class.java)
                .setUri("$it/api/habl")
        }
        ACRA.init(this, builder)
        // Runs after init so the error reporter exists; the stored unique id then goes into later
        // reports as custom data.
        ACRA.getErrorReporter().putCustomData("ANDROID_ID", AppPreferences.getInstance(this).uniqueId)
    }

    private fun networkSchedulerJob() {
        val networkSchedulerJob = NewsSyncScheduler()
        networkSchedulerJob.context = context!!.applicationContext
        networkSchedulerJob.scheduleSync()
        // The system delivers the connectivity change only to receivers registered at run time.
        ContextCompat.registerReceiver(
            context!!.applicationContext, NetworkStateReceiver(),
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
