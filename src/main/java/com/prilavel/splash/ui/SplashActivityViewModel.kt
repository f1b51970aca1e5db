/*
 * Drives the splash screen: construction picks the splash visual, detects an upgrade by comparing
 * the installed version code with the stored "versionCode", and on an upgrade loads "what's new"
 * messages on an IO coroutine. The activity observes splashUiConfig, whatsNewMessage and
 * canGoNextStep, and calls endSplash to finish. endSplash first reinstalls a downloaded
 * forced-update APK if one is on disk. On first start it records the version code and continues;
 * otherwise it runs version-gated migrations after an upgrade and then refreshes the token. Only
 * when that completes is "versionCode" rewritten and canGoNextStep posted, and every endSplash
 * call bumps the run counter.
 */
package com.prilavel.splash.ui

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.os.Environment
import android.support.v4.media.BooleanPreferenceAndText
import android.support.v4.media.session.TopicSubscriptionLogger

import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.file.FileUtils
import app.permission.request.PermissionChecker
import app.state.ResultHolder
import app.util.SettingsMigration

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.payment.consumeproduct.data.model.ActiveSubscription
import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo
import com.prilavel.serviceAndWorker.worker.ForceUpdateDlWorker
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.update.data.models.UpdateMessageData

import app.storage.ContentStore
import app.storage.StoragePathResolver

import ec.FileChecksum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.ui.tabs.TabCallbackAdapter

import app.config2.ContentManager

import app.migration.SessionMigrator
import app.migration.UpdateUserTokenManager

import app.download4.CallbackAdapter

import app.config4.FontConfig
import app.config4.GlobalFunction
import app.config4.NetworkUtil

import app.update3.UpdateMessagesRepositoryImpl

import app.update.domain.WhatsNewRepository

import java.io.File

/**
 * updateFromSplash supplies the context, preferences, content settings and token updater used by
 * the migrations; splashRepository supplies the Context whose preferences hold "versionCode";
 * whatsNewRepository is cast to UpdateMessagesRepositoryImpl, so any other implementation throws
 * ClassCastException inside getUpdateMessage.
 */
