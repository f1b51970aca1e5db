/*
 * Gets storage access and copies reading data to a storage directory, starting from onCreate and
 * only when FontConfig.isActivated is false. If WRITE_EXTERNAL_STORAGE is missing, and on Android
 * 11+ the app is also not an external storage manager, it asks for access. Android 11+ uses the
 * all-files-access settings request, and older versions use a runtime permission dialog. Each
 * route subscribes to its result bus before launching, so the handler is in place when the outcome
 * is published. A grant leads to setDataPath, which starts directory selection; its completion
 * event copies the data from the app files area and closes the screen.
 */
package com.prilavel.selectdirectory.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.annotation.RequiresApi
import app.file.FileUtils
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import directorybus.DirectoryObservable
import app.subscription.SubscriptionManager
import com.prilavel.base.BaseActivity
import com.prilavel.hablolmatin.R
import app.reading.state.ReadingState
import app.storage.StoragePathResolver
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import app.directory.SelectDirectoryLauncher
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.Locale
import app.model.IndexLabelPair
import app.config4.FontConfig
import app.event.bus.EventBus
import app.model3.StringPair

class PermissionAndPathManagerAfterActivationActivity : BaseActivity() {

    /**
     * Subscription to DirectoryObservable made in setDataPath; it is disposed after a successful
     * transfer or in onDestroy.
     */
    private var disposableDirect: Disposable? = null
    /**
     * Shared by both permission routes: it holds either the EventBus or the SubscriptionManager
     * subscription, whichever route ran last, and is disposed once that route's outcome is
     * handled.
     */
    private var disposable: Disposable? = null


