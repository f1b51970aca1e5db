/*
 * Handles taps on the navigation drawer's items. Each tap closes the drawer, then opens the
 * matching screen, dialog or flow. Two items run longer flows. Sharing the app either copies the
 * installed APK and sends it to a share sheet, or asks AppDownloadLinkFetcher for a link whose
 * reply arrives in onResponse. The manual update, outside HomeActivity, loads the app config in a
 * coroutine and compares its latest version code with the installed one. Both flows share the
 * progressDialog and waitingForUpdate fields, which cancelProgress clears together, and the
 * drawerLayout property must be set before the first click.
 */
package mainmenu.drawer

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.config.startup.CallInitialAppConfigUseCase
import app.config.startup.StoreConfigCoroutine
import app.config4.FontConfig
import app.config4.NetworkUtil
import app.config4.UpdateChecker
import app.config4.UpdatePromptCallback
import app.download2.AppDownloadLinkFetcher
import app.file.FileUtils
import app.network.ApiResult
import app.update4.UpdatePromptFetchContinuation
import com.google.gson.internal.AppGlobals
import helper.AppHelper
import com.prilavel.core.dialog.BaseDialog
import com.prilavel.download.ui.activity.DownloadActivity
import com.prilavel.welnoria.WelnoriaActivity
import com.prilavel.hablolmatin.R
import com.prilavel.home.data.model.InitialAppConfigModel
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.note.ui.activity.NoteActivity
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.playsoundtafsir.activity.TafsirSoundActivity
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.setting.ui.activity.SettingActivity
import com.prilavel.support.ui.activity.SupportActivity
import com.prilavel.test.activity.TestActivity
import com.prilavel.thanks.ThanksActivity
import eh.g0_2
import dialog.DialogFactory
import dialog.ErrorDialog
import dialog.InfoDialog
import telralor.dialog.KeyBackDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Receives drawer clicks as a View.OnClickListener and link-fetch replies as an
 * AppDownloadLinkFetcher.ResponseListener; the config use case may be passed in or, when null,
 * looked up in init.
 */
