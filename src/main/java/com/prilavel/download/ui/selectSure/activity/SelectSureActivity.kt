/*
 * Lets the user pick entries of one content item, chosen in a spinner, and either request their
 * audio files from the server or delete the copies already on storage. Selection lives in
 * sureStatusList, a two-row table indexed by page mode with one NOT_SELECTED, SELECTED or DISABLED
 * value per entry. changeSureState rebuilds that table from storage, and every change is copied
 * into SureSelectAdapter. A download press goes through gotoDownload, then manageResponse, which
 * parses the "##"-separated reply, and then enqueueDownloadLinkFromServer, which fills
 * DownloadQueueStore and starts DownloadService. Deletion removes ".MTH" files by plain path or
 * through a stored document-tree URI and then refreshes the table. While a search is active, list
 * positions are mapped back to table indexes through searchList.
 */
package com.prilavel.download.ui.selectSure.activity

import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.documentfile.provider.DocumentFile
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import helper.AppHelper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.scheduler.AndroidSchedulers
import callback.ApiCallback
import com.prilavel.core.customwidget.RtlGridLayoutManager
import com.prilavel.core.network.retrofit.APIInterface
import com.prilavel.hablolmatin.R
import com.prilavel.download.ui.activity.DownloadActivity
import com.prilavel.download.ui.selectSure.adapter.SureSelectAdapter
import com.prilavel.download.ui.selectSure.adapter.SureSpinnerAdapter
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showFeatureDialog
import com.prilavel.serviceAndWorker.DownloadService
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.widget.CheckBoxTriStates
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.config4.NetworkUtil
import app.content.dao.ContentResourceDao
import sorting.LazyPair
import dialog.ErrorDialog
import dialog.InfoDialog
import dialog.WarningDialog
import app.directory.SelectDirectoryLauncher
import directorybus.DirectoryObservable
import ec.FileChecksum
import app.model.IndexLabelPair
import downloadmodel.DownloadItem
import app.download3.DownloadQueueStore
import app.file.FileUtils
import app.font.FontLoader
import freesound.CallFreeSoundDataUseCase
import kotlinx.coroutines.runBlocking
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.subscription.SubscriptionManager
import app.reading.state.ReadingState
import progress.ProgressDialog
import app.event.bus.EventBus
import app.model3.StringPair
import app.playback.MthFileReader
import app.storage.ContentItem
import app.storage.ContentStore
import app.storage.StoragePathResolver
import app.download2.ErrorAwareCallback
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Acts as its own listener for the header buttons, spinner, mode switch, tri-state checkbox and
 * grid items, and as the byte-response listener of the link request, so all of these callbacks
 * share the fields below.
 */