    public override
    fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getPermissionAfterActivation()
    }

    public override
    /**
     * Both subscriptions are dropped here so bus events no longer reach this activity after it is
     * destroyed.
     */
    fun onDestroy() {
        super.onDestroy()
        disposeDirectObserver()
        disposeObserver()
    }


    private fun disposeDirectObserver() {
        disposableDirect?.dispose()
    }

    private fun disposeObserver() {
        // The null and isDisposed checks make this callable repeatedly, since the dispatch
        // handlers and onDestroy may both reach it.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * Appends "Tartil/" to the resolved base directory and creates it. For example, base "/x/y"
     * gives "/x/y/Tartil/". The result of mkdirs is ignored, so the File is returned whether or
     * not creation succeeded.
     */
    private fun getDestinationPath(): File {
        val basePath = StoragePathResolver().resolveDirectory(this@PermissionAndPathManagerAfterActivationActivity)

        val destinationPath = "$basePath/Tartil/"
        val destinationDir = File(destinationPath)
        destinationDir.mkdirs()

        return destinationDir
    }

    //دریافت مجوز بعد از فعال سازی
    private fun getPermission() {
        // API 30 (R) and above go to the all-files-access request; lower versions use the
        // WRITE_EXTERNAL_STORAGE runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        }
        else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    private fun getPermissionAfterActivation() {
        // When FontConfig.isActivated is true, nothing below runs and the activity stays open with
        // no action taken.
        if (FontConfig.isActivated.not()) {
            var needPermission = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (PermissionChecker.isAnyPermissionMissing(
                        this@PermissionAndPathManagerAfterActivationActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    )
                ) {
                    // On Android 11+, a missing WRITE_EXTERNAL_STORAGE alone is not enough; a
                    // request is made only if all-files access is also absent.
                    needPermission = !Environment.isExternalStorageManager()
                }
            }
            else {
                if (PermissionChecker.isAnyPermissionMissing(
                        this@PermissionAndPathManagerAfterActivationActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    )
                ) {
                    needPermission = true
                }
            }

            // Without a needed request, the flow goes straight to directory selection.
            if (needPermission) {
                getPermission()
            }
            else {
                setDataPath()
            }
        }
    }

    private fun getSourcePath(): File {
        // The !! throws if getFilesDirectory returns null; the folder is created so that
        // copyDirectory has an existing source.
        val folderPath = (FileUtils.getFilesDirectory(
            this@PermissionAndPathManagerAfterActivationActivity,
            1
        )!!.absolutePath + File.separator + "HablolMatin_Data/Tartil/")
        val folder = File(folderPath)
        folder.mkdirs()
        return folder
    }

    /*
    دریافت مجوزها
     */
    //مجوز برای اندروید 11 به بالا
    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        // Subscribes before launching, so the settings result reaches
        // dispatchGetSettingPermission.
        observerGetSettingPermission()
        // AllFilesPermissionRequest
        val allFilesRequest = AllFilesPermissionRequest().apply {
            context = this@PermissionAndPathManagerAfterActivationActivity
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION

            title = getString(R.string.need_write_access)
            message = getString(R.string.all_files_access_explanation)
            buttonText = getString(R.string.grant_access)
            // Picks the Persian illustration when the device language code is "fa", otherwise the
            // English one.
            iconRes = if (Locale.getDefault().language.equals("fa", ignoreCase = true)) {
                R.drawable.setclipboard_persian_horizontal
            } else {
                R.drawable.setclipboard_english_horizontal
            }
            type = PermissionType.STORAGE
        }

        allFilesRequest.launch()
    }

    private fun observerGetSettingPermission() {
        disposable = EventBus.getInstance().subscribe { event: StringPair ->
                dispatchGetSettingPermission(event)
            }
    }

    //مجوز برای اندروید 10 به پایین
    private fun requestStoragePermissionForAndroidBellow11() {
        observePermissionGranted()
        val requestPermissions = PermissionRequest()
        requestPermissions.context = this@PermissionAndPathManagerAfterActivationActivity
        requestPermissions.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        requestPermissions.explanation = getString(R.string.need_write_access)
        requestPermissions.message = getString(R.string.need_permission_library)
        // dispatchPermissionGranted handles only events whose position equals this code.
        requestPermissions.requestCode = 200
        requestPermissions.neverAskAgainMessage = getString(R.string.access_to_file)
        requestPermissions.setExpButtons(
            getString(R.string.try_again), "", ""
        )
        requestPermissions.expCancelable = false
        requestPermissions.setNeverAskButtons(
            getString(R.string.cancel),
            "setting_action",
            getString(R.string.open_settings),
            ""
        )
        requestPermissions.launch()
    }

    private fun observePermissionGranted() {
        // Replaces any earlier value of the shared disposable without disposing it first.
        disposable = SubscriptionManager.getInstance().subscribe { event: ReadingState ->
                dispatchPermissionGranted(event)
            }
    }
    /*
    جلب اطلاعات
     */
    private fun setDataPath() {
        // Subscribes before starting selection. The action string set below is the label that
        // dispatchSdPermissionGranted matches.
        sdObservePermissionGranted()
        val selectDirectoryLauncher = SelectDirectoryLauncher()
        selectDirectoryLauncher.context = this@PermissionAndPathManagerAfterActivationActivity
        selectDirectoryLauncher.action = "searchAndSelectDirect"
        selectDirectoryLauncher.startSelectDirectory()

    }

    private fun sdObservePermissionGranted() {
        disposableDirect = DirectoryObservable.getInstance().subscribe { event: IndexLabelPair ->
                dispatchSdPermissionGranted(event)
            }
    }

    /*
    عملیات های جانبی
     */
    private fun transferTrialDataFromAndroidDataToMemory() {
        // Copies from the app files path to the resolved storage path; both directories are
        // created on the way.
        FileUtils.copyDirectory(getSourcePath(), getDestinationPath())
    }

    private fun dispatchSdPermissionGranted(indexLabelPair: IndexLabelPair) {
        // Only the label "searchAndSelectDirect" (case-insensitive) with index 1500 triggers the
        // transfer; any other event is ignored and the subscription stays active.
        if (indexLabelPair.label.equals(
                "searchAndSelectDirect",
                ignoreCase = true
            ) && indexLabelPair.index == 1500
        ) {
            // The copy runs first and on the callback's thread, then the subscription is dropped
            // before the screen is closed.
            transferTrialDataFromAndroidDataToMemory()
            disposeDirectObserver()
            onBackPressed()
        }
    }

    private fun dispatchGetSettingPermission(stringPair: StringPair) {
        // An event is acted on only when its second value is "denied". Within that, a first value
        // of "granted" moves on to directory selection, and any other first value just ends the
        // subscription.
        if ("denied" == stringPair.second) {
            if ((("granted" == stringPair.first))) {
                disposeObserver()
                setDataPath()
            }
            else {
                disposeObserver()
            }
        }
    }

    private fun dispatchPermissionGranted(readingState: ReadingState) {
        // The request code travels in the position field.
        val requestCode = readingState.position
        if (requestCode == 200) {
            // isEnabled true means the permission was granted, so the flow continues to directory
            // selection.
            if (readingState.isEnabled) {
                disposeObserver()
                setDataPath()
            }
            else {
                val action = readingState.label
                // The index and label decide whether to stop listening. Index 0 disposes unless
                // the label is "left"; index 1 always disposes; index 2 disposes only on
                // "backPress" or "right". Any other case keeps the subscription, for example index
                // 0 with "left".
                when (readingState.index) {
                    0 -> if (action != "left") {
                        disposeObserver()
                    }
                    1 -> disposeObserver()
                    2 -> if ("backPress".equals(action, ignoreCase = true) || "right".equals(action, ignoreCase = true)) {
                        disposeObserver()
                    }

                }
            }
        }
    }
}


/*
    نکته:
    این کلاسذخیره سازی اطلاعات رو بعد از فعال سازی انجام میده و در واقع جای قبلی منتقل میکنه و مجوز هارو دریافت میکنه
 */
