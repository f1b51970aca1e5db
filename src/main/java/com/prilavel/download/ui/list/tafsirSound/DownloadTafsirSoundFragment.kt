/*
 * Lets the user pick a sura, see its tafsir audio files in a grid, and either request download
 * links for chosen files or delete files already on storage. Selection lives in ayeStatusList, a
 * two-row table indexed by page mode. Per-row counters and a tri-state header checkbox are
 * recomputed after every item click, header toggle, sura change, switch flip, download or delete.
 * A download passes storage permission and directory checks, then a web request whose "##" and
 * "~~" delimited reply gives a version, links and file names, then rows inserted into the download
 * queue table before the download service starts. Deletion walks the delete-page row and removes
 * files either through a stored document tree URI or through plain file paths.
 */
package com.prilavel.download.ui.list.tafsirSound

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.download.binding.AlertDialogHelper
import app.download2.ErrorAwareCallback
import app.download3.DownloadQueueStore
import app.font.FontLoader
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.config4.NetworkUtil
import app.content.dao.ContentResourceDao
import app.directory.SelectDirectoryLauncher
import app.file.FileUtils
import app.model.IndexLabelPair
import app.model3.StringPair
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.playback.TafsirFileReader
import app.reading.state.ReadingState
import app.scheduler.AndroidSchedulers
import app.settings.SizeRecord
import app.storage.ContentItem
import app.storage.ContentStore
import app.storage.StoragePathResolver
import app.subscription.SubscriptionManager
import app.tafsir.TafsirDatabase
import helper.AppHelper
import app.event.bus.EventBus
import directorybus.DirectoryObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.prilavel.hablolmatin.R
import com.prilavel.core.customwidget.RtlGridLayoutManager
import com.prilavel.core.network.retrofit.APIInterface
import com.prilavel.download.ui.activity.DownloadActivity
import com.prilavel.download.ui.queue.DownloadQueueFragment
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showFeatureDialog
import com.prilavel.serviceAndWorker.DownloadService
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.widget.CheckBoxTriStates
import callback.ApiCallback
import progress.ProgressDialog
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import dialog.ErrorDialog
import dialog.InfoDialog
import dialog.InfoDialog2
import dialog.DialogCallback
import dialog.WarningDialog
import io.reactivex.rxjava3.disposables.Disposable
import sorting.LazyPair

import java.io.File
import java.util.Collections
import java.util.Locale

/**
 * Acts as the listener for its own widgets, the list adapter, the header checkbox and the web
 * response callback, so all UI and network events arrive as calls on this one instance.
 */