class DrawerMenuHandler(
    val activity: FragmentActivity,
    val drawer: DrawerLayout,
    config: CallInitialAppConfigUseCase?
) : View.OnClickListener, AppDownloadLinkFetcher.ResponseListener {

    var view: View? = null
    var animation: Animation? = null

    /**
     * Spinner shown while a link fetch or update check runs; both flows dismiss any earlier one
     * before creating a new one, so only one is referenced at a time.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True from the start of a link fetch or update check until cancelProgress dismisses the
     * spinner; onResponse builds a share message only while it is true.
     */
    private var waitingForUpdate: Boolean = false

    val paymentManager = PaymentManager(activity)
    /**
     * One ErrorDialog, created on first use, serves both showErrorDialog and showMessage, so each
     * call reconfigures the same builder.
     */
    private val configDialogLazy = lazy { ErrorDialog(activity, DialogFactory.DialogBuilder()) }
    /**
     * Used by onClick to close the drawer; it is separate from the drawer constructor argument and
     * must be assigned before the first click, or the non-null assertion there throws.
     */
    var drawerLayout: DrawerLayout? = null

    /**
     * When this is null, the update item cannot load config, and its coroutine just dismisses the
     * spinner and returns.
     */
    private var config: CallInitialAppConfigUseCase? = config

    /**
     * When no use case is passed in, it is pulled from the Hilt singleton graph through the
     * ConfigProvider entry point; any exception leaves config null instead of failing
     * construction.
     */
    init {
        AppPreferences.getInstance(activity)
        if (this.config == null) {
            try {
                val appContext = activity.applicationContext
                val configProvider = com.google.gson.internal.AppGlobals.entryPoint(
                    appContext,
                    ConfigProvider::class.java
                )
                this.config = configProvider.getConfig()
            } catch (_: Exception) {
                // entry point not available, config stays null
                this.config = null
            }
        }
    }

    /**
     * Hilt entry point on the singleton component, read in init to get the config use case into a
     * class that is not itself injected.
     */
    @dagger.hilt.EntryPoint
    @dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent::class)
    interface ConfigProvider {
        fun getConfig(): CallInitialAppConfigUseCase
    }

    /**
     * Resets the dialog and the waiting flag only when the dialog is showing; a dialog that exists
     * but is not showing keeps both fields as they are.
     */
    private fun cancelProgress() {
        progressDialog?.let { pd ->
            if (pd.isShowing) {
                pd.dismiss()
                progressDialog = null
                waitingForUpdate = false
            }
        }
    }

    /**
     * When g0_2.q() returns 1, the APK file itself is shared; any other value fetches a download
     * link over the network and shares it as text once onResponse runs.
     */
    fun shareApp(context: FragmentActivity) {
        if (g0_2.q() == 1) {
            // The installed app's entry is found by comparing package names while ignoring case;
            // its sourceDir is the path of the APK to copy.
            val sourceDir: String? = context.packageManager.getInstalledApplications(0)
                .firstOrNull { app -> app.packageName.equals(context.packageName, true) }
                ?.sourceDir

            if (sourceDir == null) {
                Toast.makeText(context, "Not Save File For Send", Toast.LENGTH_LONG)
                    .show()
                return
            }

            // FileUtils.getFilesDirectory with argument 1 gives the target folder; a null result
            // skips sharing without any message.
            val file: File? = FileUtils.getFilesDirectory(context, 1)
            if (file != null) {

                // Every share writes to this same file name, overwriting the previous copy.
                val output = "$file${File.separator}HablolMatin.apk"
                try {

                    // Both streams are closed by use even when a read or write throws, before the
                    // catch below shows the toast.
                    FileInputStream(sourceDir).use { inputStream ->
                    FileOutputStream(output).use { outputStream ->

                    val bufLength = 10 * 1024
                    var len: Int
                    val buffer = ByteArray(bufLength)

                    // Copies in 10 KB chunks; read returns -1 at end of file, and only len bytes
                    // of each chunk are written, so a 25 KB file goes out as 10, 10 and 5 KB.
                    while (inputStream.read(buffer)
                            .also { len = it } != -1
                    ) {
                        outputStream.write(buffer, 0, len)
                    }

                    outputStream.flush()
                    }
                    }
                } catch (e: Exception) {
                    // Any copy failure ends the share with a toast to the user.
                    Toast.makeText(context, "Not Save File For Send", Toast.LENGTH_LONG)
                        .show()
                    return
                }

                // Share
                val filePath = "$file"
                // Rebuilds the path of the file just written so it can be turned into a share URI.
                val fileIn1 = File(filePath, "HablolMatin.apk")
                // From API 24 (N), a content URI from FileProvider is used, and getUriForFile
                // throws if the authority or path does not match a configured provider; older
                // versions pass a plain file URI.
                val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        activity,
                        "com.prilavel.hablolmatin.provider",
                        fileIn1
                    )
                } else {
                    Uri.fromFile(fileIn1)
                }

                // The generic application type lets any app that accepts a file stream appear; the
                // intent is started on the handler's activity, not on the context argument.
                val it = Intent(Intent.ACTION_SEND)
                it.type = "application/*"
                it.putExtra(Intent.EXTRA_STREAM, uri)

                activity.startActivity(it)
            }
        } else {
            if (NetworkUtil.isNetworkAvailable(context)) {

                // Any earlier spinner is dismissed before the new one is shown; waitingForUpdate
                // is set afterwards because cancelProgress clears it.
                if (progressDialog != null) cancelProgress()
                progressDialog = ProgressDialog(context).also { dialog -> dialog.show() }
                waitingForUpdate = true

                // The fetcher reports back through onResponse on this handler, which checks
                // waitingForUpdate before sharing.
                val urlLinkShare = AppDownloadLinkFetcher().apply {
                    listener = this@DrawerMenuHandler
                }
                urlLinkShare.fetchAppDownloadLink(context.packageName)
            } else {
                // Offline, no fetch starts and the config error dialog is shown instead.
                showErrorDialog()
            }
        }
    }

    fun showErrorDialog() {
        // Reuses the lazily built ErrorDialog with an empty title, the config error text and only
        // an OK button, then displays it via onCreateDialog.
        configDialogLazy.value.apply {
            builder.setTitle(activity.getString(R.string.empty))
                .setMessage(activity.getString(R.string.error_conf_config_file))
                .setPositive(activity.getString(R.string.ok))
                .setNegative(null)
                .build().onCreateDialog()
        }
    }

    fun showMessage(msg: String) {
        // Configures the shared dialog with the given text; its single yes button finishes the
        // activity on dismiss, so this message also closes the current screen.
        configDialogLazy.value.apply {
            builder.setTitle(activity.getString(R.string.notifyText))
                .setMessage(msg)
                .setPositive(activity.getString(R.string.yes), DialogInterface.OnDismissListener {
                    activity.finish()
                })
                .setNegative(null)
                .build()
        }
    }

    /************************************Drawer menu************************************/
    private fun showInfoDialog() {
        // Builds a new InfoDialog on each call with the server upgrade alert; used when the config
        // has no changelog or the installed version is not behind.
        val dialogBuilder = DialogFactory.DialogBuilder()
        InfoDialog(activity, dialogBuilder)
            .apply {
                builder.setTitle(activity.getString(R.string.notifyText))
                    .setMessage(activity.getString(R.string.server_upgrade_alert))
                    .setPositive(activity.getString(R.string.yes))
                    .setNegative(null)
                    .build()
            }
    }

    /**
     * Closes the drawer first, then dispatches on the tapped view's id; ids not listed fall to the
     * empty else branch. Most items log a click event and start an activity.
     */
    override fun onClick(v: View) {
        drawerLayout!!.closeDrawers() // hide menu

        val a = activity

        when (v.id) {

            //about ---> dialog
            R.id.navigationItemAbout -> {
                logEvent("about")
                val aboutDialog: BaseDialog = KeyBackDialog(a, R.layout.about_page_dialog)
                // When g0_2.q() returns 8, the about dialog swaps in a different content layout
                // before it is created.
                if (g0_2.q() == 8) {
                    aboutDialog.setLayoutID(R.layout.about_content_cafe_bazar)
                }
                aboutDialog.onCreateDialog()
            }
            //download ---> activity = download
            R.id.navigationItemDownload -> {
                logEvent("download")
                val myIntent = Intent(a, DownloadActivity::class.java)
                a.startActivity(myIntent)
            }

            //gift ---> web view
            R.id.navigationItemGiftSubscription -> {
                logEvent("gift_subscription")
                val myIntent = Intent(a, PaymentActivity::class.java)
                // PaymentActivity receives the gift target enum and the web view fragment key, so
                // it opens its web view page on the gift target.
                myIntent.putExtra(
                    "url_target_key",
                    WebViewTargetEnum.GIFT
                )
                myIntent.putExtra("keyFragment", "web_view_page")
                a.startActivity(myIntent)
            }
            //Istekhareh ---> Estekhareh Activity
            R.id.navigationItemIstekhareh -> {
                logEvent("istekhareh")
                a.startActivity(Intent(a, WelnoriaActivity::class.java))
            }
            //remind ---> activity = note
            R.id.navigationItemRemind -> {
                logEvent("remind")

                val myIntent = Intent(a, NoteActivity::class.java)
                a.startActivity(myIntent)
            }
            //send
            R.id.navigationItemSendself -> {
                logEvent("sendSelf")
                // Any exception from sharing is swallowed, so a failed share cannot crash the
                // click handler.
                try {
                    shareApp(a)
                } catch (e: Exception) {
                    // do nothing
                }
            }
            //setting ---> activity = setting
            R.id.navigationItemSetting -> {
                logEvent("Setting")
                val myIntent = Intent(a, SettingActivity::class.java)
                a.startActivity(myIntent)
            }
            //estelam
            R.id.navigationItemSubscriberStatus -> {
                // Unauthenticated users go to the verify page with an auth type; authenticated
                // users get a web view whose target depends on FontConfig.isFontEnabled.
                if (!paymentManager.hasAuthenticated())
                {
                    logEvent("subscription")
                    val estelamIntent = Intent(a, PaymentActivity::class.java)
                    estelamIntent.putExtra("keyFragment", "verify_page")
                    estelamIntent.putExtra(
                        "auth_type_key",
                        WebViewTargetEnum.SUBSCRIPTION
                    )
                    a.startActivity(estelamIntent)
                } else {
                    // With the flag on, the plain subscription target opens and is logged as
                    // subscription; otherwise the status target opens, logged as
                    // subscription_status.
                    val estelamIntent = if (FontConfig.isFontEnabled) {
                        logEvent("subscription")
                        Intent(a, PaymentActivity::class.java).apply {
                            putExtra(
                                "url_target_key",
                                WebViewTargetEnum.SUBSCRIPTION
                            )
                            putExtra(
                                "keyFragment",
                                "web_view_page"
                            )
                        }
                    } else {
                        logEvent("subscription_status")
                        Intent(a, PaymentActivity::class.java).apply {
                            putExtra(
                                "url_target_key",
                                WebViewTargetEnum.SUBSCRIPTION_STATUS
                            )
                            putExtra(
                                "keyFragment",
                                "web_view_page"
                            )
                        }
                    }
                    a.startActivity(estelamIntent)
                }
            }
            //support --->activity = support
            R.id.navigationItemSupport -> {
                logEvent("support")
                val myIntent = Intent(a, SupportActivity::class.java)
                a.startActivity(myIntent)
            }
            //tafsirGoya --> tafsir sound activity
            R.id.navigationItemTafsirGooya -> {
                logEvent("tafsir_gooya")
                a.startActivity(Intent(a, TafsirSoundActivity::class.java))
            }
            R.id.navigationItemTest -> {
                // This item starts its activity without logging a click event.
                a.startActivity(Intent(a, TestActivity::class.java))
            }
            //thankful --->activity = thankful
            R.id.navigationItemThanks -> {
                logEvent("thanks")
                val myIntent = Intent(a, ThanksActivity::class.java)
                a.startActivity(myIntent)
            }
            //update
            R.id.navigationItemUpdate -> {
                logEvent("update")
                // HomeActivity runs its own manual update; every other screen runs the check
                // below.
                if (a is HomeActivity) {
                    a.manageUpdateManual()
                } else {

                    if (NetworkUtil.isNetworkAvailable(a)) {
                        if (progressDialog != null) cancelProgress()
                        progressDialog =
                            ProgressDialog(a).also { dialog -> dialog.show() }

                        waitingForUpdate = true
                        progressDialog?.setMessage(a.getString(R.string.waiting))

                        // The lifecycle scope cancels this check if the activity is destroyed
                        // while it runs.
                        val scope: CoroutineScope = a.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            // Config is read once into a local, so the null check and the call
                            // below use the same value.
                            val configUseCase = config

                            if (configUseCase == null) {
                                cancelProgress()
                                return@launch
                            }

                            // The config request runs on the IO dispatcher; a thrown exception
                            // dismisses the spinner and shows the connection error, which finishes
                            // the activity when dismissed.
                            val result: ApiResult<InitialAppConfigModel?> = try {
                                withContext(Dispatchers.IO) {
                                    StoreConfigCoroutine(configUseCase)()
                                }
                            } catch (e: Exception) {
                                cancelProgress()
                                showMessage(a.getString(R.string.errorConnecting))
                                return@launch
                            }

                            try {
                                cancelProgress()
                                when (result) {
                                    is ApiResult.Success -> {
                                        val appConfig = result.data
                                        val changeLog =
                                            appConfig?.appChangelogConfigModel
                                        if (changeLog != null) {
                                            val packageName = a.getPackageName()
                                            // If the package lookup fails, version code 1 is
                                            // assumed, so any latest version above 1 leads to the
                                            // update prompt.
                                            val versionCode: Int = try {
                                                val packageInfo = a
                                                    .getPackageManager().getPackageInfo(
                                                        packageName, 0
                                                    )
                                                packageInfo.versionCode
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                1
                                            }

                                            // Example: latest 25 against installed 24 fetches the
                                            // update prompt; 24 against 24 shows the upgrade info
                                            // dialog instead.
                                            if (changeLog.getLatestVersionCode() > versionCode) {
                                                // Not HomeActivity here, so the prompt is fetched
                                                // and shown as ExecuteConfigCoroutine does it.
                                                val act =
                                                    a as? AppCompatActivity
                                                // The prompt is fetched only when the activity is an
                                                // AppCompatActivity; otherwise nothing is shown in
                                                // this branch.
                                                if (act != null) {
                                                    val updateService = AppGlobals.entryPoint(
                                                        act.applicationContext,
                                                        UpdateChecker.UpdateServices::class.java
                                                    )
                                                    val callback = UpdatePromptCallback(
                                                        UpdateChecker(act), act, updateService, changeLog
                                                    )
                                                    // The prompt continuation runs on the IO dispatcher
                                                    // with the dialog helper from the update services
                                                    // entry point and a callback bound to this activity
                                                    // and changelog.
                                                    withContext(Dispatchers.IO) {
                                                        UpdatePromptFetchContinuation(
                                                            updateService.getDialogHelper(),
                                                            callback
                                                        )()
                                                    }
                                                }
                                            } else {
                                                showInfoDialog()
                                            }
                                        } else {
                                            showInfoDialog()
                                        }
                                    }

                                    is ApiResult.Error -> {
                                        showMessage(
                                            a.getString(R.string.errorConnecting)
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while handling the result ends with the spinner
                                // dismissed and the connection error message shown.
                                cancelProgress()
                                showMessage(a.getString(R.string.errorConnecting))
                            }
                        }
                    } else {
                        // Offline, no request is made; the config error dialog is shown.
                        showErrorDialog()
                    }

                }
            }

            else -> {}
        }
    }

    /**
     * Handles the download-link reply. A share message is built only while a fetch is pending, the
     * body is non-empty and the code is 200. Otherwise, a non-200 code shows the no-new-version
     * message, and the remaining cases show the connection error.
     */
    override fun onResponse(code: Int, response: ByteArray, urlSend: String) {
        try {
            if (waitingForUpdate && (response.isNotEmpty()) && code == 200) {
                cancelProgress()

                val responseText = String(response)
                // Trims every character at or below space, so whitespace and control characters at
                // both ends are removed.
                val trimmed = responseText.trim { it <= ' ' }

                if (trimmed.contains("##")) {
                    // The body is split on ##, trailing empty parts are dropped, and the second
                    // part is the link: "id##L" yields ["id", "L"] and link L. With nothing after
                    // the separator, there is no second part, so the index throws and the outer
                    // catch handles it.
                    val keyDownload = trimmed.split("##".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    val link = keyDownload[1]
                    // The message is the share title, a blank line, then the link.
                    val msg = """
                        ${activity.resources.getString(R.string.share_title)}
                        
                        $link
                        """.trimIndent()
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
                    shareIntent.flags = 268435456
                    // If no app can take the share intent, the exception is only printed.
                    try {
                        activity.startActivity(shareIntent)
                    } catch (exception: ActivityNotFoundException) {
                        exception.printStackTrace()
                    }
                } else {
                    showMessage(activity.getString(R.string.errorConnecting))
                }
            } else if (code != 200) {
                showMessage(activity.getString(R.string.no_new_version))
            } else {
                showMessage(activity.getString(R.string.errorConnecting))
            }
        } catch (e: Exception) {
            // Exceptions here are printed and the spinner is dismissed; no message is shown.
            e.printStackTrace()

            cancelProgress()
        }
    }

    fun logEvent(event: String?) {
        // A null event is logged as an empty string under the MainPage_RM category.
        AppHelper.logClickEvent("MainPage_RM", event ?: "")
    }
}