class SelectSureActivity : Hilt_SelectSureActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener,
    ErrorAwareCallback.ByteResponseListener, SureSelectAdapter.ItemClickListener,
    CompoundButton.OnCheckedChangeListener, CheckBoxTriStates.StateChangeListener {
    /**
     * Selects the active row of sureStatusList, DOWNLOAD_MODE (0) or DELETE_MODE (1). It is read
     * from the intent and then flipped by the header switch, and most counters and checkbox values
     * are chosen by it.
     */
    @JvmField
    var pageMode = DOWNLOAD_MODE
    /**
     * Kept so that handleDefaultBack can disable it for a moment and let the dispatcher run the
     * default back action without calling this callback again.
     */
    private var backCallback: OnBackPressedCallback? = null
    private var spQaryName: Spinner? = null
    /**
     * Holds one flag per entry from ContentStore.getAvailability for the content chosen in the
     * spinner. changeSureState refills this list in place, and the same list object is handed to
     * the adapter.
     */
    private val isContentDownloadedList = ArrayList<Boolean>()
    private var downloadLayoutButton: View? = null
    private var tvSelectedCountItem: TextView? = null
    private var searchEditText: EditText? = null
    private var contentInfo: ContentStore? = null
    private var globalFunction: GlobalFunction? = null
    private var listAdapter: SureSelectAdapter? = null
    private var progressMyDialog: ProgressDialog? = null
    private var downloadPageSwitch: SwitchCompat? = null
    /**
     * Holds the current search key after the substitution in optimizeSearchText. When it is not
     * empty, updateUiAfterDownloadOrDelete runs the search again so the filter survives refreshes.
     */
    private var sureSearchText = ""
    /**
     * Holds the subscription to DirectoryObservable. onDirectoryResult disposes it after the first
     * result, and onDestroy disposes it as well.
     */
    private var disposableDirect: Disposable? = null
    /**
     * Shared by both storage-permission observers. Each observe call disposes the previous
     * subscription first, so at most one of them is live.
     */
    private var disposable: Disposable? = null
    private var downloadTextTv: TextView? = null
    private var downloadModeTv: TextView? = null
    /**
     * Holds 1-based entry numbers preselected through the intent. They are put back into the
     * download row after each refresh, and the list is cleared when a "sound_Download" local
     * broadcast arrives.
     */
    private var surehItemSelected: ArrayList<Int>? = null
    private var checkBoxTriStates: CheckBoxTriStates? = null
    @JvmField var errorDialog: ErrorDialog? = null
    /**
     * Starts at 114, the length of each sureStatusList row, which initObject relies on. search
     * overwrites it with the number of matching entries. A value below 114 tells the index-mapping
     * code that list positions refer to searchList.
     */
    private var sureCount = 114
    @JvmField var warningDialog: WarningDialog? = null
    /**
     * Download-mode value of the header tri-state checkbox: 0 when none is selected, 1 when some
     * are, 2 when all selectable entries are. changeCheckboxStateByClickingItem keeps it in step
     * with the counts.
     */
    private var checkBoxState = 0
    /**
     * Delete-mode counterpart of checkBoxState, so switching modes restores each mode's own header
     * state.
     */
    private var deleteCheckBoxState = 0
    /**
     * Counts entries already on storage. changeSureState counts over all 114 entries, while search
     * recounts over matches only, as download-row DISABLED entries.
     */
    private var downloadedFileCount = 0
    private var downloadSelectedCount = 0
    private var deleteSelectedCount = 0
    /**
     * Names from sureNameList that contain the search key, in catalog order.
     */
    private var searchList = ArrayList<String>()
    @JvmField var infoDialog: InfoDialog? = null
    /**
     * ContentStore entries for idType, one per spinner row, so spinner positions index straight
     * into it. It may be null or empty, and changeSureState and setQarySpinner check for that.
     */
    private var contentStructArray: Array<ContentItem>? = null
    /**
     * Id of the content being downloaded or deleted. gotoDownload and deleteSoundFile take it from
     * the spinner before use.
     */
    private var idContentselect = 0
    private var passFile: String? = null
    private var contentID = 0
    /**
     * Set from the server reply and reset to -1 at the start of every non-402 reply.
     * enqueueDownloadLinkFromServer does nothing while it is -1.
     */
    private var ver = -1
    private var linkDL1: String? = null
    private var linkDL2: String? = null
    private var fileNameList: Array<String>? = null
    private var activationModel: ActivationModel? = null
    private var paymentUtil: PaymentUtil? = null
    /**
     * Chooses what handleDialogConfirmClick does. It is set to 201 after a reply with file data,
     * 202 after a payment message and 203 after enqueueing, and any other value makes confirm do
     * nothing.
     */
    private var status = 0
    /**
     * True while a link request is outstanding. Back press clears it, and manageResponse drops any
     * reply that arrives while it is false.
     */
    private var isRunThread = false
    /**
     * Holds the file lengths from the reply, matched by index with fileNameList and passed to the
     * queue entry by entry.
     */
    private var lenFileList: IntArray? = null
    @JvmField
    var notificationPermissionDialog: WarningDialog? = null
    /**
     * Callback that receives the link response for the current request. Back press drops it when
     * the progress dialog is showing.
     */
    private var manageGPRSUpdateContent: ErrorAwareCallback? = null
    /**
     * Two rows, one per page mode, each with 114 slots at creation. Index i stands for entry
     * number i + 1 in every request and file name.
     */
    private var sureStatusList: Array<Array<Int?>>? = null
    /**
     * Display names from R.array.sure_catalog. Their order defines the table index of each entry.
     */
    private var sureNameList: List<String> = ArrayList()
    @JvmField
    var viewpagerDoaReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("sound_Download".equals(intent.action, ignoreCase = true)) {
                surehItemSelected?.clear()
                updateUiAfterDownloadOrDelete()
            }
        }
    }
    /**
     * Content type from the intent, where 0 is turned into 1. Type 1 selects the Tartil folders,
     * and in the tree-URI paths type 4 selects the Tarjomeh/guya folders.
     */
    private var idType = 1

    /**
     * initBundle must run before initiateData, because idType picks contentStructArray and
     * surehItemSelected seeds the selection. setupView then binds the header views, and the
     * receiver is registered here and released in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutView(R.layout.get_select_sure, "View_SelectSure")
        initBundle()
        initiateData()
        setupView()
        registerReceiver()
        checkNotificationPermission()
        // Clearing isRunThread first makes any late server reply be ignored. The progress dialog
        // is closed only when a request callback exists, and then normal back handling runs.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isRunThread = false
                if (progressMyDialog != null) {
                    if (progressMyDialog!!.isShowing()) {
                        if (manageGPRSUpdateContent != null) {
                            progressMyDialog!!.dismiss()
                            manageGPRSUpdateContent = null
                        }
                    }
                }

                handleDefaultBack()
            }
        }
        this.onBackPressedDispatcher.addCallback(this, backCallback!!)
    }

    private fun handleDefaultBack() {
        // With this callback disabled, onBackPressed reaches the next handler or the default
        // finish instead of looping back here. It is re-enabled afterwards for the next press.
        backCallback!!.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback!!.isEnabled = true
    }


    private fun setupView() {
        findViewById()
        setupHeader()
        initView()
    }

    private fun checkNotificationPermission() {
        val title = getString(R.string.application_name)
        // The app name is used as the channel title. The feature dialog is offered only in
        // download mode when that channel is not enabled.
        if (!hasNotificationChannelEnabled(title) && pageMode == DOWNLOAD_MODE) {
            showFeatureDialog(
                this,
                notificationPermissionDialog!!,
                this.getString(R.string.show_notification_permission)
            )
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // In download mode the checks run in order: at least one selection, a logged-in user, then
        // the FontConfig.isFontEnabled flag. When that flag is off, the request goes through the
        // storage permission and directory selection steps before it is sent. In delete mode the
        // button leads to the delete confirmation.
        if (id == R.id.downloadLayoutButton) {
            if (pageMode == DOWNLOAD_MODE) {
                if (getSelectedSureh().isEmpty()) {

                    io.sentry.config.ScreenHelper.shortToast(this, getString(R.string.noSure)).show()
                    return
                }
                if (!isUserLoggedIn()) {
                    showUserNotAuthenticatedDialog()
                    return
                }
                if (!FontConfig.isFontEnabled) {
                    checkPermission()
                    return
                }
                gotoDownload()
            } else {
                manageDeleteSoundFile()
            }
        } else if (id == R.id.downloadBack) {
            finish()
        }
    }

    private fun checkPermission() {
        var isPermissionNeedRequested: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //بررسی می‌کند آیا برای دسترسی به فضای ذخیره‌سازی داخلی معمولی، نیاز به مجوز جدید است یا خیر.
            val isWritePermissionRequested = PermissionChecker.isAnyPermissionMissing(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            /*
             بررسی می‌کند آیا برای دسترسی به فضای ذخیره‌سازی گسترده‌تر (شامل تمامی فایل‌ها)، نیاز به مجوز خاصی است یا خیر.
             در صورتی که مجوز نوشتن و مدیریت فضای ذخیره‌سازی هر دو نیاز باشند، مقدار true می‌شوند.
           */
            isPermissionNeedRequested = isWritePermissionRequested && !Environment.isExternalStorageManager()
        } else {
            isPermissionNeedRequested = PermissionChecker.isAnyPermissionMissing(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }

        // When permission is still needed, the request flow takes over and its observers call
        // selectDataPath on success.
        if (isPermissionNeedRequested) {
            getStoragePermission()
        } else {
            //در صورتی که مجوزها نیازی به درخواست نداشتند
            val pathResolver = StoragePathResolver()
            val sdCardDirectory = pathResolver.resolveDirectory(this)
            // Depending on StoragePathResolver.checkDirectoryUpdate, the user either picks a data
            // directory or has the resolved SD directory's access checked. Both end in
            // onDirectoryResult.
            if (StoragePathResolver.checkDirectoryUpdate(this, sdCardDirectory)) {
                selectDataPath()
            } else {
                checkSdPermission(sdCardDirectory)
            }
        }
    }

    private fun checkSdPermission(sdCardDirectory: String) {
        // Subscribes before starting the launcher so that the directory result cannot arrive
        // before anyone is listening.
        observerSdPermission()
        SelectDirectoryLauncher().apply {
            context = this@SelectSureActivity
            action = "checkPermission"
            sdPath = sdCardDirectory
        }.startSelectDirectory()
    }

    private fun isUserLoggedIn(): Boolean {
        // Builds a new PaymentManager on each call and asks it whether the user has authenticated.
        return PaymentManager(this.application).hasAuthenticated()
    }

    /**
     * نمایش دیالوگ در صورت عدم احراز هویت کاربر.
     * این تابع دیالوگ اطلاعاتی را نمایش می‌دهد که نشان می‌دهد کاربر احراز هویت نشده و باید به صفحه ورود هدایت شود.
     */
    private fun showUserNotAuthenticatedDialog() {
        // Only the positive button has an action, which opens the login page. The negative button
        // only carries its text.
        infoDialog!!.apply {
            builder.title = getString(R.string.login)
            builder.content = getString(R.string.this_service_for_authenticated_users_message)
            builder.positiveButtonText = getString(R.string.login)
            builder.onPositiveButtonClick = { openLogin() }
            builder.negativeButtonText = getString(R.string.back)
            builder.build()
        }
    }

    private fun openLogin() {
        // Opens PaymentActivity on its "verify_page" fragment with the subscription target and the
        // profile flag set.
        val openLoginPage =
            Intent(this@SelectSureActivity, PaymentActivity::class.java).apply {
                putExtra("auth_type_key", WebViewTargetEnum.SUBSCRIPTION)
                putExtra("keyFragment", "verify_page")
                putExtra("IS_FROM_PROFILE_KEY", true)
            }
        startActivity(openLoginPage)
    }

    private fun openSubscriptionPage() {
        // Reached through invokeOpenSubscriptionPage and opens PaymentActivity on its web-view
        // fragment aimed at the subscription target.
        val subscriptionIntent =
            Intent(this, PaymentActivity::class.java).apply {
                putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION)
                putExtra("keyFragment", "web_view_page")
            }
        startActivity(subscriptionIntent)
    }

    private fun enqueueDownloadLinkFromServer() {
        // Runs only after a reply set ver, either right after parsing or from the info dialog's
        // confirm when status is 201. Each queued item's fileName must hold three integers joined
        // by "_", as built by fileInfoTag below. For example, "5_12_1" means file 5 of content 12
        // of type 1.
        if (ver != -1 && idContentselect != -1) {
            val downloadStore = DownloadQueueStore.getInstance(this)
            val downloads = downloadStore.pending
            if (FontConfig.isFontEnabled) {
                // Has one slot per server file. A slot stays 0 when that file is already queued
                // for this content and type. For example, fileNameList ["3","4"] with "3" queued
                // gives [0, 4], which saveSureDownloads then stores.
                val duplicatedDownloadFileList = IntArray(fileNameList!!.size)
                for (i in fileNameList!!.indices) {
                    var repeated = false
                    for (downloadItem in downloads) {
                        val fileInfo = intArrayOf(1, 1, 1)
                        val tmp = downloadItem.fileName.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        fileInfo[0] = Integer.valueOf(tmp[0])
                        fileInfo[1] = Integer.valueOf(tmp[1])
                        fileInfo[2] = Integer.valueOf(tmp[2])
                        if (fileInfo[2] == idType && fileInfo[1] == idContentselect && fileNameList!![i]
                                .toInt() == fileInfo[0]
                        ) {
                            repeated = true
                        }
                    }
                    if (!repeated) {
                        duplicatedDownloadFileList[i] = fileNameList!![i].toInt()
                    }
                }
                contentInfo!!.saveSureDownloads(duplicatedDownloadFileList)
            }
            // The entry must exist in ContentStore. Its version is updated in memory and through
            // the DAO before files are queued.
            val contentItem = contentInfo!!.findEntryById(idContentselect, idType)!!
            contentItem.version = ver
            (LazyPair().first.value as ContentResourceDao).updateVersion(idType, idContentselect, ver, ver)
            // Runs the same duplicate test again, so a file already pending for this content and
            // type is never queued twice. The others are queued with their length, a new session
            // and both links.
            for (i in fileNameList!!.indices) {
                var repeated = false
                for (downloadItem in downloads) {
                    val fileInfo = intArrayOf(1, 1, 1)
                    val tmp = downloadItem.fileName.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    fileInfo[0] = Integer.valueOf(tmp[0])
                    fileInfo[1] = Integer.valueOf(tmp[1])
                    fileInfo[2] = Integer.valueOf(tmp[2])
                    if (fileInfo[2] == idType && fileInfo[1] == idContentselect && fileNameList!![i]
                            .toInt() == fileInfo[0]
                    ) {
                        repeated = true
                    }
                }
                if (!repeated) {
                    val fileInfoTag =
                        fileNameList!![i] + "_" + idContentselect + "_" + idType
                    downloadStore.enqueue(
                        lenFileList!![i],
                        downloadStore.nextSession(),
                        linkDL1,
                        linkDL2,
                        fileInfoTag,
                        passFile
                    )
                }
            }
            // Posted to the UI thread because the follow-up touches views and dialogs.
            runOnUiThread { onDownloadLinksEnqueued(this) }
        }
    }

    private fun onDownloadLinksEnqueued(activity: AppCompatActivity) {
        // Resets the download checkbox to none and clears every visible download selection. It
        // then copies the content's info file, starts DownloadService, and sets status 203 so
        // confirm opens the queue.
        checkBoxState = 0
        checkBoxTriStates!!.setState(0)
        changeAllSureStatesAfterCheckBoxChanged()
        checkInfoFile(idContentselect, idType)
        startService(Intent(activity, DownloadService::class.java))
        status = 203
        infoDialog!!.apply {
            builder.title = getString(R.string.wrong_request)
            builder.content = getString(R.string.added_to_download_queue)
            builder.negativeButtonText = getString(R.string.back)
            builder.positiveButtonText = getString(R.string.show_download_queue)
            builder.onPositiveButtonClick = { gotoDownloadQueue() }
            builder.build().onCreateDialog()
        }
    }

    private fun initBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            // Missing extras keep the defaults: type 1, no preselection, content id 0 and download
            // mode.
            idType = bundle.getInt("typeDownload", 1)
            surehItemSelected = bundle.getIntegerArrayList("sureDownload")
            contentID = bundle.getInt("id")
            pageMode = bundle.getInt(PAGE_MODE, DOWNLOAD_MODE)
        }
        if (idType == 0) idType = 1
    }

    private fun initObject() {
        // Must run before anything reads sureCount, because the table rows take their length from
        // its starting value of 114.
        contentInfo = ContentStore.getInstance(this)
        globalFunction = GlobalFunction.getInstance()
        sureStatusList = Array(2) { arrayOfNulls<Int>(sureCount) }
        sureNameList = ArrayList(
            listOf(*resources.getStringArray(R.array.sure_catalog))
        )
        // Yields null when ContentStore has no entries for idType, which the spinner and
        // changeSureState handle.
        contentStructArray = contentInfo!!.entries[idType]
        searchList = ArrayList<String>()
    }

    private fun initiateData() {
        initObject()
        initiateSureStatusList()
        setQarySpinner()
        changeSureState()
        setSureRecyclerView()
    }

    private fun initiateQarySpinnerPosition(qurenID: Int): Int {
        // Returns the spinner index of the entry whose id matches, or 0 when there is no match or
        // no entries. For example, ids [7, 12, 30] with qurenID 12 give 1.
        var pos = 0
        if (contentStructArray == null) return pos

        for (i in contentStructArray!!.indices) {
            if (contentStructArray!![i].id == qurenID) {
                return i
            }
        }
        return pos
    }

    private fun initiateSureStatusList() {
        // Sets the default before storage is read: every entry can be picked for download and none
        // can be picked for delete. changeSureState, called next in initiateData, overwrites both
        // rows. updateUiAfterDownloadOrDelete restores the intent preselection later.
        for (i in 0 until sureCount) {
            sureStatusList!![0][i] = NOT_SELECTED_STATE
            sureStatusList!![1][i] = DISABLED_STATE
        }
        setSelectedSureFromBundle()
    }

    private fun setSelectedSureFromBundle() {
        if (surehItemSelected != null) {
            for (tmp in surehItemSelected!!) {
                // Intent numbers are 1-based and must lie within 1..114. For example, 1 marks
                // index 0.
                sureStatusList!![0][tmp - 1] = SELECTED_STATE
                downloadSelectedCount++
            }
        }
    }

    private fun findViewById() {
        // Looks the views up in currView. Must run before anything touches the count label, the
        // mode labels or the action button.
        downloadModeTv = currView!!.findViewById(R.id.downloadModeTv)
        downloadTextTv = currView!!.findViewById(R.id.downloadTextTv)
        tvSelectedCountItem = currView!!.findViewById(R.id.tvSelectedCountItem)
        downloadLayoutButton = currView!!.findViewById(R.id.downloadLayoutButton)
        searchEditText = currView!!.findViewById(R.id.sd_search_edit_text)
    }

    private fun setupHeader() {
        val title = currView!!.findViewById<TextView>(R.id.downloadTitleTv)
        title.text = getString(R.string.select_sure)

        val logout = currView!!.findViewById<TextView>(R.id.logoutTv)
        logout.visibility = View.VISIBLE

        val headerBackButton = currView!!.findViewById<TextView>(R.id.downloadBack)
        headerBackButton.visibility = View.VISIBLE
        headerBackButton.setOnClickListener(this)

        // The checkbox reports user changes through onCheckBoxChangedListener, which applies
        // select-all or clear-all to the visible entries.
        checkBoxTriStates = currView!!.findViewById<CheckBoxTriStates>(R.id.checkBoxTriStates)
        checkBoxTriStates!!.setListener(this)
        checkBoxTriStates!!.visibility = View.VISIBLE

        downloadPageSwitch = currView!!.findViewById<SwitchCompat>(R.id.downloadPageSwitch)
        downloadPageSwitch!!.visibility = View.VISIBLE
        // The listener is attached before isChecked is set below. Opening in delete mode therefore
        // goes through onCheckedChanged, which sets the labels, the button state and the adapter
        // mode.
        downloadPageSwitch!!.setOnCheckedChangeListener(this)
        downloadPageSwitch!!.setText(R.string.downloadText_download)
        downloadPageSwitch!!.setTypeface(FontLoader.regularTypeface)
        downloadLayoutButton!!.isSelected = true
        if (pageMode == DELETE_MODE) {
            downloadPageSwitch!!.isChecked = true
        }
    }

    private fun initView() {
        downloadLayoutButton!!.setOnClickListener(this)
        tvSelectedCountItem!!.text = ""
        // Each edit reruns the search, which resets the current mode's checkbox and hands the
        // filtered names to the adapter.
        searchEditText!!.addTextChangedListener(searchTextWatcher())
        searchEditText!!.hint = getString(R.string.find_text)
    }

    private fun searchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                sureSearchText = s.toString()
                // An empty key matches every name in search, which restores the full list and puts
                // sureCount back to 114.
                if (sureSearchText.isEmpty()) {
                    search(sureSearchText, true)
                    return
                }
                sureSearchText = optimizeSearchText()
                search(sureSearchText, true)
            }
        }
    }

    /*
    * جایگزینی هر نویسه از آرایه اول با نویسه متناظر از آرایه دوم در متن جستجو
    */

    private fun optimizeSearchText(): String {
        // Works pairwise by index, so the second array needs at least as many items as the first.
        // Replacements run in array order on the growing result.
        val arabic = resources.getStringArray(R.array.arabic_char)
        val persian = resources.getStringArray(R.array.persian_char)
        var searchText = sureSearchText
        for (i in arabic.indices) {
            searchText = searchText.replace(arabic[i], persian[i])
        }
        return searchText
    }

    private fun search(key: String, manageCheckbox: Boolean) {
        // Resets every counter and recounts over the matching entries only. For example, if only
        // the names at indexes 1 and 5 match, searchList holds two names and sureCount becomes 2.
        // Position 1 then maps back to index 5.
        searchList.clear()
        downloadSelectedCount = 0
        downloadedFileCount = 0
        deleteSelectedCount = 0
        sureCount = 0
        var i = 0
        for (id in sureNameList) {
            if (id.contains(key)) {
                if (sureStatusList!![0][i] == SELECTED_STATE) {
                    downloadSelectedCount++
                } else if (sureStatusList!![0][i] == DISABLED_STATE) {
                    downloadedFileCount++
                }
                if (sureStatusList!![1][i] == SELECTED_STATE) {
                    deleteSelectedCount++
                }
                searchList.add(id)
                sureCount++
            }
            i++
        }
        // Callers pass true, so the current mode's checkbox is reset to none before the adapter
        // shows the filtered names.
        if (manageCheckbox) {
            changeCheckBoxState(false)
            listAdapter!!.updateListInSearchMode(searchList)
        }
    }

    private fun setQarySpinner() {
        spQaryName = currView!!.findViewById(R.id.spSelectName)
        // Binds the spinner to the entries of this type. The initial setSelection leads to
        // onItemSelected, which fills the table from storage.
        val spAdapter =
            SureSpinnerAdapter(this, contentStructArray, idType)
        spQaryName!!.adapter = spAdapter
        spQaryName!!.onItemSelectedListener = this
        if (contentStructArray != null && contentStructArray!!.isNotEmpty()) {
            spQaryName!!.setSelection(initiateQarySpinnerPosition(contentID))
        }
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long,
    ) {
        // Any spinner choice reloads download state for the newly chosen content, including
        // re-selecting the same row.
        updateUiAfterDownloadOrDelete()
    }

    private fun updateUiAfterDownloadOrDelete() {
        changeSureState()
        // Re-applies the intent preselection to the download row, since changeSureState has
        // just reset every status from storage.
        if (surehItemSelected != null) {
            for (tmp in surehItemSelected!!) {
                // Only entries still NOT_SELECTED are reselected. An intent choice that is already
                // on storage stays DISABLED and is not counted.
                if (sureStatusList!![DOWNLOAD_MODE][tmp - 1] == NOT_SELECTED_STATE) {
                    sureStatusList!![DOWNLOAD_MODE][tmp - 1] = SELECTED_STATE
                    downloadSelectedCount++
                }
            }
        }
        // With a search active, search recounts and pushes the filtered names. Otherwise the full
        // row of the current mode goes to the adapter together with the download flags.
        if (sureSearchText.isNotEmpty()) {
            search(sureSearchText, true)
        } else {
            changeCheckBoxState(false)
            listAdapter!!.updateAdapter(
                pageMode, ArrayList<Int?>(
                    listOf<Int?>(*sureStatusList!![pageMode])
                ), isContentDownloadedList
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun setSureRecyclerView() {
        val recyclerView: RecyclerView = currView!!.findViewById(R.id.sd_sure_items)
        // Fixed size with a 4-column right-to-left grid. The adapter starts from the download row
        // and the sureNameList names.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = RtlGridLayoutManager(this, 4)
        listAdapter = SureSelectAdapter(
            this,
            this,
            ArrayList<Int?>(
                listOf<Int?>(*sureStatusList!![0])
            ),
            isContentDownloadedList,
            pageMode,
            sureNameList
        )
        recyclerView.adapter = listAdapter
        // Scrolls to the first intent number, used as-is as an adapter position.
        if (surehItemSelected != null && surehItemSelected!!.isNotEmpty()) recyclerView.smoothScrollToPosition(
            surehItemSelected!![0]
        )
    }

    private fun getStoragePermission() {
        // Android 11 and later use the all-files access flow, which reports through EventBus.
        // Older versions use a runtime WRITE_EXTERNAL_STORAGE request, which reports through
        // SubscriptionManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    /**
     * Subscribes first, then launches the all-files access settings request. The icon follows the
     * device language, with a separate drawable for "fa".
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission()
        val lang = Locale.getDefault().language
        AllFilesPermissionRequest().apply {
            context = this@SelectSureActivity
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            title = getString(R.string.get_read_write_permission_title)
            buttonText =
                getString(R.string.pick_application_permission_subtitle)
            message = getString(R.string.pick_apps_all_file_access_permission)
            iconRes = if (lang.equals("fa", ignoreCase = true))
                R.drawable.permission_grant_permission_per
            else
                R.drawable.permission_grant_permission_en

            type = PermissionType.STORAGE
            cancelText = getString(R.string.get_storage_permission_message)
        }.launch()
    }

    private fun requestStoragePermissionForAndroidBellow11() {
        // The request code 200 set below is the only index onPermissionResult acts on.
        observePermissionGranted()
        PermissionRequest().apply {

            context = this@SelectSureActivity
            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            explanation = getString(R.string.get_read_write_permission_title)
            message = getString(R.string.get_read_write_permission_message)
            requestCode = 200
            neverAskAgainMessage =
                getString(R.string.ExtractDB_permmision_denied)
            setNeverAskButtons(
                this@SelectSureActivity.getString(R.string.choose),
                "setting_action",
                this@SelectSureActivity.getString(R.string.cancel),
                ""
            )
        }.launch()
    }

    private fun observePermissionGranted() {
        disposeObserver()
        disposable = SubscriptionManager.getInstance().subscribe { result -> onPermissionResult(result) }
    }

    private fun onPermissionResult(result: ReadingState) {
        // A granted result moves on to directory selection. For other results, position 1 ends the
        // subscription, and so does position 2 with a "backPress" or "right" label. Position 0
        // ends it for any label other than "left". In the remaining cases the subscription stays
        // open for a later result.
        if (result.index == 200) {
            if (result.isEnabled) {
                disposeObserver()
                selectDataPath()
                return
            }
            val buttonName = result.label
            val actionType = result.position
            if (actionType != 0) {
                if (actionType == 1) {
                    disposeObserver()
                    return
                }
                if (actionType == 2 && ("backPress".equals(buttonName, ignoreCase = true) || "right".equals(buttonName, ignoreCase = true))) {
                    disposeObserver()
                    return
                }
            } else if (!buttonName.equals("left")) {
                disposeObserver()
            }
        }
    }

    private fun observerGetSettingPermission() {
        // Shares `disposable` with the permission-result observer. A new observe disposes the
        // previous one first.
        disposeObserver()
        disposable = EventBus.getInstance().subscribe { result -> onSettingPermissionResult(result) }
    }

    private fun onSettingPermissionResult(result: StringPair) {
        // Acts only on pairs whose second value is "denied". A first value of "granted" goes on to
        // directory selection, and any other first value just ends the subscription.
        if ("denied" == result.second) {
            if ("granted" == result.first) {
                disposeObserver()
                selectDataPath()
                return
            }
            disposeObserver()
        }
    }

    private fun selectDataPath() {
        // Subscribes first, then asks the directory picker to search for and select the data
        // directory. The result comes back through onDirectoryResult.
        observerSdPermission()
        SelectDirectoryLauncher().apply {
            context = this@SelectSureActivity
            action = "searchAndSelectDirect"
        }.startSelectDirectory()
    }

    private fun observerSdPermission() {
        disposableDirect = DirectoryObservable.getInstance().subscribe { result -> onDirectoryResult(result) }
    }

    private fun onDirectoryResult(result: IndexLabelPair) {
        // A result index of 1500 starts the link request. Any result disposes the subscription, so
        // each observe call handles one result.
        if (result.index == 1500) {
            gotoDownload()
        }
        disposeDirectObserver()
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null) {
            disposableDirect!!.dispose()
        }
    }

    private fun disposeObserver() {
        // Also checks isDisposed, so repeated calls from several result paths and onDestroy do no
        // harm.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    private fun getCurrentModeCheckboxState(): Int {
        return if (pageMode == DOWNLOAD_MODE) {
            checkBoxState
        } else {
            deleteCheckBoxState
        }
    }

    private fun getCorrectPositionForSureStatusList(sureItemPosition: Int): Int {
        // Maps a visible position to a table index. While filtered it goes through the name, so
        // visible position 0 showing the catalog's third name gives index 2. With all 114 entries
        // shown, positions equal indexes. Duplicate names would map to their first occurrence.
        return if (sureCount < 114) {
            sureNameList.indexOf(searchList[sureItemPosition])
        } else {
            sureItemPosition
        }
    }

    override fun onCheckBoxChangedListener(checkBoxState: Int) {
        // Stores the new header value for the current mode only, then applies it to the visible
        // entries.
        if (pageMode == DOWNLOAD_MODE) {
            this.checkBoxState = checkBoxState
        } else {
            deleteCheckBoxState = checkBoxState
        }
        changeAllSureStatesAfterCheckBoxChanged()
    }

    private fun changeAllSureStatesAfterCheckBoxChanged() {
        val checkBoxState = getCurrentModeCheckboxState()
        // States 1 and 2 both select every visible NOT_SELECTED entry, and state 0 clears every
        // visible SELECTED one. DISABLED entries and entries hidden by search are never changed.
        // For example, 10 matches with 3 downloaded become 7 selections in download mode.
        if (checkBoxState == 2 || checkBoxState == 1) {
            for (i in 0 until sureCount) {
                val correctIndexForSureStatesList = getCorrectPositionForSureStatusList(i)
                if (sureStatusList!![pageMode][correctIndexForSureStatesList] == NOT_SELECTED_STATE) {
                    sureStatusList!![pageMode][correctIndexForSureStatesList] = SELECTED_STATE
                    increaseSelectedCounts()
                }
            }
        } else if (checkBoxState == 0) {
            for (i in 0 until sureCount) {
                val correctIndexForSureStatesList = getCorrectPositionForSureStatusList(i)
                if (sureStatusList!![pageMode][correctIndexForSureStatesList] == SELECTED_STATE) {
                    sureStatusList!![pageMode][correctIndexForSureStatesList] =
                        NOT_SELECTED_STATE
                    decreaseSelectedCounts()
                }
            }
        }
        // Refreshes the count label and sends a copy of the current row, so the adapter never
        // holds the live array.
        setSelectedSureCount()
        listAdapter!!.updatePageMode(
            pageMode, ArrayList<Int?>(
                listOf<Int?>(*sureStatusList!![pageMode])
            )
        )
    }

    private fun increaseSelectedCounts() {
        if (pageMode == DOWNLOAD_MODE) {
            downloadSelectedCount++
        } else {
            deleteSelectedCount++
        }
    }

    private fun decreaseSelectedCounts() {
        if (pageMode == DOWNLOAD_MODE) {
            downloadSelectedCount--
        } else {
            deleteSelectedCount--
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.downloadPageSwitch) {
            // Switching modes shows the stored checkbox value of the new mode, and the action
            // button's selected state shows download (on) or delete (off). The adapter then
            // receives the row of the new mode.
            if (!isChecked) {
                downloadPageSwitch!!.setText(R.string.downloadText_download)
                downloadTextTv!!.setText(R.string.downloadText_download)
                pageMode = DOWNLOAD_MODE
                downloadModeTv!!.text = getString(R.string.download_mode)
                downloadLayoutButton!!.setSelected(true)
                changeCheckBoxState(true)
            } else {
                downloadPageSwitch!!.setText(R.string.downloadText_delete)
                downloadTextTv!!.setText(R.string.downloadText_delete)
                pageMode = DELETE_MODE
                downloadModeTv!!.text = getString(R.string.delete_mode)
                downloadLayoutButton!!.setSelected(false)
                changeCheckBoxState(true)
            }
            listAdapter!!.updatePageMode(
                pageMode, ArrayList<Int?>(
                    listOf<Int?>(*sureStatusList!![pageMode])
                )
            )
        }
    }

    private fun changeCheckBoxState(withAnimate: Boolean) {
        // With withAnimate false, the stored value for the current mode is zeroed and 0 is shown.
        // With true, the stored value is shown. Either way the value is then recomputed from the
        // counts, the label is refreshed, and the checkbox is enabled or disabled.
        var checkboxState = 0
        if (pageMode == DOWNLOAD_MODE) {
            if (!withAnimate) {
                checkBoxState = 0
            } else {
                checkboxState = checkBoxState
            }
        } else if (!withAnimate) {
            deleteCheckBoxState = 0
        } else {
            checkboxState = deleteCheckBoxState
        }

        checkBoxTriStates!!.setState(checkboxState)
        changeCheckboxStateByClickingItem()
        setSelectedSureCount()
        controlCheckboxEnable()
    }

    override fun onClickItem(surePosition: Int) {
        // surePosition is used directly as the table index. A DISABLED entry matches neither
        // branch, so clicks on it change nothing.
        if (sureStatusList!![pageMode][surePosition] == NOT_SELECTED_STATE) {
            sureStatusList!![pageMode][surePosition] = SELECTED_STATE
            if (pageMode == DOWNLOAD_MODE) downloadSelectedCount++ else deleteSelectedCount++
        } else if (sureStatusList!![pageMode][surePosition] == SELECTED_STATE) {
            sureStatusList!![pageMode][surePosition] = NOT_SELECTED_STATE
            if (pageMode == DOWNLOAD_MODE) downloadSelectedCount-- else deleteSelectedCount--
        }
        setSelectedSureCount()
        changeCheckboxStateByClickingItem()
        listAdapter!!.updatePageMode(
            pageMode, ArrayList<Int?>(
                listOf<Int?>(*sureStatusList!![pageMode])
            )
        )
    }

    private fun controlCheckboxEnable() {
        // In download mode the checkbox is disabled when every counted entry is already
        // downloaded. In delete mode it is disabled when nothing is downloaded.
        if (pageMode == DOWNLOAD_MODE && downloadedFileCount == sureCount) {
            checkBoxTriStates!!.isEnabled = false
            return
        }
        if (pageMode == DELETE_MODE && downloadedFileCount == 0) {
            checkBoxTriStates!!.isEnabled = false
            return
        }
        checkBoxTriStates!!.isEnabled = true
    }

    private fun setSelectedSureCount() {
        val text: String
        // The text shows the counter of the current mode, followed by the localized suffix.
        text = if (pageMode == DOWNLOAD_MODE) {
            downloadSelectedCount.toString() + " " + getString(R.string.selectedCountTxt)
        } else {
            deleteSelectedCount.toString() + " " + getString(R.string.selectedCountTxt)
        }

        tvSelectedCountItem!!.text = text
    }

    /**
     * به‌روزرسانی وضعیت چک باکس سربرگ بر اساس تعداد موارد انتخاب شده
     */
    private fun changeCheckboxStateByClickingItem() {
        var checkBoxState = getCurrentModeCheckboxState()
        var countSelectedItem = if (pageMode == DOWNLOAD_MODE) downloadSelectedCount else deleteSelectedCount
        // Selectable entries are the not-downloaded ones in download mode and the downloaded ones
        // in delete mode. For example, with 114 entries and 4 downloaded, 110 are selectable: 0
        // selected gives state 0, 50 gives 1 and 110 gives 2. A state matching no branch stays
        // unchanged.
        val countAllItem = if (pageMode == DOWNLOAD_MODE) sureCount - downloadedFileCount else downloadedFileCount
        if (checkBoxState == 0 && countSelectedItem > 0 && countSelectedItem != countAllItem
            || checkBoxState == 2 && countSelectedItem > 0 && countSelectedItem != countAllItem
        ) {
            checkBoxState = 1
        } else if (checkBoxState == 1 && countSelectedItem == countAllItem && countAllItem != 0
            || checkBoxState == 0 && countSelectedItem == countAllItem && countAllItem != 0
        ) {
            checkBoxState = 2
        } else if (checkBoxState == 2 && countSelectedItem == 0
            || checkBoxState == 1 && countSelectedItem == 0
        ) {
            checkBoxState = 0
        }
        if (pageMode == DOWNLOAD_MODE) {
            this.checkBoxState = checkBoxState
        } else {
            deleteCheckBoxState = checkBoxState
        }
        checkBoxTriStates!!.setState(checkBoxState)
    }

    private fun changeSureState() {
        if (contentStructArray == null || contentStructArray!!.isEmpty()) {
            return
        }
        // A spinner position outside the entries, such as -1 before any selection, falls back to
        // the first entry.
        val selectedPosition: Int = spQaryName!!.selectedItemPosition
        val correctPosition =
            if (selectedPosition >= 0 && selectedPosition < contentStructArray!!.size) selectedPosition else 0
        val temp = contentInfo!!.getAvailability(
            contentStructArray!![correctPosition]
                .id, contentStructArray!![correctPosition].type
        )
        isContentDownloadedList.clear()
        for (isDownloaded in temp) {
            isContentDownloadedList.add(isDownloaded)
        }
        // Zeroes all counters, because every status is rewritten below and earlier selections in
        // both rows are dropped.
        downloadedFileCount = 0
        downloadSelectedCount = 0
        deleteSelectedCount = 0
        // Reads a fixed 114 flags, so getAvailability must return at least that many. Downloaded
        // entries become DISABLED for download and selectable for delete, and the rest the other
        // way round.
        for (i in 0 until 114) {
            if (isContentDownloadedList[i]) {
                sureStatusList!![DOWNLOAD_MODE][i] = DISABLED_STATE
                sureStatusList!![DELETE_MODE][i] = NOT_SELECTED_STATE
                downloadedFileCount++
            } else {
                sureStatusList!![DOWNLOAD_MODE][i] = NOT_SELECTED_STATE
                sureStatusList!![DELETE_MODE][i] = DISABLED_STATE
            }
        }
    }

    private fun gotoDownload() {
        // Does nothing without a selection. Without a network it shows the retry dialog and sends
        // no request.
        if (getSelectedSureh().isNotEmpty()) {
            if (NetworkUtil.isConnected(this)) {
                val selectedPos = spQaryName!!.selectedItemPosition
                // The flag is refreshed from AppHelper.isAllowed() here. That decides the API
                // overload below and whether enqueueDownloadLinkFromServer saves the per-file
                // list.
                FontConfig.isFontEnabled = AppHelper.isAllowed()
                val tag = contentStructArray!![selectedPos].version
                idContentselect = contentStructArray!![selectedPos].id
                showMyDialog()
                isRunThread = true
                // The reply reaches onResponse on the main thread through this callback. Back
                // press can drop the callback while the progress dialog is showing.
                manageGPRSUpdateContent = ErrorAwareCallback().apply {
                    listener = this@SelectSureActivity
                }
                val idTypeStr = "" + idType
                val idContentStr = "" + idContentselect
                val idVersionStr = "" + tag
                val surehToDownload = getSelectedSurehString()
                // The flagged variant also sends the size of contentInfo.sureDownloads, which the
                // enqueue step fills.
                if (FontConfig.isFontEnabled) {
                    val countJoz = contentInfo!!.sureDownloads.size
                    AppHelper.retrofitClientFor("old_retrofit_client")!!.create(APIInterface::class.java)
                        .callGetLinkDownloadSound(
                            idTypeStr, idContentStr, idVersionStr,
                            surehToDownload, countJoz.toString()
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ApiCallback(manageGPRSUpdateContent!!, "getLinkDownloadSoundWebservice"))
                } else {
                    AppHelper.retrofitClientFor("old_retrofit_client")!!.create(APIInterface::class.java)
                        .callGetLinkDownloadSound(
                            idTypeStr, idContentStr, idVersionStr,
                            surehToDownload
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ApiCallback(manageGPRSUpdateContent!!, "getLinkDownloadSoundWebservice"))
                }
            } else {
                internetConnectionErrorDialog()
            }
        }
    }

    /**
     * Returns 1-based numbers of the visible entries selected for download. For example, indexes 0
     * and 2 selected give ["1","3"]. Entries hidden by an active search are left out.
     */
    fun getSelectedSureh(): Array<String?> {
        var sure: Int
        val sureItemSelected = ArrayList<String?>()
        var i = 0
        while (i < sureCount) {
            sure = i
            if (sureCount < 114) {
                sure = sureNameList.indexOf(searchList[i])
            }
            if (sureStatusList!![DOWNLOAD_MODE][sure] == SELECTED_STATE) {
                sureItemSelected.add("" + (sure + 1))
            }
            ++i
        }
        return sureItemSelected.toTypedArray<String?>()
    }

    fun getSelectedSurehString(): String {
        // Needs at least one selected entry, which gotoDownload checks before calling. For
        // example, ["1","3"] is built as "1~~3~~" and trimmed to "1~~3".
        val tmpString1: StringBuilder = java.lang.StringBuilder()
        for (s in getSelectedSureh()) {
            tmpString1.append(s)
            tmpString1.append("~~")
        }
        val selectedSureh = StringBuilder(
            tmpString1.substring(
                0,
                tmpString1.length - "~~".length
            )
        )
        println("final sure :$selectedSureh")
        return selectedSureh.toString()
    }

    /**
     * مدیریت جریان عملیات حذف فایل‌های صوتی انتخاب‌شده.
     *   - تابع مطمئن می‌شود که حداقل یک فایل برای حذف انتخاب شده است.
     *   - در صورتی که هیچ فایلی انتخاب نشده باشد، یک پیام نمایش داده شده و عملیات ادامه نمی‌یابد.
     */
    private fun manageDeleteSoundFile() {

        // The confirmation dialog runs deleteSoundFile only when its positive button is pressed.
        if (deleteSelectedCount > 0) {
            showAskForDeleteDialog()
        } else {
            io.sentry.config.ScreenHelper.shortToast(this, getString(R.string.select_item)).show()
        }
    }

    private fun deleteSoundFile() {

        // Reads the content id from the spinner at delete time. An empty stored sdUri means plain
        // file paths, and a non-empty one means the document-tree route.
        idContentselect = contentStructArray!![spQaryName!!.selectedItemPosition].id
        if (AppPreferences.getInstance(this).sdUri.isEmpty()) deleteSoundFileUsual() else deleteSoundFileURI()
    }

    private fun deleteSoundFileUsual() {
        // Type 1 uses MthFileReader's Tartil path and every other type its Tarjomeh path. Each
        // file is that prefix plus the 1-based number plus ".MTH", so index 4 gives "5.MTH".
        val allDeleteFiles: String = if (idType == 1) MthFileReader.getTartilPath(this, idContentselect) else MthFileReader.getTarjomehPath(this, idContentselect)
        var success: File
        var result: Int
        var hasError = false
        for (i in 0 until sureCount) {
            var sure = i
            if (sureCount < 114) {
                sure = sureNameList.indexOf(searchList[i])
            }
            if (sureStatusList!![DELETE_MODE][sure] == SELECTED_STATE) {
                success = File(allDeleteFiles + (sure + 1) + ".MTH")
                // 1 means deleted, 2 means delete failed and 3 means missing. Only a failed delete
                // turns on the error message, so a missing file still counts as removed.
                result = if (success.exists()) {
                    if (success.delete()) {
                        1
                    } else {
                        2
                    }
                } else {
                    3
                }
                if (result == 2) hasError = true
            }
        }
        if (hasError) {
            manageShowMessageOfDeleteFile(getString(R.string.deleting_SureSelect_error))
        } else {
            manageShowMessageOfDeleteFile(getString(R.string.selected_item_deleted))
        }
    }

    private fun checkInfoFile(soundID: Int, typeID: Int) {
        // Copies the bundled asset "mth.da/mth.info/<name>/info" into the content's folder, so
        // queued audio files sit next to their info file.
        val preferences = AppPreferences.getInstance(this)
        val contentName = contentInfo!!.getNameById(soundID, typeID)
        if (AppPreferences.getInstance(this).sdUri.isEmpty()) {
            val fileBaseDir: String = StoragePathResolver().resolveDirectory(this)
            // Type 1 goes under Tartil/<name>/ and every other type under Tarjomeh/<name>/guya/.
            // mkdirs creates missing parents and has no effect when the folder already exists.
            val strPathInfoInApp = if (typeID == 1) {
                "$fileBaseDir/Tartil/$contentName/"
            } else {
                "$fileBaseDir/Tarjomeh/$contentName/guya/"
            }
            File(strPathInfoInApp).mkdirs()
            FileUtils.copyAsset(this, "mth.da/mth.info/$contentName/info", strPathInfoInApp + "info")
            return
        }
        var mTreeFolder: DocumentFile? = DocumentFile.fromTreeUri(this, Uri.parse(preferences.sdUri))
        // Takes the last path segment of the resolved directory, so "/storage/x/App" gives "App".
        // The tree folder is used as-is when its name ends with that segment, and otherwise its
        // child of that name is used.
        val tmpNames = StoragePathResolver().resolveDirectory(this).split("/").dropLastWhile { it.isEmpty() }
        val lastPath = tmpNames[tmpNames.size - 1]
        if (!mTreeFolder!!.name!!.endsWith(lastPath)) mTreeFolder = FileUtils.getDirectory(mTreeFolder, lastPath)

        // Only types 1 and 4 descend into content subfolders here. Any other type writes "info"
        // into the base folder.
        if (typeID == 1) {
            mTreeFolder = FileUtils.getDirectory(FileUtils.getDirectory(mTreeFolder, "Tartil"), contentName)
        } else if (typeID == 4) {
            mTreeFolder = FileUtils.getDirectory(
                FileUtils.getDirectory(FileUtils.getDirectory(mTreeFolder, "Tarjomeh"), contentName),
                "guya"
            )
        }
        val destInfo = FileUtils.getFile(mTreeFolder, "info")
        val info = "mth.da/mth.info/$contentName/info"
        var iS: InputStream? = null
        var outChannel: FileChannel? = null
        var descriptor: ParcelFileDescriptor? = null
        try {
            iS = assets.open(info)
            // Opens the document in "rw" mode and writes the asset through a FileChannel in 1 KB
            // chunks. force(true) flushes the content to storage before the streams close.
            descriptor = this.contentResolver.openFileDescriptor(
                destInfo.uri,
                "rw"
            )
            outChannel = FileOutputStream(descriptor!!.fileDescriptor).channel
            val mbuf = ByteArray(1024)
            var i: Int
            while (iS.read(mbuf).also { i = it } != -1) {
                val buffer = ByteBuffer.wrap(mbuf, 0, i)
                outChannel.write(buffer)
            }
            outChannel.force(true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outChannel?.close()
                iS?.close()
                descriptor?.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    private fun deleteSoundFileURI() {
        var mTreeFolder: DocumentFile? = DocumentFile.fromTreeUri(
            this,
            Uri.parse(AppPreferences.getInstance(this).sdUri)
        )
        // A stored URI that gives no tree folder ends with the delete-error toast and a refresh.
        if (mTreeFolder == null) {
            manageShowMessageOfDeleteFile(
                getString(R.string.deleting_SureSelect_error)
            )
            return
        }
        val splitNames = StoragePathResolver().resolveDirectory(this).split("/").dropLastWhile { it.isEmpty() }
        val fileName: String = splitNames[splitNames.size - 1]
        // Applies the same last-segment rule as checkInfoFile, and skips it when the tree has no
        // name.
        if (mTreeFolder.name != null && !mTreeFolder.name!!.endsWith(fileName)) {
            mTreeFolder = FileUtils.getDirectory(mTreeFolder, fileName)
        }
        val contentName: String = this.contentInfo!!.getNameById(
            this.idContentselect,
            this.idType
        )
        if (idType == 1) {
            mTreeFolder = FileUtils.getDirectory(FileUtils.getDirectory(mTreeFolder, "Tartil"), contentName)
        } else if (idType == 4) {
            mTreeFolder = FileUtils.getDirectory(
                FileUtils.getDirectory(FileUtils.getDirectory(mTreeFolder, "Tarjomeh"), contentName),
                "guya"
            )
        }

        var isErrorrFileDelete = false
        var i = 0
        while (i < sureCount) {
            var sure = i
            if (sureCount < 114) sure = sureNameList.indexOf(
                searchList[i]
            )

            // Missing files and directories are skipped silently. Only a failed delete of a real
            // file sets the error flag.
            if (sureStatusList!![DELETE_MODE][sure] == SELECTED_STATE) {
                val fileSurehDelete: DocumentFile? = FileUtils.getFile(mTreeFolder, "${sure + 1}.MTH")
                if (fileSurehDelete != null && !fileSurehDelete.isDirectory && !fileSurehDelete.delete()) {
                    isErrorrFileDelete = true
                }
            }
            i++
        }
        if (isErrorrFileDelete) {
            manageShowMessageOfDeleteFile(
                this.getString(R.string.deleting_SureSelect_error)
            )
        } else {
            manageShowMessageOfDeleteFile(
                this.getString(R.string.selected_item_deleted)
            )
        }
    }

    private fun manageShowMessageOfDeleteFile(text: String) {
        var toastText = text
        // After the toast, the table is rebuilt from storage so removed entries become
        // downloadable again and the counters match.
        Toast.makeText(this, toastText, Toast.LENGTH_LONG).show()
        updateUiAfterDownloadOrDelete()
    }

    private fun internetConnectionErrorDialog() {
        // Only a positive retry label is set, and no negative button is shown.
        errorDialog!!.apply {
            builder.title = getString(R.string.internet_error_title)
            builder.content = getString(R.string.internet_error_message)
            builder.positiveButtonText = getString(R.string.try_again)
            builder.negativeButtonText = null
            builder.build().onCreateDialog()
        }
    }

    private fun showAskForDeleteDialog() {
        errorDialog!!.apply {
            builder.title = getString(R.string.delate_sure_alert_title)
            // The message states the number of files picked for delete and the name of the content
            // selected in the spinner.
            builder.content = getString(
                R.string.delete_sure_warning,
                deleteSelectedCount,
                contentStructArray!![spQaryName!!.selectedItemPosition].name
            )
            builder.positiveButtonText = getString(R.string.downloadText_delete)
            builder.onPositiveButtonClick = { deleteSoundFile() }
            builder.negativeButtonText = getString(R.string.back)
            builder.build()
        }
    }

    private fun dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog!!.dismiss()
            progressMyDialog = null
        }
    }

    private fun showMyDialog() {
        // Any dialog still open is closed first, so only one progress dialog exists at a time.
        if (progressMyDialog != null) {
            dismissMyDialog()
        }
        progressMyDialog = ProgressDialog(this)
        progressMyDialog!!.show()
    }


    private fun unRegisterReviver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(viewpagerDoaReceiver)
    }

    private fun registerReceiver() {
        // The filter matches the action that viewpagerDoaReceiver checks, so those broadcasts
        // refresh the table.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(viewpagerDoaReceiver, IntentFilter("sound_Download"))
    }

    /**
     *      مدیریت پاسخ دریافت‌شده از سرور در زمان دانلود لینک فایل‌های صوتی.

     */
    override fun onResponse(code: Int, response: ByteArray?, tagResponse: String) {
        manageResponse(code, response, tagResponse)
    }

    fun manageResponse(code: Int, response: ByteArray?, tagResponse: String) {
        // The progress dialog is closed for every reply. Replies arriving after back press, or
        // with code 401, are then ignored.
        dismissMyDialog()
        if (isRunThread && code != 401) {
            // Code 402 shows the response text in the subscription dialog and leaves isRunThread
            // and ver as they were.
            if (code == 402) {
                GlobalFunction.getInstance()
                val charset: Charset = GlobalFunction.getCharset()
                val strResult = String(response!!, charset)
                showBuySubscriptionDialog(strResult)
            } else {
                isRunThread = false
                ver = -1
                // A null or empty body or any code other than 200 sets status 500 and shows the
                // download error.
                if (response == null || response.isEmpty() || code != 200) {
                    status = 500
                    //خطا در دریافت اطلاعات از سرور
                    showErrorDialog(getString(R.string.downloadError))
                    return
                }
                // Started on a background thread before the body is parsed, and only for
                // type 1.
                if (idType == 1) {
                    val callFreeSoundDataUseCase =
                        CallFreeSoundDataUseCase(io.sentry.android.replay.capture.g_2(this))
                    // For type 1 only, the free-sound use case runs on an RxJava io thread,
                    // blocking that thread until the coroutine finishes. Parsing continues at
                    // once.
                    Schedulers.io().scheduleDirect {
                        runBlocking(EmptyCoroutineContext) {
                            callFreeSoundDataUseCase()
                        }
                    }
                }
                GlobalFunction.getInstance()
                val charset: Charset = GlobalFunction.getCharset()

                val strResult = String(response, charset)
                // Bodies shorter than 2 characters are dropped, which also lets the substring
                // below run without error.
                if (strResult.length < 2) {
                    return
                }
                paymentUtil = PaymentUtil(this)
                activationModel = paymentUtil!!.isResponseForpayment(strResult)
                // A payment reply whose message is "%%" runs its action directly. Any other
                // payment message sets status 202 and is shown, and confirming it runs the action.
                if (activationModel != null) {
                    if (activationModel!!.getMessage().equals("%%", ignoreCase = true)) {
                        paymentUtil!!.doAction(activationModel)
                        return
                    }
                    status = 202
                    showInfoDialog(activationModel!!.message)
                    return
                }
                val prefix = strResult.substring(0, 2)
                if (strResult.length <= 2 || !prefix.equals("##", ignoreCase = true)) {
                    return
                }
                // A reply such as "##msg##7~~u1~~u2~~k##3~~4##100~~200##url" splits into "",
                // "msg", "7~~u1~~u2~~k", "3~~4", "100~~200" and "url". That sets ver 7, links u1
                // and u2, passFile k, files ["3","4"], lengths [100,200] and the free-sound URL.
                val splitStrings = strResult.split("##").dropLastWhile { it.isEmpty() }.toTypedArray()
                val messageToUser = splitStrings[1]
                // When the third field is "%%" or missing, no file data is read, ver stays -1 and
                // nothing is queued.
                if (splitStrings.size > 2 && !splitStrings[2].equals("%%", ignoreCase = true)) {
                    val dataStrings = splitStrings[2].split("~~").dropLastWhile { it.isEmpty() }.toTypedArray()
                    ver =
                        dataStrings[0].toInt()
                    fileNameList = splitFileName(splitStrings[3].trim { it <= ' ' })
                    lenFileList = splitLen(splitStrings[4].trim { it <= ' ' })
                    if (splitStrings.size > 5) {
                        val freeSoundUrl = splitStrings[5].trim { it <= ' ' }
                        AppPreferences.getInstance(this).setFreeSoundUrl(freeSoundUrl)
                    }
                    linkDL1 = dataStrings[1]
                    linkDL2 = dataStrings[2]
                    passFile = dataStrings[3]
                    status = 201
                }
                // A message other than "%%" is shown first. With status 201, confirming it queues
                // the files, and "%%" queues them at once.
                if (messageToUser != "%%") {
                    showInfoDialog(messageToUser)
                    return
                }
                if (ver != -1 && idContentselect != -1) {
                    enqueueDownloadLinkFromServer()
                }
            }
        }
    }

    private fun showBuySubscriptionDialog(content: String) {
        // Shown for code 402 with the server text as content. Both buttons are handled by
        // SelectSureActivityCallbacks bound to this activity.
        infoDialog!!.apply {
            builder.title = getString(R.string.wrong_request)
            builder.content = content
            builder.positiveButtonText = getString(R.string.buy_subscription)
            builder.onPositiveButtonClick = SelectSureActivityCallbacks(this@SelectSureActivity)
            builder.negativeButtonText = getString(R.string.forget)
            builder.onNegativeButtonClick = SelectSureActivityCallbacks(this@SelectSureActivity)
            builder.build()
        }
    }


    private fun splitFileName(baseString: String): Array<String> {
        // Trailing empty parts are dropped, so "3~~4~~" gives ["3","4"].
        return baseString.split("~~").dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    private fun splitLen(baseString: String): IntArray {
        // Every part must be an integer, or toInt throws. For example, "100~~200" gives [100,
        // 200].
        val s = baseString.split("~~").dropLastWhile { it.isEmpty() }.toTypedArray()
        val res = IntArray(s.size)
        for (j in s.indices) {
            res[j] = s[j].toInt()
        }
        return res
    }

    private fun openFreeSoundsFragment() {
        // Opens DownloadActivity with typeDownload 8, reached through
        // invokeOpenFreeSoundsFragment.
        val downloadIntent = Intent(this, DownloadActivity::class.java).apply {
            putExtra("typeDownload", 8)
        }
        startActivity(downloadIntent)
    }

    private fun gotoDownloadQueue() {
        // Opens DownloadActivity with typeDownload 6, either from the queued dialog or from
        // confirm when status is 203.
        val downloadIntent = Intent(this, DownloadActivity::class.java).apply {
            putExtra("typeDownload", 6)
        }
        startActivity(downloadIntent)
    }

    private fun showInfoDialog(infoText: String) {
        val button1Text =
            getString(R.string.back)
        // With status 201 or 202 the negative button is hidden, so the user can only confirm and
        // continue.
        val button2Text: String? = if (status == 201 || status == 202) null else button1Text

        runOnUiThread { displayInfoDialog(infoText, button2Text) }
    }

    private fun displayInfoDialog(infoText: String, negativeText: String?) {
        infoDialog!!.apply {
            builder.title = getString(R.string.wrong_request)
            builder.content = infoText
            builder.positiveButtonText = getString(R.string.confirm)
            builder.onPositiveButtonClick = { handleDialogConfirmClick() }
            builder.negativeButtonText = negativeText
            builder.build()
        }
    }

    fun handleDialogConfirmClick() {
        // Confirm acts on the status set by the last reply or enqueue. Any other value, such as
        // 500, only closes the dialog.
        when (status) {
            201 -> {
                enqueueDownloadLinkFromServer()
            }

            202 -> {
                if (activationModel != null && paymentUtil != null) {
                    paymentUtil!!.doAction(activationModel)
                }
            }

            203 -> {
                gotoDownloadQueue()
            }
        }
    }

    private fun showErrorDialog(errorText: String) {
        // Posted to the UI thread so callers off the main thread can use it.
        runOnUiThread { displayErrorDialog(errorText) }
    }

    private fun displayErrorDialog(errorText: String) {
        errorDialog!!.apply {
            builder.title = getString(R.string.wrong_request)
            builder.content = errorText
            builder.positiveButtonText = getString(R.string.confirm)
            // Confirm only closes the dialog, and no negative button is shown.
            builder.onPositiveButtonClick = { errorDialog!!.close(false) }
            builder.negativeButtonText = null
            builder.build()
        }
    }

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    override fun onDestroy() {
        // Releases the local broadcast receiver and both subscriptions, so no callback reaches
        // this activity after it is destroyed.
        super.onDestroy()
        unRegisterReviver()
        disposeDirectObserver()
        disposeObserver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // FileChecksum decides whether this result belongs to it. Only then is the info file
        // copied and the queue restarted.
        val isFreeSoundDownloadRequest = FileChecksum(this).handleActivityResult(StoragePathResolver().resolveDirectory(this), requestCode, resultCode, data)
        if (isFreeSoundDownloadRequest) {
            checkInfoFile(idContentselect, idType)

            val tmpDownloadQueueStore: DownloadQueueStore = DownloadQueueStore.getInstance(this)
            val tmpDataBase: SQLiteDatabase = tmpDownloadQueueStore.database
            var tmpDownload: DownloadItem? = null
            // Picks the lowest-id row with DownloadStatus 3, 4, 5 or 6, sets it to status 2 and
            // then starts DownloadService. With no such row, the service is still started.
            val queryNewDownloadData: Cursor = tmpDataBase.rawQuery(
                "Select * from DownloadQueue where DownloadStatus = 3 or DownloadStatus = 5 or DownloadStatus = 4 or DownloadStatus = 6 order by id",
                null
            )
            queryNewDownloadData.moveToFirst()
            if (queryNewDownloadData.count > 0) {
                tmpDownload = DownloadQueueStore.fromCursor(queryNewDownloadData)
            }
            queryNewDownloadData.close()
            if (tmpDownload != null) {
                tmpDownloadQueueStore.updateStatus(tmpDownload.id, 2)
            }
            val runDownloadService = Intent(this, DownloadService::class.java)
            startService(runDownloadService)
        }
        // Always forwarded to the superclass, whether or not FileChecksum handled it.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        // Entry points of the shared callback dispatchers (app/callbacks, app/ui/dispatch, MixedTaskRunnable).
        @JvmStatic
        fun invokeSettingPermissionResult(activity: SelectSureActivity, result: StringPair) =
            activity.onSettingPermissionResult(result)

        @JvmStatic
        fun invokeDeleteSoundFile(activity: SelectSureActivity) = activity.deleteSoundFile()

        @JvmStatic
        fun invokeOpenSubscriptionPage(activity: SelectSureActivity) = activity.openSubscriptionPage()

        @JvmStatic
        fun invokeOpenFreeSoundsFragment(activity: SelectSureActivity) = activity.openFreeSoundsFragment()

        @JvmStatic
        fun invokeShowErrorDialog(activity: SelectSureActivity, message: String) = activity.showErrorDialog(message)

        /**
         * Intent extra key read by initBundle to open the screen in download or delete mode.
         */
        const val PAGE_MODE: String = "pageMode"
        /**
         * The mode values also serve as row indexes of sureStatusList.
         */
        const val DOWNLOAD_MODE: Int = 0
        const val DELETE_MODE: Int = 1
        /**
         * Per-entry values stored in sureStatusList. DISABLED_STATE marks entries that cannot be
         * picked in that row's mode.
         */
        const val NOT_SELECTED_STATE: Int = 0
        const val SELECTED_STATE: Int = 1
        private const val DISABLED_STATE: Int = 2
        private const val SURE_SPLIT = "~~"
        private const val RECORD_SPLIT = "##"
        private const val FIELD_SPLIT = "~~"
        private const val gridSpanCount = 4
    }
}