class DownloadTafsirSoundFragment : BaseHiltFragment(),  View.OnClickListener, AdapterView.OnItemSelectedListener,
        AdapterDownloadItems.OnItemClickListener, ErrorAwareCallback.ByteResponseListener, CheckBoxTriStates.StateChangeListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var downloadModeTv: TextView
    private lateinit var downloadTextTv: TextView
    private lateinit var tvSelectedCountItem: TextView
    private lateinit var downloadLayoutButton: View
    private lateinit var spQaryName: Spinner
    /**
     * Sura titles from resources; setSureSpinner rewrites each entry in place to the text after
     * its first dot.
     */
    private lateinit var arraySureName: Array<String>
    /**
     * One flag per file of the current sura, true when that file is already on storage. It is
     * replaced whole by getSelectedSureDataList and ChangeAyeState and passed to the adapter to
     * draw each cell.
     */
    private lateinit var isContentDownloaded: BooleanArray
    /**
     * Index records of the current sura's files, refilled from the tafsir database on each sura
     * change. Position i here matches column i of ayeStatusList and index i of
     * isContentDownloaded.
     */
    private val dataList: MutableList<SizeRecord> = ArrayList()
    protected lateinit var currView: View
    protected lateinit var mContext: Context
    /**
     * Row 0 holds each file's state on the download page and row 1 on the delete page, so pageMode
     * picks the row. Each cell is NOT_SELECTED_STATE, SELECTED_STATE or DISABLED_STATE. A
     * downloaded file is DISABLED in row 0 and starts SELECTED in row 1, and a missing file is the
     * reverse, so a file can be picked on only one page.
     */
    private lateinit var ayeStatusList: Array<Array<Int?>>
    private lateinit var adapterDownloadItems: AdapterDownloadItems
    private lateinit var checkBoxTriStates: CheckBoxTriStates
    /**
     * Either PAGE_MODE_AVAILABLE (0) or PAGE_MODE_DOWNLOADED (1); the value is used directly as
     * the row index into ayeStatusList.
     */
    private var pageMode = PAGE_MODE_AVAILABLE
    private var paymentUtil: PaymentUtil? = null
    private var activationModel: ActivationModel? = null
    /**
     * Number of files of the current sura already on storage, counted by ChangeAyeState. The
     * download page can select at most dataList.size minus this, and the delete page at most this.
     */
    private var DownloadedFileCount: Int = 0
    /**
     * Selected-cell counters for row 0 and row 1. increaseSelectedCounts and
     * decreaseSelectedCounts change the counter of the page shown, and ChangeAyeState resets both.
     */
    private var downloadSelectedCount = 0
    private var deleteSelectedCount = 0
    /**
     * Header checkbox state remembered per page, so flipping the page switch restores the other
     * page's state. Here 0 means none selected, 1 some and 2 all.
     */
    private var checkBoxState = NOT_SELECTED_STATE
    private var deleteCheckBoxState = DISABLED_STATE
    /**
     * Zero-based sura position, matching the spinner position; server requests, database lookups
     * and folder names use it plus one.
     */
    private var currSurehItemSelected: Int = 0
    private var currAyehNumber: Int = 0
    private lateinit var downloadPageSwitch: SwitchCompat
    private lateinit var contentStructArray: Array<ContentItem>
    /**
     * True from onAttach or onStart until onStop or onDetach; it only decides whether the
     * queued-download dialog is shown.
     */
    private var isActive: Boolean = false
    /**
     * Content type id read from arguments; it selects the contentInfo entries and is the third
     * part of each queued file name.
     */
    private var idType: Int = 1
    /**
     * Filled from the server reply in onResponseHandler and read by enqueueDownloadLinkFromServer.
     * Lengths, names, links and the pass value line up by index with fileNameList.
     */
    private var LenFileList: IntArray? = null
    private var passFile: String? = null
    private var contentID: Int = 0
    private var linkDL_1: String? = null
    private var linkDL_2: String? = null
    /**
     * Stays -1 until a reply carries a file record; -1 stops enqueueing.
     */
    private var ver: Int = -1
    private var fileNameList: Array<String>? = null
    private lateinit var contentInfo: ContentStore

    private lateinit var manageDBTafsir_acoustic: TafsirDatabase
    /**
     * Shared by the runtime permission and settings-screen subscriptions. Each observer method
     * disposes the previous one before storing its own, so only one of them listens at a time.
     */
    private var disposable: Disposable? = null
    /**
     * Subscription to directory selection results; disposed after the first result and in
     * onDestroy.
     */
    private var disposableDirect: Disposable? = null
    lateinit var notificationPermissionDialog: WarningDialog
    lateinit var errorDialog: ErrorDialog
    lateinit var infoDialog: InfoDialog
    lateinit var warningDialog: WarningDialog
    lateinit var successDialog: InfoDialog2
    private var progressMyDialog: ProgressDialog? = null
    private var paymentRequiredDialog: AlertDialogHelper? = null
    /**
     * Set before the link request is sent. onResponseHandler acts on a reply only while this is
     * true, and clears it once it handles a reply other than 401 or 402, so any later reply is
     * ignored.
     */
    private var isRunThread: Boolean = false
    private lateinit var globalFunction: GlobalFunction


    /**
     * The sura arrives one-based and is stored zero-based, clamped to 0 so a missing or zero
     * argument selects the first sura. An ayah number of 0 or below becomes 1.
     */
    private fun getBundle() {
        val arg = requireArguments()
        currSurehItemSelected = arg.getInt(TAG_SUREH_ITEM_SELECTED) - 1
        if (currSurehItemSelected < 0) currSurehItemSelected = 0
        currAyehNumber = arg.getInt(TAG_AYEH_NUMBER)
        if (currAyehNumber <= 0) currAyehNumber = 1
        idType = arg.getInt(TAG_TYPE_DOWNLOAD_KEY)
        contentID = arg.getInt(TAG_CONTENT_ID)
    }

    /**
     * The download button starts selected because the fragment opens on the download page;
     * onCheckedChanged flips this when the delete page is chosen.
     */
    private fun initView() {
        setupHeader()
        findView()
        downloadLayoutButton.setOnClickListener(this)
        downloadLayoutButton.run {
            setOnClickListener(this@DownloadTafsirSoundFragment)
            isSelected = true //activate
        }
        tvSelectedCountItem.text = ""
    }

    private fun setupHeader() {
        // The back button, header checkbox and page switch all send their events back to this
        // fragment.
        currView.findViewById<TextView>(R.id.header_title).text = getString(R.string.downloadTafsirSound)
        val backButton: TextView = currView.findViewById(R.id.back_btn)
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener(this)
        val selectAllText: TextView = currView.findViewById(R.id.header_select_all_text)
        selectAllText.typeface = FontLoader.regularTypeface
        selectAllText.visibility = View.VISIBLE
        checkBoxTriStates = currView.findViewById(R.id.header_checkbox)
        checkBoxTriStates.setListener(this)
        checkBoxTriStates.visibility = View.VISIBLE
        downloadPageSwitch = currView.findViewById(R.id.page_switch)
        downloadPageSwitch.visibility = View.VISIBLE
        downloadPageSwitch.setOnCheckedChangeListener(this)
        downloadPageSwitch.typeface = FontLoader.regularTypeface
        downloadPageSwitch.setText(R.string.downloadPage)
    }

    private fun findView() {
        downloadModeTv = currView.findViewById(R.id.download_mode)
        downloadTextTv = currView.findViewById(R.id.download_txt)
        tvSelectedCountItem = currView.findViewById(R.id.tv_Selected_countItem)
        downloadLayoutButton = currView.findViewById(R.id.download_layout_button)
        spQaryName = currView.findViewById(R.id.sp_qaryName)
    }


    /**
     * Order matters: initObject must set the database and contentInfo before
     * getSelectedSureDataList queries them, and the status table must exist before the spinner and
     * adapter use it.
     */
    private fun initiateData() {
        initObject()
        getSelectedSureDataList(currSurehItemSelected)
        initiateSureStatusList()
        setSureSpinner()
        setAyeRecyclerView()
    }

    /**
     * Gives each cell its starting state, nothing selected on the download page and every cell
     * disabled on the delete page, until ChangeAyeState marks which files exist.
     */
    private fun initiateSureStatusList() {
        val countDataList: Int = dataList.size
        for (i in 0 until countDataList) {
            ayeStatusList[0][i] = NOT_SELECTED_STATE
            ayeStatusList[1][i] = DISABLED_STATE
        }
    }

    /**
     * The adapter receives row 0 because pageMode starts at PAGE_MODE_AVAILABLE; later calls pass
     * the current page's row through updateDataList or updatePageMode.
     */
    private fun setAyeRecyclerView() {
        val rv: RecyclerView = currView.findViewById(R.id.rvAyehList)
        rv.setHasFixedSize(true)
        rv.layoutManager = RtlGridLayoutManager(mContext, gridSpanCount)
        adapterDownloadItems =
            AdapterDownloadItems(
                mContext,
                this,
                dataList,
                ayeStatusList[0].asList(),
                isContentDownloaded,
                pageMode
            )
        rv.adapter = adapterDownloadItems


    }

    private fun setSureSpinner() {
        val namedCountAdapter =
            NamedCountAdapter(mContext, arraySureName)
        // number of files of each sure
        val cursor: Cursor = TafsirDatabase.loadInstance(mContext).database
            .rawQuery("Select count (FileName )  from Index_STafsir GROUP BY ID_Sura ORDER BY ID_Sura", null)
        // The grouped query yields one count per sura in ID order. counts[i] is then the number of
        // files of sura i+1 and lines up with the spinner position, as long as every sura has at
        // least one row.
        val count = cursor.count
        val counts = IntArray(count)
        cursor.moveToFirst()
        for (i in 0 until count) {
            counts[i] = cursor.getInt(0)
            cursor.moveToNext()
        }
        cursor.close()
        namedCountAdapter.setCounts(counts)

        // Keeps the text after the first dot of each title, so "2.Name" becomes "Name". A title
        // without a dot would throw when index 1 is read.
        for (i in arraySureName.indices) {
            val arraySureNameCut: Array<String> = arraySureName[i].split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            arraySureName[i] = arraySureNameCut[1]
        }
        spQaryName.adapter = namedCountAdapter
        spQaryName.onItemSelectedListener = this
        // Selecting the saved sura is what routes to onItemSelected, which builds the real status
        // table for it.
        spQaryName.setSelection(currSurehItemSelected)
    }


    /**
     * Rebuilds everything for the new sura. First come fresh records and status table, then
     * availability and preselection from ChangeAyeState, then the header checkbox reset for the
     * current page, and last the adapter with the new lists.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
        this.currSurehItemSelected = pos
        getSelectedSureDataList(currSurehItemSelected)
        ChangeAyeState()
        changeCheckBoxState(false)
        adapterDownloadItems.updateDataList(pageMode,
            ayeStatusList[pageMode].asList(),
            dataList,
            isContentDownloaded)


    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    // Download
    override fun onClick(view: View) {
        // Back closes the screen. The action button downloads on the download page and asks to
        // delete on the delete page. When FontConfig.isFontEnabled is true, the permission and
        // directory checks are skipped and gotoDownload runs at once.
        when (view.id) {
            R.id.back_btn -> requireActivity().onBackPressed()
            R.id.download_layout_button ->
                if (pageMode == PAGE_MODE_AVAILABLE) {
                    if (FontConfig.isFontEnabled) gotoDownload()
                    else checkPermission()
                } else manageDeleteSoundFile()
        }
    }


    /**
     * On Android 11 and later, storage counts as missing only when the write permission is missing
     * and all-files access is also not granted; below that, only the write permission is checked.
     * With access, either a directory selection (when checkDirectoryUpdate reports true) or a
     * check on the resolved path follows, and both report back through onSdPermission.
     */
    private fun checkPermission() {
        var isNotAllow = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (PermissionChecker.isAnyPermissionMissing(
                    mContext,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) &&
                !Environment.isExternalStorageManager()
            )
                isNotAllow = true
        } else {
            isNotAllow = PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
        if (isNotAllow)
            getStoragePermission()
        else {
            val storagePath: String = StoragePathResolver().resolveDirectory(mContext)
            if (StoragePathResolver.checkDirectoryUpdate(mContext, storagePath)) {
                selectDataPath()
                return
            } else
                checkSdPermission(storagePath)
        }
    }

    /**
     * Subscribes before launching so the launcher's result reaches onSdPermission, which calls
     * gotoDownload on an index of 1500.
     */
    private fun checkSdPermission(sdPath: String) {
        observerSdPermission()
        val selectDirectoryLauncher = SelectDirectoryLauncher()
        selectDirectoryLauncher.context = mContext
        selectDirectoryLauncher.action = "checkPermission"
        selectDirectoryLauncher.sdPath = sdPath
        selectDirectoryLauncher.startSelectDirectory()

    }


    /**
     * Does nothing when no file is selected on the download page. The request carries type,
     * content id, stored content version, one-based sura and the selected labels joined by "~~".
     * It runs on the io scheduler, and the reply returns on the main thread to onResponse through
     * ErrorAwareCallback.
     */
    private fun gotoDownload() {
        val fileName: Array<String> = getSelectedFile()
        if (fileName.isNotEmpty()) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                FontConfig.isFontEnabled = AppHelper.isAllowed()
                // Version of the first entry of this content type, sent with the request.
                val contentInfoEntry = contentStructArray[0]
                val contentVersion = contentInfoEntry.version
                showMyDialog()
                // Must be set before subscribing, or onResponseHandler would drop the reply.
                isRunThread = true
                val errorAwareCallback = ErrorAwareCallback()
                errorAwareCallback.listener = this
                AppHelper
                    .retrofitClientFor("old_retrofit_client")!!
                    .create(APIInterface::class.java)
                    .callGetLinkDownloadTafsirGuya(
                        "" + idType,
                        "" + contentID,
                        "" + contentVersion,
                        "" + (currSurehItemSelected + 1),
                        getSelectedFileString()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApiCallback(errorAwareCallback, "getLinkDownloadTafsirWebservice"))
            } else internetConnectionErrorDialog()
        }
    }


    /**
     * Applies the header state to every cell of the current page. State 1 or 2 selects all
     * NOT_SELECTED cells, state 0 clears all SELECTED cells, and DISABLED cells never change.
     * Counters move once per changed cell, so 7 free cells with 2 already selected adds 5.
     */
    private fun changeAllAyeState() {
        val state = getCurrentModeCheckboxState()
        val dataListSz = dataList.size
        if (state == SELECTED_STATE || state == DISABLED_STATE) {
            for (i in 0 until dataListSz) {
                if (ayeStatusList[pageMode][i] == NOT_SELECTED_STATE) {
                    ayeStatusList[pageMode][i] = SELECTED_STATE
                    increaseSelectedCounts()
                }
            }
        } else if (state == NOT_SELECTED_STATE) {
            for (i in 0 until dataListSz) {
                if (ayeStatusList[pageMode][i] == SELECTED_STATE) {
                    ayeStatusList[pageMode][i] = NOT_SELECTED_STATE
                    decreaseSelectedCounts()
                }
            }
        }
        setSelectedSureForDownload()
        adapterDownloadItems.updatePageMode(
            pageMode,
            ayeStatusList[pageMode].asList()
        )
    }

    /**
     * Flipping the switch changes labels, button look and pageMode. It then restores that page's
     * remembered header state (true keeps it), corrects it from the counters and hands the page's
     * row to the adapter.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.page_switch -> {
                if (!isChecked) {
                    downloadPageSwitch.setText(R.string.downloadPage)
                    downloadTextTv.setText(R.string.downloadPage)
                    pageMode =
                        PAGE_MODE_AVAILABLE
                    downloadModeTv.text = getString(R.string.downloadMode)

                    downloadLayoutButton.isSelected = true //activate
                    changeCheckBoxState(true)
                } else {
                    downloadPageSwitch.setText(R.string.delPage)
                    downloadTextTv.setText(R.string.delPage)
                    pageMode =
                        PAGE_MODE_DOWNLOADED
                    downloadModeTv.text =
                        getString(R.string.deleteMode)
                    downloadLayoutButton.isSelected = false //deactivate
                    changeCheckBoxState(true)
                }
                controlCheckboxEnable()
                adapterDownloadItems.updatePageMode(
                    pageMode,
                    ayeStatusList[pageMode].asList()
                )
            }

        }
    }

    /**
     * contentStructArray is the entry list for idType in ContentStore; ChangeAyeState and
     * gotoDownload read its first element.
     */
    private fun initObject() {
        contentInfo = ContentStore.getInstance(mContext)
        globalFunction = GlobalFunction.getInstance()
        manageDBTafsir_acoustic = TafsirDatabase.loadInstance(requireContext())
        contentStructArray = contentInfo.entries[idType]
        arraySureName =
            mContext.resources.getStringArray(R.array.persian_titles)
    }

    /**
     * With false, the current page's header state is reset: none selected on the download page,
     * all selected on the delete page. This matches ChangeAyeState, which preselects every
     * downloaded file for deletion. With true, the stored state is kept. Either way the state is
     * then corrected from the counters.
     */
    private fun changeCheckBoxState(aFlagAll: Boolean) {
        var state: Int
        if (pageMode == PAGE_MODE_AVAILABLE) {
            state = if (!aFlagAll) NOT_SELECTED_STATE.also { checkBoxState = it } else {
                checkBoxState
            }
        } else {
            state =
                if (!aFlagAll) DISABLED_STATE.also { deleteCheckBoxState = it } else deleteCheckBoxState
        }
        checkBoxTriStates.setState(state)
        changeCheckboxStateByClickingItem()
        setSelectedSureForDownload()
    }


    /**
     * Derives the header state from the counters. On the download page, 10 files with 3 downloaded
     * gives maxCount 7: 0 selected gives state 0, 1 to 6 gives state 1, and 7 gives state 2. A
     * maxCount of 0 never reaches state 2. The result is stored back for the current page.
     */
    private fun changeCheckboxStateByClickingItem() {
        var currentCheckBoxState: Int
        val selectedCount: Int
        val maxCount: Int
        if (pageMode == PAGE_MODE_AVAILABLE) {
            currentCheckBoxState = checkBoxState
            selectedCount = downloadSelectedCount
            maxCount = dataList.size - DownloadedFileCount
        } else {
            currentCheckBoxState = deleteCheckBoxState
            selectedCount = deleteSelectedCount
            maxCount = DownloadedFileCount
        }

        //select
        if ((currentCheckBoxState == NOT_SELECTED_STATE && selectedCount > 0 && selectedCount != maxCount) ||
            (currentCheckBoxState == DISABLED_STATE && selectedCount > 0 && selectedCount != maxCount)
        ) currentCheckBoxState =
            SELECTED_STATE

        //full select
        else if ((currentCheckBoxState == SELECTED_STATE && selectedCount == maxCount && maxCount != 0) ||
            (currentCheckBoxState == NOT_SELECTED_STATE && selectedCount == maxCount && maxCount != 0)
        ) currentCheckBoxState =
            DISABLED_STATE

        //release
        else if ((currentCheckBoxState == DISABLED_STATE && selectedCount == 0) ||
            (currentCheckBoxState == SELECTED_STATE && selectedCount == 0)
        ) currentCheckBoxState =
            NOT_SELECTED_STATE


        if (pageMode == PAGE_MODE_AVAILABLE) checkBoxState = currentCheckBoxState
        else deleteCheckBoxState = currentCheckBoxState

        checkBoxTriStates.setState(currentCheckBoxState)

    }

    /**
     * The header checkbox reports its new state, which is stored for the current page before
     * changeAllAyeState reads it.
     */
    override fun onCheckBoxChangedListener(currentState: Int) {
        if (pageMode == PAGE_MODE_AVAILABLE) checkBoxState = currentState
        else deleteCheckBoxState = currentState
        changeAllAyeState()
    }

    /**
     * Toggles one cell between NOT_SELECTED and SELECTED on the current page; a DISABLED cell
     * ignores the click. The counter is updated before the header state is recomputed, so the
     * header sees the new count.
     */
    override fun onClickItem(position: Int) {
        if (ayeStatusList[pageMode][position] == NOT_SELECTED_STATE) {
            ayeStatusList[pageMode][position] = SELECTED_STATE
            increaseSelectedCounts()
        } else if (ayeStatusList[pageMode][position] == SELECTED_STATE) {
            ayeStatusList[pageMode][position] = NOT_SELECTED_STATE
            decreaseSelectedCounts()
        }
        setSelectedSureForDownload()
        changeCheckboxStateByClickingItem()
        adapterDownloadItems.updatePageMode(
            pageMode,
            ayeStatusList[pageMode].asList()
        )
    }

    /**
     * Takes the zero-based position and queries by one-based sura; values below -1 clamp to 0. The
     * two-row table is created as boxed Integers through reflection, so every cell is null until
     * initiateSureStatusList or ChangeAyeState fills it. isContentDownloaded is reset to all
     * false.
     */
    private fun getSelectedSureDataList(selectedSure: Int) {
        var selectedSureTemp = selectedSure
        selectedSureTemp++
        if (selectedSureTemp <= 0) {
            selectedSureTemp = 0
        }
        dataList.clear()
        Collections.addAll(
            dataList, *manageDBTafsir_acoustic.getSuraIndexes(selectedSureTemp)
        )
        val dataListSz = dataList.size

        @Suppress("UNCHECKED_CAST")
        ayeStatusList = java.lang.reflect.Array.newInstance(
            Int::class.javaObjectType,
            2,
            dataListSz
        ) as Array<Array<Int?>>

        isContentDownloaded = BooleanArray(dataList.size)
    }

    /**
     * Android 11 and later ask for all-files access through the settings screen; older versions
     * ask for the write permission at runtime.
     */
    private fun getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            requestStoragePermissionForAndroidGreaterThan10()
        else
            requestStoragePermissionForAndroidBellow11()
    }


    /**
     * Subscribes first so the settings result reaches onSettingPermission. The icon is chosen by
     * whether the default locale's language starts with "fa".
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission()
        val allFilesPermissionRequest = AllFilesPermissionRequest()
        allFilesPermissionRequest.context = mContext

        allFilesPermissionRequest.action =
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        allFilesPermissionRequest.title = mContext.getString(R.string.storagePermissionTitle)
        allFilesPermissionRequest.message =
            mContext.getString(R.string.storagePermissionExplanation)
        allFilesPermissionRequest.cancelText = mContext.getString(R.string.storagePermissionCancel)
        if (Locale.getDefault().language.startsWith("fa", true))
            allFilesPermissionRequest.iconRes = R.drawable.setting_storage_fa
        else
            allFilesPermissionRequest.iconRes = R.drawable.setting_storage_en
        allFilesPermissionRequest.type = PermissionType.STORAGE
        allFilesPermissionRequest.buttonText = getString(R.string.allowManageStorage)

        allFilesPermissionRequest.launch()
    }

    private fun requestStoragePermissionForAndroidBellow11() {
        observePermissionGranted()
        val permissionRequest = PermissionRequest()
        permissionRequest.context = mContext
        permissionRequest.permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        permissionRequest.explanation =
            getString(R.string.storagePermissionTitle)
        permissionRequest.message =
            getString(R.string.storagePermissionMessage)
        // This request code is the value onPermissionGranted checks for in the result index.
        permissionRequest.requestCode = 200
        permissionRequest.neverAskAgainMessage =
            getString(R.string.storagePermissionNeverAsk)
        permissionRequest.setNeverAskButtons(
            mContext.getString(R.string.goToSetting),
            "setting_action",
            mContext.getString(R.string.cancel),
            ""
        )
        permissionRequest.launch()
    }

    // Delete
    private fun manageDeleteSoundFile() {
        // Asks for confirmation only when at least one file is selected on the delete page, and
        // the message includes that count.
        if (deleteSelectedCount > 0) {
            showDeleteDialog(
                getString(
                    R.string.askDeleteTafsir,
                    deleteSelectedCount
                )
            )
        } else Toast.makeText(
            mContext,
            getString(R.string.askSelectDeleteTafsir),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun deleteSoundFile() {
        val pref = AppPreferences.getInstance(mContext)
        // A stored tree URI means storage is reached through the document tree; an empty one means
        // plain file paths.
        if (pref.sdUri.isEmpty()) deleteSoundFileUsual()
        else deleteSoundFileURI()
    }

    /**
     * Descends from the granted tree to Tafsir/<content name>/guya/<one-based sura>. If the tree's
     * name already ends with the last segment of the resolved directory, the tree is used as that
     * directory; otherwise a child with that name is looked up through FileUtils. A resolved path
     * ending in "/AppDir/" gives the segment "AppDir".
     */
    private fun deleteSoundFileURI() {
        val uri = Uri.parse(AppPreferences.getInstance(mContext).sdUri)
        val rootRenamedMthFiles = DocumentFile.fromTreeUri(mContext, uri)
        if (rootRenamedMthFiles == null) {
            manageShowMessageOfDeleteFile(getString(R.string.problemDirectory))
            return
        }
        val extraDirectory =
            StoragePathResolver().resolveDirectory(mContext)
                .split("/")
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val directory =
            extraDirectory[extraDirectory.size - 1]
        val nameDirectory = rootRenamedMthFiles.name
        val rootDirectory: DocumentFile? =
            if (nameDirectory == null || nameDirectory.endsWith(directory))
                rootRenamedMthFiles
            else FileUtils.findOrCreateDirectory(rootRenamedMthFiles, directory)
        val contentPath = contentInfo.getNameById(contentID, idType)
        var currentDirectory = FileUtils.findOrCreateDirectory(
            rootDirectory!!,
            "Tafsir"
        )
        currentDirectory =
            FileUtils.findOrCreateDirectory(currentDirectory, contentPath)
        currentDirectory =
            FileUtils.findOrCreateDirectory(currentDirectory, "guya")
        currentDirectory =
            FileUtils.findOrCreateDirectory(
                currentDirectory,
                "" + (currSurehItemSelected + 1)
            )
        // Walks row 1, the delete-page row (SELECTED_STATE equals 1), and deletes each selected
        // file named label plus ".MTH". A directory match is skipped. Any failed delete turns the
        // final message into the error text, while the loop still goes on.
        var isErrorFileDelete = false
        run {
            var i = 0
            while (i < ayeStatusList[SELECTED_STATE].size) {
                if (ayeStatusList[SELECTED_STATE][i] == SELECTED_STATE) {
                    val file = FileUtils.findOrCreateFile(
                        currentDirectory,
                        dataList[i].label + FILE_EXTENSION
                    )
                    if (file != null && !file.isDirectory) {
                        val deletedFide = file.delete()
                        if (!deletedFide) isErrorFileDelete = true
                    }
                }
                i++
            }
        }
        if (isErrorFileDelete) manageShowMessageOfDeleteFile(
            getString(R.string.txAppDownTexDelError)
        )
        else manageShowMessageOfDeleteFile(getString(R.string.deletedFile))
    }


    /**
     * Builds the folder as the tafsir path plus the one-based sura and a slash, so sura position 1
     * gives "<tafsir path>2/". A selected file that does not exist is not an error; only a failed
     * delete of an existing file sets the error flag.
     */
    private fun deleteSoundFileUsual() {
        val tafsirPath = TafsirFileReader.getTafsirPath(mContext, contentID)
        val path = StringBuilder()
            .append(tafsirPath)
            .append(currSurehItemSelected + 1)
            .append("/")
            .toString()
        var isErrorFileDelete = false
        var i = 0
        while (i < ayeStatusList[SELECTED_STATE].size) {
            if (ayeStatusList[SELECTED_STATE][i] == SELECTED_STATE) {
                val filePath =
                    path + dataList[i].label + FILE_EXTENSION
                val file = File(filePath)
                val result: Int
                result = if (file.exists())
                    if (file.delete()) 1 //file removed
                    else 2 //delete failed
                else 3  //no file

                if (result == 2)
                    isErrorFileDelete = true
            }
            i++
        }

        if (isErrorFileDelete)
            manageShowMessageOfDeleteFile(getString(R.string.txAppDownTexDelError))
        else
            manageShowMessageOfDeleteFile(getString(R.string.deletedFile))
    }

    /**
     * Shows the result and then refreshes, so the grid reflects the files actually left.
     */
    private fun manageShowMessageOfDeleteFile(str: String) {
        Toast.makeText(mContext, str, Toast.LENGTH_LONG).show()
        updateUiAfterDownloadOrDelete()
    }


    /**
     * Re-reads availability for the current sura, resets the current page's header state and
     * enables or disables the header checkbox. It then pushes fresh lists to the adapter; it runs
     * after deletion and from refreshAdapter.
     */
    private fun updateUiAfterDownloadOrDelete() {
        ChangeAyeState()
        changeCheckBoxState(false)
        controlCheckboxEnable()
        setSelectedSureForDownload()
        adapterDownloadItems.updateDataList(pageMode,
            ayeStatusList[pageMode].asList(),
            dataList,
            isContentDownloaded)
    }


    // functions
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // mContext must be set before getBundle, initView and initiateData, which use it for
        // views, the database and resources. getBundle uses requireArguments, so arguments must
        // already be attached.
        currView = inflater.inflate(R.layout.dl_audio_text_sure, container, false)
        mContext = requireContext()
        getBundle()
        initView()
        initiateData()
        return currView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // isActive is also set in onStart and cleared in onStop and onDetach.
        isActive = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions are disposed so events arriving after destruction do not call into
        // this fragment.
        disposeDirectObserver()
        disposeObserver()
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pageMode is still the download page when the view is first created, so the notification
        // check can apply here.
        checkNotificationPermission()
    }


    /*
       storage permission for sound download
   */
    private fun observePermissionGranted() {
        // Replaces any earlier subscription held in disposable.
        disposeObserver()
        disposable =
                SubscriptionManager.getInstance().subscribe { onPermissionGranted(it) }
    }

    private fun onPermissionGranted(result: ReadingState) {
        // Only results with index 200 belong to this request. A grant ends the subscription and
        // moves on to directory selection. A refusal ends it at position 1, at position 2 when the
        // label is "backPress" or "right", and at position 0 unless the label is exactly "left".
        // In the other cases the subscription stays open for a later result.
        if (result.index == 200) {
            if (result.isEnabled) {
                disposeObserver()
                selectDataPath()
            } else {
                val message = result.label
                when (result.position) {
                    1 -> disposeObserver()
                    2 -> if ("backPress".equals(
                            message,
                            ignoreCase = true
                        ) || "right".equals(message, ignoreCase = true)
                    ) disposeObserver()
                    0 -> if (!message.equals(
                            "left"
                        )
                    ) disposeObserver()
                }
            }
        }
    }


    private fun disposeObserver() {
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }


    private fun observerGetSettingPermission() {
        // Shares the disposable slot with observePermissionGranted, so subscribing here drops a
        // pending runtime permission subscription.
        disposeObserver()
        disposable =
                EventBus.getInstance().subscribe { onSettingPermission(it) }
    }

    private fun onSettingPermission(result: StringPair) {
        // Acts only on pairs whose second value is "denied". Among those, a first value of
        // "granted" continues to directory selection and anything else just ends the subscription.
        // Pairs with other second values leave it open.
        val type = result.second
        if ("denied" == type) {
            if ("granted" == result.first) {
                disposeObserver()
                selectDataPath()
            } else disposeObserver()
        }
    }

    private fun selectDataPath() {
        // Launches a directory search and selection; its result returns through
        // observerSdPermission to onSdPermission.
        observerSdPermission()
        val selectDirectoryLauncher = SelectDirectoryLauncher()
        selectDirectoryLauncher.context = mContext
        selectDirectoryLauncher.action = "searchAndSelectDirect"
        selectDirectoryLauncher.startSelectDirectory()
    }

    private fun observerSdPermission() {
        disposableDirect =
                DirectoryObservable.getInstance().subscribe { onSdPermission(it) }
    }

    private fun onSdPermission(result: IndexLabelPair) {
        // Any result ends the subscription; only index 1500 continues to the download request.
        if (result.index == 1500) gotoDownload()
        disposeDirectObserver()
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null) disposableDirect!!.dispose()
    }


    /*-----------------------------------------------------------
             change state ayeh
         -------------------------------------------------------------*/
    private fun ChangeAyeState() {
        // Reads the sura from the spinner rather than the stored field and writes it back.
        // deletedIndexFile holds every file name of the sura, and indexFile holds the file for
        // currAyehNumber. Cell j is written by position, so file name j must line up with dataList
        // record j.
        currSurehItemSelected = spQaryName.selectedItemPosition
        val deletedIndexFile =
            manageDBTafsir_acoustic.getFileNames(currSurehItemSelected + 1)
        val indexFile =
            manageDBTafsir_acoustic.getFileName(currSurehItemSelected + 1, currAyehNumber)
        val contentInfoEntry = contentStructArray[0]
        // Availability for the first content entry of this type, one flag per file name.
        isContentDownloaded =
            contentInfo
                .getTafsirAvailability(
                    contentInfoEntry.contentId,
                    contentInfoEntry.type,
                    currSurehItemSelected + 1,
                    deletedIndexFile
                )
        // Counters restart from zero and are rebuilt below. Each downloaded file counts once in
        // DownloadedFileCount and once as preselected for deletion.
        DownloadedFileCount = 0
        downloadSelectedCount = 0
        deleteSelectedCount = 0
        for (j in deletedIndexFile.indices) {
            if (isContentDownloaded[j]) {
                ayeStatusList[NOT_SELECTED_STATE][j] = DISABLED_STATE
                ayeStatusList[SELECTED_STATE][j] = SELECTED_STATE
                DownloadedFileCount++
                deleteSelectedCount++
            } else {
                ayeStatusList[NOT_SELECTED_STATE][j] = NOT_SELECTED_STATE
                ayeStatusList[SELECTED_STATE][j] = DISABLED_STATE
                // A missing file whose name equals the current ayah's file, ignoring case, is
                // preselected for download. Opening on an ayah whose file is not yet on storage
                // therefore starts with that file selected.
                if (!indexFile.isEmpty()) {
                    if (deletedIndexFile[j].equals(
                            indexFile + "",
                            ignoreCase = true
                        )
                    ) {
                        ayeStatusList[NOT_SELECTED_STATE][j] = SELECTED_STATE
                        downloadSelectedCount++
                    }
                }
            }
        }
    }


    // aux functions
    private fun getSelectedFile(): Array<String> {
        // Reads row 0, the download-page row (NOT_SELECTED_STATE equals 0), so only download
        // selections count, whichever page is shown. It first counts selected cells to size the
        // array, then copies their labels in grid order.
        val indexOfSelectedItemArrayList = ayeStatusList[NOT_SELECTED_STATE]
        var count = 0
        for (item0 in indexOfSelectedItemArrayList) if (item0 == SELECTED_STATE) count++
        val outList = Array(count) { "" }
        var outPos = 0
        for (i in indexOfSelectedItemArrayList.indices) {
            if (indexOfSelectedItemArrayList[i] == SELECTED_STATE) {
                outList[outPos] = "" + dataList[i].label
                outPos++
            }
        }
        return outList
    }

    private fun setSelectedSureForDownload() {
        // Shows the selected count of the page currently shown, followed by the countItem text.
        val selectedCountString = if (pageMode == PAGE_MODE_AVAILABLE)
            downloadSelectedCount.toString() + " " + getString(R.string.countItem)
        else
            deleteSelectedCount.toString() + " " + getString(R.string.countItem)
        tvSelectedCountItem.text = selectedCountString
    }

    fun refreshAdapter(downloadType: Int, i_sure: Int) {
        // Public hook taking a one-based sura; it refreshes only when that sura is the one
        // displayed, so events for other suras leave the grid alone.
        val sure = currSurehItemSelected + 1
        if (sure == i_sure) updateUiAfterDownloadOrDelete()
    }

    private fun controlCheckboxEnable() {
        // The header checkbox is disabled when the page has nothing to pick: every file downloaded
        // on the download page, or none downloaded on the delete page.
        if (pageMode == PAGE_MODE_AVAILABLE && DownloadedFileCount == dataList.size)
            checkBoxTriStates.isEnabled = false
        else if (pageMode == PAGE_MODE_DOWNLOADED && DownloadedFileCount == 0) checkBoxTriStates.isEnabled =
            false
        else checkBoxTriStates.isEnabled = true
    }

    private fun onResponseHandler(responseCode: Int, responseArray: ByteArray?, tag: String) {
        // The progress dialog is dismissed first, then the reply is dropped if the fragment is no
        // longer added. A 401 reply is ignored, and 402 shows the subscription dialog without
        // clearing isRunThread. Any other code clears isRunThread and ver; an empty body or a
        // non-200 code shows the problem dialog.
        dismissMyDialog()
        if (!isAdded) return
        if (isRunThread && responseCode != 401) {
            if (responseCode == 402) showBuySubscriptionDialog()
            else {
                isRunThread = false
                ver = -1

                if (responseArray != null && responseArray.isNotEmpty()) {
                    when (responseCode) {
                        200 -> {
                            val stringRes = String(
                                responseArray,
                                GlobalFunction.getDefaultCharset()
                            )
                            if (stringRes.length < 2) {
                                return
                            }

                            // A reply that PaymentUtil recognises as a payment response ends
                            // handling here. Message "%%" runs the payment action at once; any
                            // other message is shown first, with the action run on confirm.
                            paymentUtil = PaymentUtil(mContext)
                            activationModel =
                                paymentUtil!!.isResponseForpayment(stringRes)
                            if (activationModel != null) {
                                if (activationModel!!.message.equals("%%", ignoreCase = true)) paymentUtil!!.doAction(
                                    activationModel!!
                                )
                                else showOpenPaymentDialog(activationModel!!.message)
                                return
                            }

                            // A file reply starts with "##" and splits into description, file
                            // record, names, lengths and an optional sixth part saved as the user
                            // token. For example, "##%%##3~~L1~~L2~~P##10~~11##500~~600" gives
                            // description "%%", ver 3, links "L1" and "L2", pass "P", names
                            // ["10","11"] and lengths [500, 600]. A 200 body without the marker
                            // changes nothing visible.
                            val mark = stringRes.substring(0, 2)
                            if (stringRes.length > 2 && mark.equals(RECORD_SPLIT, ignoreCase = true)) {
                                val part = stringRes.split(RECORD_SPLIT.toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                val descError = part[1]
                                // A file record of "%%" leaves ver at -1, so no files are queued.
                                if (!part[2].equals("%%", ignoreCase = true)) {
                                    val strFile =
                                        part[2].split(FIELD_SPLIT.toRegex())
                                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                                    ver = strFile[0].toInt()
                                    fileNameList = splitFileName(part[3].trim { it <= ' ' })
                                    LenFileList = splitLen(part[4].trim { it <= ' ' })
                                    if (part.size > 5) {
                                        val userSaveKey = part[5].trim { it <= ' ' }
                                        AppPreferences.getInstance(mContext)
                                                .setUserToken(userSaveKey)
                                    }
                                    linkDL_1 = strFile[1]
                                    linkDL_2 = strFile[2]
                                    passFile = strFile[3]
                                }

                                // A description other than "%%" is shown first, and the files are
                                // queued when the user confirms it.
                                if (descError != "%%") {
                                    showDownloadTextDialog(descError)
                                    return
                                }
                                if (ver != -1 && currSurehItemSelected != -1) {
                                    enqueueDownloadLinkFromServer()
                                }
                                return

                            }
                        }

                        else -> {
                            showErrorDialog(getString(R.string.problem))
                        }
                    }
                } else {
                    showErrorDialog(getString(R.string.problem))
                }
            }
        }
    }

    private fun checkNotificationPermission() {
        val channelStatus = hasNotificationChannelEnabled(getString(R.string.download_ch_id))
        // The feature dialog is offered only when the download channel is off and the download
        // page is showing.
        if (!channelStatus && pageMode == PAGE_MODE_AVAILABLE)
            showFeatureDialog(
                requireActivity(),
                notificationPermissionDialog,
                getString(R.string.all_downloads)
            )
    }

    private fun showDownloadTextDialog(message: String) {
        val builder = successDialog.builder
        builder.title = getString(R.string.dialogTitleInfo)
        builder.message = message
        builder.positiveText = getString(R.string.confirm)
        builder.listener = DialogCallback { enqueueDownloadLinkFromServer() }
        builder.negativeText = null
        builder.build().onCreateDialog()
    }

    private fun openPaymentDialogAction() {
        if (activationModel != null && paymentUtil != null) paymentUtil!!.doAction(
            activationModel!!
        )
    }

    private fun showBuySubscriptionDialog() {
        // The helper is created once and reused for later 402 replies.
        if (paymentRequiredDialog == null) paymentRequiredDialog =
                AlertDialogHelper(requireActivity())
        paymentRequiredDialog!!.showAlert(R.string.ticketsExpiredSub)
    }

    private fun showMyDialog() {
        // An open progress dialog is dismissed before a new one replaces it, so only one is
        // tracked.
        if (progressMyDialog != null) dismissMyDialog()
        progressMyDialog = ProgressDialog(mContext)
        progressMyDialog!!.show()
    }

    private fun dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog!!.dismiss()
            progressMyDialog = null
        }
    }

    private fun showOpenPaymentDialog(message: String) {
        val builder = successDialog.builder
        builder.title = getString(R.string.dialogTitleInfo)
        builder.message = message
        builder.positiveText = getString(R.string.confirm)
        // Confirming runs the stored activation model's action through openPaymentDialogAction.
        builder.listener = DialogCallback { openPaymentDialogAction() }
        builder.negativeText = null
        builder.build().onCreateDialog()
    }

    private fun openDownloadQueueAction() {
        val nextFrag = DownloadQueueFragment.newInstance()
        (requireActivity() as DownloadActivity).switchFragment(nextFrag, false, "", false)
    }

    private fun showErrorDialog(message: String?) {
        val builder = errorDialog.builder
        builder.title = getString(R.string.dialogTitleInfo)
        builder.message = message
        builder.positiveText = getString(R.string.confirm)
        builder.listener = DialogCallback { hideErrorDialogAction() }
        builder.negativeText = null
        builder.build().onCreateDialog()
    }

    private fun hideErrorDialogAction() {
        errorDialog.dismiss(false)
    }

    private fun enqueueDownloadLinkFromServer() {
        val activity = requireActivity() as AppCompatActivity
        val queueStore = DownloadQueueStore.getInstance(requireActivity())
        val queueList = queueStore.pending

        if (ver == -1 || currSurehItemSelected == -1) return

        // When FontConfig.isFontEnabled is true, files already queued get 0 and the rest their
        // numeric name, and that array is saved through saveSureDownloads.
        if (FontConfig.isFontEnabled) {
            val size = fileNameList!!.size
            val setDeleteWithPermission =
                IntArray(size)
            for (i in 0 until size) {
                var setDeleteFilanNames = 0
                for (downloadinfoItem in queueList) {
                    val one_item =
                            downloadinfoItem.fileName.split("_").toTypedArray()
                    val idFileName = intArrayOf(1, 1, 1)
                    idFileName[0] = one_item[0].toInt()
                    idFileName[1] = one_item[1].toInt()
                    idFileName[2] = one_item[2].toInt()
                    if (idFileName[2]
                                    == idType && fileNameList!![i].toInt() == idFileName[0]
                            && downloadinfoItem.sure.toInt() == spQaryName.selectedItemPosition + 1
                    )
                        setDeleteFilanNames = 1
                }

                if (setDeleteFilanNames == 0)
                    setDeleteWithPermission[i] = fileNameList!![i].toInt()

            }

            contentInfo.saveSureDownloads(setDeleteWithPermission)
        }
        /*-----------------------------------------------------------
           save database ---------------------------------------
       -------------------------------------------------------------*/

        contentInfo.findEntryById(contentID, idType)!!.version = ver


        // The new version is recorded both on the in-memory entry and through the content DAO, so
        // the next request sends it.
        val contentResourceDao =
            (LazyPair().first.value as ContentResourceDao)
        contentResourceDao.updateVersion(idType, contentID, ver, ver)

        // Each file not already queued gets a fresh row. An older row with the same name is
        // deleted first. The new row holds status 2, a new session number, both links, the pass
        // value, the file's length and the one-based sura. fileNameList and LenFileList must have
        // matching indexes.
        for (i in fileNameList!!.indices) {
            var isAdd = false
            for (downloadinfoItem in queueList) {
                val one_item =
                        downloadinfoItem.fileName.split("_").toTypedArray()
                val idFileName = intArrayOf(1, 1, 1)
                idFileName[0] = one_item[0].toInt()
                idFileName[1] = one_item[1].toInt()
                idFileName[2] = one_item[2].toInt()
                if (idFileName[2]
                                == idType && fileNameList!![i].toInt() == idFileName[0]
                        && downloadinfoItem.sure.toInt() == spQaryName.selectedItemPosition + 1
                )
                    isAdd = true
            }

            if (!isAdd) {
                val link1 = linkDL_1
                val link2 = linkDL_2
                val fname =
                    fileNameList!![i] + "_" + contentID + "_" + idType
                val len = LenFileList!![i]
                val file = passFile
                val session = queueStore.nextSession()
                val sure = "" + (currSurehItemSelected + 1)
                val deleteIdFileName = queueStore.findIdByFileName(fname)
                if (deleteIdFileName != -1)
                    queueStore.deleteById(deleteIdFileName)
                val downloadInfo = ContentValues()
                downloadInfo.put("FilenNames", fname)
                downloadInfo.put("LenFiles", len)
                downloadInfo.put("FilePassVand", file)
                downloadInfo.put("Link1", link1)
                downloadInfo.put("Link2", link2)
                downloadInfo.put("Sure", sure)
                downloadInfo.put("DownloadStatus", 2)
                downloadInfo.put("Session", session)
                queueStore.database.insert("DownloadQueue", null, downloadInfo)
            }
        }

        // The UI follow-up is posted to the activity's main thread.
        activity.runOnUiThread { enqueueDownloadLinkOnUiThread(activity) }

    }


    // runs on the UI thread after the queue is filled
    private fun enqueueDownloadLinkOnUiThread(activity: AppCompatActivity) {
        // Clearing the header state to 0 makes changeAllAyeState deselect every download-page
        // cell. The download service is then started to work through the queue, and the queue
        // dialog appears only while the fragment is active.
        checkBoxState = NOT_SELECTED_STATE
        checkBoxTriStates.setState(NOT_SELECTED_STATE)
        changeAllAyeState()
        val intentDownloadSrv = Intent(activity, DownloadService::class.java)
        mContext.startService(intentDownloadSrv)
        if (isActive) showAddedToDownloadQueueDialog(
            getString(R.string.waitDownload)
        )
    }

    private fun showAddedToDownloadQueueDialog(message: String) {
        val builder = infoDialog.builder
        builder.title = getString(R.string.dialogTitleInfo)
        builder.message = message
        builder.positiveText = getString(R.string.buttonPositiveQueue)
        // Confirming opens the download queue screen inside DownloadActivity.
        builder.listener = DialogCallback { openDownloadQueueAction() }
        builder.negativeText = getString(R.string.Close)
        builder.build().onCreateDialog()
    }

    private fun showDeleteDialog(message: String) {
        val builder = errorDialog.builder
        builder.title = getString(R.string.txAppDownTitleDelete)
        builder.message = message
        builder.positiveText = getString(R.string.delPage)
        // Confirming runs deleteSoundFile for the files selected on the delete page.
        builder.listener = DialogCallback { deleteSoundFile() }
        builder.negativeText = getString(R.string.Close)
        builder.build().onCreateDialog()
    }

    // utils
    private fun getSelectedFileString(): String {
        // Joins the selected labels with "~~" and cuts the trailing two-character separator, so
        // ["12","13"] gives "12~~13". It is only called from gotoDownload after the selection was
        // found non-empty; with no labels the cut would throw.
        val selectedFiles = getSelectedFile()
        val stringBuilder = StringBuilder()
        for (fileIdForDownload in selectedFiles)
            stringBuilder.append(fileIdForDownload).append(FILE_SPLIT)

        val fileNameForDownload =
            StringBuilder(stringBuilder.substring(0, stringBuilder.length - 2))
        System.out.println("final fileName :$fileNameForDownload")
        return fileNameForDownload.toString()
    }

    private fun internetConnectionErrorDialog() {
        val builder = errorDialog.builder
        builder.title = mContext.getString(R.string.errorInternetConnection)
        builder.message = mContext.getString(R.string.trouble_edu_data)
        builder.positiveText = mContext.getString(R.string.Ok)
        // No listener is set, so the dialog only informs and triggers no action.
        builder.negativeText = null
        builder.build().onCreateDialog()
    }

    private fun getCurrentModeCheckboxState(): Int {
        // Header state of the page currently shown.
        return if (pageMode == PAGE_MODE_AVAILABLE) checkBoxState
        else deleteCheckBoxState
    }

    private fun decreaseSelectedCounts() {
        if (pageMode == PAGE_MODE_AVAILABLE)
            downloadSelectedCount--
        else
            deleteSelectedCount--
    }

    private fun increaseSelectedCounts() {
        if (pageMode == PAGE_MODE_AVAILABLE)
            downloadSelectedCount++
        else
            deleteSelectedCount++
    }

    override fun onResponse(responseCode: Int, responseArray: ByteArray?, tag: String) {
        // ErrorAwareCallback delivers every web response here.
        onResponseHandler(responseCode, responseArray, tag)
    }

    private fun splitFileName(data: String): Array<String> {
        // Splits the names field on "~~" as a regex, dropping trailing empty parts.
        return data.split(FILE_SPLIT.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    private fun splitLen(data: String): IntArray {
        // Splits the lengths field on "~~" and parses each part, so a non-numeric part throws
        // NumberFormatException.
        val dataArray = data.split(FIELD_SPLIT.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val dataLen = IntArray(dataArray.size)
        for (i in dataArray.indices) dataLen[i] = dataArray[i].toInt()
        return dataLen
    }

    companion object {
        // Entry points of the shared callback dispatchers (app/ui/dispatch, tafsirSound/DispatchRunnable).
        @JvmStatic
        fun hideErrorDialog(fragment: DownloadTafsirSoundFragment) = fragment.hideErrorDialogAction()

        @JvmStatic
        fun enqueueDownloadLinkOnUi(fragment: DownloadTafsirSoundFragment, activity: AppCompatActivity) =
            fragment.enqueueDownloadLinkOnUiThread(activity)


        /**
         * Used for all downloaded Data
         */
        private const val FILE_EXTENSION = ".MTH"
        /**
         * FILE_SPLIT and FIELD_SPLIT hold the same text and are both used as regex patterns;
         * RECORD_SPLIT separates the top-level parts of a reply.
         */
        private const val FILE_SPLIT = "~~"
        private const val RECORD_SPLIT = "##"
        private const val FIELD_SPLIT = "~~"
        private const val TAG_SUREH_ITEM_SELECTED = "surehItemSelected"
        private const val TAG_CONTENT_ID = "contentID"
        private const val TAG_TYPE_DOWNLOAD_KEY = "typeDownloadKey"
        private const val TAG_AYEH_NUMBER = "ayehNumber"

        // page modes
        private const val PAGE_MODE_AVAILABLE = 0
        /**
         * The page mode values double as row indexes into ayeStatusList.
         */
        private const val PAGE_MODE_DOWNLOADED = 1

        //    used for Download Status
        private const val NOT_SELECTED_STATE = 0
        /**
         * The state values also act as indexes: 0 and 1 pick rows of ayeStatusList in
         * ChangeAyeState, getSelectedFile and the delete methods, matching the page modes.
         */
        private const val SELECTED_STATE = 1
        private const val DISABLED_STATE = 2

        /**
         * Columns of the file grid.
         */
        private const val gridSpanCount = 4


        /**
         * currentSurehItem is one-based, and getBundle stores it minus one.
         */
        @JvmStatic
        fun newInstance(
                currentSurehItem: Int, contentInfo_Id: Int, idType: Int,
                currAyehNumber: Int
        ): Fragment {
            val fragment: Fragment = DownloadTafsirSoundFragment()
            val b = Bundle()
            b.putInt(TAG_SUREH_ITEM_SELECTED, currentSurehItem)
            b.putInt(TAG_CONTENT_ID, contentInfo_Id)
            b.putInt(TAG_TYPE_DOWNLOAD_KEY, idType)
            b.putInt(TAG_AYEH_NUMBER, currAyehNumber)
            fragment.arguments = b
            return fragment
        }

        /**
         * Builds the fragment without arguments. getBundle reads them with requireArguments, so
         * arguments have to be attached before the view is created.
         */
        @JvmStatic
        fun newInstance(): Fragment {
            return DownloadTafsirSoundFragment()
        }

    }

}