class SplashActivityViewModel(
    val myApplication: Application,
    private val updateFromSplash: SessionMigrator,
    private val whatsNewRepository: WhatsNewRepository,
    private val splashRepository: ResultHolder
) : AndroidViewModel(myApplication) {

    /**
     * Lazy so the Application is ready before the instance is fetched; shared by showSplashUi,
     * checkExitsUpdateFile, endSplash and addNumberOfRun.
     */
    private val getPreference : AppPreferences by lazy { AppPreferences.getInstance(getApplication<Application>()) }
    /**
     * Written only by checkIsAppUpdate during init and read right after it in init.
     */
    private var isAppUpdated  : Boolean = false
    /**
     * Null means the default splash; otherwise it holds the active subscription, which is then a
     * gift with a non-blank giftImage.
     */
    val splashUiConfig = MutableLiveData<ActiveSubscription>()

    /**
     * Only ever posted true, either on first start or from onUpdateChecked.onFinished; observers
     * waiting for false never fire.
     */
    private val _canGoNextStep = MutableLiveData<Boolean>()
    private val _whatsNewMessage = MutableLiveData<List<UpdateMessageData>>()
    val canGoNextStep: LiveData<Boolean> get() = _canGoNextStep
    val whatsNewMessage: LiveData<List<UpdateMessageData>> get() = _whatsNewMessage

    /**
     * Order matters: checkIsAppUpdate must set isAppUpdated before it is tested, and both read
     * "versionCode" before endSplash overwrites it; showSplashUi uses setValue, so construction
     * must happen on the main thread.
     */
    init {
        showSplashUi()
        checkIsAppUpdate()
        if (isAppUpdated) {
            getUpdateMessage()
        }
    }

    /**
     * Reads the counter with default 0 and writes count + 1 synchronously via commit, so the first
     * call stores 1.
     */
    private fun addNumberOfRun() {
        val myPref = getPreference
        val count = myPref.preferences.getInt("RunNumber_type", 0)
        System.out.println(" count run :$count")

        myPref.preferences.edit(commit = true) {
            putInt("RunNumber_type", count + 1)
        }
    }

    /**
     * Restarts installation of a forced update downloaded earlier, but only when a name is stored
     * and its version exceeds the installed one, e.g. stored 120 against installed 118; the APK is
     * installed only if the file at ForceUpdateDlWorker's path exists.
     */
    private fun checkExitsUpdateFile() {
        val pref = getPreference
        val updateForceName = pref.preferences.getString("updateForceName", "")
        val updateForceVersion = pref.preferences.getInt("updateForceVersion", 0)

        val application = getApplication<Application>()
        // Stays 1 if the package lookup throws, so any stored forced version above 1 then
        // qualifies.
        var versionCode = 1
        val pckName = application.packageName
        try {
            val pInfo = application.packageManager
                .getPackageInfo(pckName, 0)
            versionCode = pInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (updateForceName!!.length > 0 && updateForceVersion > versionCode) {
            val pathOfSave = ForceUpdateDlWorker.getPathOfSave(
                getApplication(), updateForceName, updateForceVersion)
            if (File(pathOfSave).exists()) {
                FileUtils.installApk(getApplication(), pathOfSave)
            }
        }
    }

    /**
     * isAppUpdated is true only when a code was stored and the installed code is strictly greater:
     * stored 56 and installed 57 gives true, a missing value (-1) gives false, equal codes give
     * false.
     */
    private fun checkIsAppUpdate() {
        val oldVersionCode =
            AppPreferences.getInstance(splashRepository.repository).preferences
                .getInt("versionCode", -1)
        val context : Context = splashRepository.repository
        val packageName = context.packageName
        var newVersionCode = 1
        try {
            val pInfo = context.packageManager.getPackageInfo(packageName, 0)
            newVersionCode = pInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isAppUpdated = !(oldVersionCode == -1 || newVersionCode <= oldVersionCode)
    }

    /**
     * The previous version code selects which messages apply; with a network they are fetched,
     * otherwise loaded locally, and postValue is used because this runs on an IO thread.
     */
    private fun getUpdateMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            val oldVersionCode = AppPreferences.getInstance(splashRepository.repository)
                .preferences.getInt("versionCode", -1)
            val normalMsg = (whatsNewRepository as UpdateMessagesRepositoryImpl).run {
                if (NetworkUtil.isConnected(context)) {
                    fetchUpdateMessages(oldVersionCode)
                } else {
                    loadUpdateMessages(oldVersionCode)
                }
            }
            _whatsNewMessage.postValue(normalMsg)
        }
    }

    /**
     * Returns false, meaning the gift splash, only when the font feature is disabled and the
     * active subscription is a gift with a non-blank image; a null subscriptionInfo or any other
     * case returns true.
     */
    private fun shouldShowDefaultSplash(subscriptionInfo: SubscriptionInfo?): Boolean {
        val activeSubscription = subscriptionInfo?.active
        if (!FontConfig.isFontEnabled &&
            activeSubscription != null
            && activeSubscription.isGift
            && activeSubscription.giftImage != null
            && !activeSubscription.giftImage!!.isBlank()
        ) {
            return false
        }

        return true
    }

    /**
     * Sets the value synchronously so observers attached after init already see the choice.
     */
    private fun showSplashUi() {
        val subscriptionInfo = getPreference.subscriptionInfo
        if (shouldShowDefaultSplash(subscriptionInfo)) {
            splashUiConfig.value = null
            return
        }

        splashUiConfig.value = (getPreference.subscriptionInfo)?.active
    }

    /**
     * Called once the splash display is done; the continuation is signalled through canGoNextStep,
     * possibly later from a token callback.
     */
    fun endSplash() {

        // install the downloaded update apk, if it has not been installed yet
        checkExitsUpdateFile()

        val mainObj = getPreference
        // Defaults to true, so a fresh install takes this branch once; the flag is committed to
        // false at once so later runs take the update path.
        val firstStart = mainObj.preferences.getBoolean("first", true)
        if (firstStart) {

            mainObj.preferences.edit(commit = true) {
                putBoolean("first", false)
            }

            // get version code of the apk
            var code = 1
            val application = getApplication<Application>()
            val pckName = application.packageName
            try {
                val pInfo = application.packageManager.getPackageInfo(pckName, 0)
                code = pInfo.versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Stores the installed code, or 1 if the lookup failed, as the baseline for later
            // upgrade checks.
            getPreference.preferences.edit(commit = true) {
                putInt("versionCode", code)
            }

            _canGoNextStep.postValue(true)

        } else {
            // Shared completion for every non-first-start path: saves the installed version code
            // and then posts canGoNextStep; running it last keeps the migrations below comparing
            // against the previous stored code.
            val onUpdateChecked = object : UpdateUserTokenManager.TokenUpdateCallback {
                override fun onFinished() {
                    val pref = AppPreferences.getInstance(splashRepository.repository)
                    val context : Context = splashRepository.repository
                    val packageName = context.packageName
                    var newVersionCode = 1
                    try {
                        val pInfo = context.packageManager.getPackageInfo(packageName, 0)
                        newVersionCode = pInfo.versionCode
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    //update versionCode
                    pref.preferences.edit(commit = true) {
                        putInt("versionCode", newVersionCode)
                    }

                    //continue
                    _canGoNextStep.postValue(true)
                }
            }

            // A missing value reads as -1, so here any installed code counts as newer, unlike
            // checkIsAppUpdate, which treats -1 as not updated.
            val oldVersionCode = updateFromSplash.appPreferences.preferences.getInt("versionCode", -1)
            val context : Context = updateFromSplash.context
            val packageName = context.packageName
            var newVersionCode = 1
            try {
                val pInfo = context.packageManager.getPackageInfo(packageName, 0)
                newVersionCode = pInfo.versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Migrations run only on an upgrade; otherwise only the token refresh at the end of
            // this branch runs.
            if (newVersionCode > oldVersionCode) {
                FirebaseMessaging.getInstance().subscribeToTopic("topic_all").addOnCompleteListener(TopicSubscriptionLogger())
                // The file move applies only with the font feature enabled and a previous version
                // of 34 or lower.
                if (FontConfig.isFontEnabled && oldVersionCode <= 34) {
                    val storageContext = updateFromSplash.context
                    // On R and later, Environment.isExternalStorageManager being true also enables
                    // the move on its own.
                    val canMoveFiles = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        !PermissionChecker.hasPermissions(storageContext, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                            || Environment.isExternalStorageManager()
                    } else {
                        !PermissionChecker.hasPermissions(storageContext, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                    }
                    if (canMoveFiles) {
                        // move the downloaded Tartil files from the old save path to the new storage path
                        synchronized(updateFromSplash) {
                            val fileIds = ContentStore.getInstance(updateFromSplash.context).sureDownloads
                            val store = ContentStore.getInstance(updateFromSplash.context)
                            var folderName = ""
                            // folderName becomes the name of the first entry in list 1 that has at
                            // least one download counted for type 1; if none matches it stays
                            // empty and the move is skipped.
                            for (item in store.entries[1]) {
                                if (store.countDownloaded(item.id, 1) > 0) {
                                    folderName = item.name
                                    break
                                }
                            }
                            if (folderName.isNotEmpty()) {
                                val oldPath = AppPreferences.getInstance(updateFromSplash.context).savePath + "/Tartil/" + folderName
                                val newPath = StoragePathResolver().resolveDirectory(updateFromSplash.context) + "/Tartil/" + folderName
                                // The target directory is created even when the old one does not
                                // exist.
                                File(newPath).mkdirs()
                                val oldDir = File(oldPath)
                                if (oldDir.exists()) {
                                    if (fileIds != null && fileIds.isNotEmpty()) {
                                        // A checkFile result of exactly 1 marks the folder as
                                        // encrypted, and that flag is passed to every transfer.
                                        val isEncrypted = FileChecksum(updateFromSplash.context).checkFile(oldPath) == 1
                                        val fileUtils = FileUtils
                                        // Each id is moved as "<id>.MTH", e.g. id 12 becomes
                                        // "12.MTH".
                                        for (id in fileIds) {
                                            SessionMigrator.transferFile(oldPath, newPath, fileUtils, "$id.MTH", isEncrypted)
                                        }
                                        val separator = File.separator
                                        // The "info" and "inf.info" files are copied separately;
                                        // their results are only printed, not checked.
                                        if (FileUtils.copyFileByPath(oldPath + separator + "info", newPath + separator + "info")) {
                                            print("info file copy successfully")
                                        }
                                        if (FileUtils.copyFileByPath(oldPath + separator + "inf.info", newPath + separator + "inf.info")) {
                                            print("info file copy successfully")
                                        }
                                        // The old directory is removed after all transfers and
                                        // copies have been attempted, whatever their outcome.
                                        FileUtils.deleteDirectoryResult(oldPath)
                                    } else if (oldDir.exists()) {
                                        oldDir.delete()
                                    }
                                }
                            }
                        }
                    }
                }

                // A pending update is cleared only when its type is 3; other types are kept across
                // the upgrade.
                if (updateFromSplash.appPreferences.pendingUpdate != null
                    && updateFromSplash.appPreferences.pendingUpdate.type != null
                    && updateFromSplash.appPreferences.pendingUpdate.type == 3
                ) {
                    updateFromSplash.appPreferences.setPendingUpdate(null)
                }
                BooleanPreferenceAndText.putBoolean(updateFromSplash.appPreferences.preferences, "Suggestion_type", false)
                BooleanPreferenceAndText.putBoolean(updateFromSplash.appPreferences.preferences, "isUpdate", true)

                // Below 47: job id 0 is cancelled, and an 11-character number starting with "0"
                // loses that digit, e.g. "01234567890" becomes "1234567890".
                if (oldVersionCode < 47) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val jobScheduler = updateFromSplash.context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                        jobScheduler?.cancel(0)
                    }
                    val appContext = updateFromSplash.context
                    val mobileNumber = AppPreferences.getInstance(appContext).mobileNumber
                    if (mobileNumber.startsWith("0") && mobileNumber.length == 11) {
                        AppPreferences.getInstance(appContext).setMobileNumber(mobileNumber.substring(1))
                    }
                }

                // A save path containing the default path is reset to an empty string.
                if (oldVersionCode <= 37) {
                    GlobalFunction.getInstance()
                    val defaultPath = GlobalFunction.getDefaultPath(updateFromSplash.context)
                    if (updateFromSplash.appPreferences.savePath.contains(defaultPath)) {
                        updateFromSplash.appPreferences.setSavePath("")
                    }
                }

                // Below 54: current settings, with the shown defaults for missing keys, are
                // written to the content manager storage before SettingsMigration runs.
                if (oldVersionCode < 54) {
                    val contentSettings = updateFromSplash.contentSettings
                    val contentManager = contentSettings.contentManager.value
                    val appPreferences = contentSettings.appPreferences.value
                    val language = appPreferences.appLanguage
                    val comment = contentSettings.settingsPreferences.getInt("commentCurr", 608)
                    val translation = contentSettings.settingsPreferences.getInt("transCurr", 205)
                    val tartil = contentSettings.settingsPreferences.getInt("tartilCurr", 1)
                    val guya = contentSettings.settingsPreferences.getInt("guyaCurr", 205)
                    val readingMode = contentSettings.readingMode
                    val showTranslate = contentSettings.settingsPreferences.getBoolean("StatusShowTranslate", true)
                    contentManager.storage.saveSettings(language, tartil, comment, translation, guya, readingMode, showTranslate)
                    SettingsMigration(updateFromSplash.context, 3).migrate()
                }

                // Runs on every upgrade regardless of the old version: mode 3 is replaced by
                // reading mode 1, persisted with the app language and mirrored into
                // FontConfig.readingMode.
                if (ContentManager.getInstance().currentSettings.mode == 3) {
                    updateFromSplash.contentSettings.setReadingMode(1)
                    val contentManager = ContentManager.getInstance()
                    val mode = contentManager.loadSettings().mode
                    val language = contentManager.preferences.appLanguage
                    contentManager.storage.saveMode(mode, language)
                    FontConfig.readingMode = ContentManager.getInstance().currentSettings.mode
                }

                // Static field, so the previous version stays readable by HomeActivity for the
                // rest of the process.
                HomeActivity.preVersion = oldVersionCode
                BooleanPreferenceAndText.putBoolean(updateFromSplash.appPreferences.preferences, "updateDirectoryKey", true)

                // 52 or lower: requests the messaging token and hands the result to the adapter
                // chain.
                if (oldVersionCode <= 52) {
                    val tokenCallback = TabCallbackAdapter(updateFromSplash, 4)
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(CallbackAdapter(tokenCallback, 3) as OnCompleteListener<String>)
                }

                // Below 57: offline, the account data is cleared, login is marked required and the
                // flow continues at once; online, continuation waits for tokenUpdater. From 57 on,
                // the flow continues without a token update.
                if (oldVersionCode < 57) {
                    if (!NetworkUtil.isConnected(updateFromSplash.context)) {
                        val accountPreferences = ContentStore.getInstance(updateFromSplash.context).preferences
                        accountPreferences.setUserToken("")
                        accountPreferences.setMobileNumber("")
                        accountPreferences.setUserInfo(null)
                        accountPreferences.setLastLoginTime(0L)
                        accountPreferences.setLoginRequired(true)
                        onUpdateChecked.onFinished()
                    } else {
                        updateFromSplash.tokenUpdater.update(onUpdateChecked)
                    }
                } else {
                    onUpdateChecked.onFinished()
                }
            } else {
                // No upgrade: continuation waits for the token refresh callback.
                updateFromSplash.tokenUpdater.update(onUpdateChecked)
            }

        }

        // Runs synchronously on every call, before any asynchronous callback finishes.
        addNumberOfRun()
    }

}
