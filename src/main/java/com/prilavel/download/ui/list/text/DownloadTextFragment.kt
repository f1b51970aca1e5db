/*
 * Lists downloadable text entries of one content type (2 or 3) from ContentStore and lets the user
 * search, download, delete or inspect them. The adapter reports item clicks back to the fragment.
 * A download first clears storage permission and directory checks through event-bus observers,
 * then requests a link with Retrofit. The reply comes back through onResponse into manageResponse,
 * which parses a "##"/"~~" record, enqueues it in DownloadQueueStore and starts DownloadService.
 * idContentDefault is shared by the scroll-on-open, download and delete paths, and isRunThread
 * decides whether a server reply is still wanted.
 */
package com.prilavel.download.ui.list.text

import com.prilavel.hablolmatin.R

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView

import helper.AppHelper

import com.prilavel.core.customwidget.LinearLayoutManagerWithSmoothScroller
import com.prilavel.core.network.retrofit.APIInterface
import com.prilavel.download.ui.activity.DownloadActivity
import com.prilavel.download.ui.queue.DownloadQueueFragment
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showFeatureDialog
import com.prilavel.serviceAndWorker.DownloadService
import com.prilavel.setting.pref.AppPreferences

import app.download.binding.DownloadServiceConnector
import app.download.binding.AlertDialogHelper

import app.storage.ContentStore
import app.storage.StoragePathResolver
import app.storage.ContentItem

import app.config2.ContentManager

import dialog.ErrorDialog
import dialog.InfoDialog
import dialog.WarningDialog

import app.directory.SelectDirectoryLauncher

import app.download3.DownloadQueueStore

import ui.showcase.ShowcaseClickListener
import ui.showcase.BackClickListener

import app.scheduler.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import callback.ApiCallback
import app.download2.ErrorAwareCallback

import java.util.ArrayList
import java.util.Locale


import app.subscription.SubscriptionManager

import app.permission.request.PermissionRequest
import app.permission.request.PermissionChecker

import progress.ProgressDialog

import directorybus.DirectoryObservable

import app.event.bus.EventBus

import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType

import app.file.FileUtils

import app.config4.FontConfig
import app.config4.NetworkUtil
import app.config4.GlobalFunction


/**
 * Acts as the adapter's item listener, the byte-response listener for link requests and a
 * DownloadService listener whose updateList refreshes the rows.
 */
class DownloadTextFragment : HiltBaseFragment(), View.OnClickListener, ErrorAwareCallback.ByteResponseListener,
    DownloadService.DownloadListener, DownloadTextAdapter.ItemListener {

    /**
     * Root view inflated in onCreateView; the setup methods dereference it with !!, so they must
     * run after inflation.
     */
    protected var currView: View? = null
    /**
     * Set in onAttach; setupView and most helpers use it with !!, so they rely on onAttach having
     * run first.
     */
    protected var mContext: Context? = null
    /**
     * Set true in onAttach and false in onDetach.
     */
    protected var isActive: Boolean = false
    /**
     * The three dialogs are used only through their builders and are dereferenced with !!, so they
     * must be assigned before any error, info or delete dialog is shown.
     */
    var errorDialog: ErrorDialog? = null
    var infoDialog: InfoDialog? = null
    var warningDialog: WarningDialog? = null
    /**
     * Passed with !! to showFeatureDialog when the notification channel is off, which
     * onViewCreated checks on every view creation.
     */
    var notificationPermissionDialog: WarningDialog? = null
    private var tvClearText: TextView? = null
    private var etSearch: EditText? = null

    /**
     * Rows currently shown; search replaces it with the filtered subset, so adapter positions
     * always index this array, not the full list.
     */
    private var contentStructArray: Array<ContentItem>? = null
    /**
     * Unfiltered copy of the entries; search always filters from this list, so narrowing and then
     * widening a query restores rows.
     */
    private var textContentStructArray: ArrayList<ContentItem>? = null
    private var listView: RecyclerView? = null

    /**
     * Starts as the id to scroll to (205 by default, -1 for none), then is overwritten with the id
     * of the item being downloaded or deleted.
     */
    private var idContentDefault: Int = 0
    private var contentInfo: ContentStore? = null
    /**
     * Content type key: 2 or 3 pick the header strings, and any value other than 2 gets the type 3
     * permission texts.
     */
    private var idType: Int = 2
    /**
     * File count parsed from the fourth "##" record of the link reply and passed to
     * DownloadQueueStore.enqueue.
     */
    private var lenFilelist: Int = 0
    /**
     * Shared by both storage-permission observers; each disposes the previous subscription before
     * storing its own.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the directory-selection subscription; it is disposed after its first event.
     */
    private var disposableDirect: Disposable? = null
    /**
     * Latest link request; doOnSubscribe disposes the earlier one, so only one request is ever
     * outstanding.
     */
    private var disposableLink: Disposable? = null
    private var mAdapter: DownloadTextAdapter? = null
    private var globalFunction: GlobalFunction? = null

    /**
     * Version parsed from the link reply; -1 means no link was parsed, and enqueueing is skipped.
     */
    private var ver: Int = -1
    private var linkDL1: String? = null
    private var linkDL2: String? = null
    private var passFile: String? = null
    /**
     * True while a link request is pending; manageResponse drops replies when false, and
     * manageBackPressed clears it.
     */
    private var isRunThread: Boolean = false
    private var manageGPRSUpdateContent: ErrorAwareCallback? = null
    private var progressMyDialog: ProgressDialog? = null
    /**
     * Payment instruction parsed from a reply, acted on later by invokePaymentAction.
     */
    private var activationModel: ActivationModel? = null
    private var paymentUtil: PaymentUtil? = null
    private var paymentRequiredDialog: AlertDialogHelper? = null
    /**
     * Bound in onCreateView and unbound in onDestroy, or earlier by manageBackPressed.
     */
    private val downloadServiceBinder = DownloadServiceConnector()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The defaults cover missing keys and missing arguments. Arguments set before onCreate
        // come from the newInstance(type, id) overload.
        idContentDefault = arguments?.getInt("id", 205) ?: 205
        idType = arguments?.getInt("typeDownload", 2) ?: 2
    }

    /**
     * Order matters: setupView loads contentStructArray before setupRecyclerView hands it to the
     * adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentType = R.layout.activity_download_normal
        currView = inflater.inflate(contentType, container, false)
        setupView()
        setupRecyclerView()
        setupHeaderMenu()
        // Binds to the download service so its callbacks (updateList) reach this fragment while
        // the view exists.
        downloadServiceBinder.bind(this, activity)
        return currView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists because showFeatureDialog needs requireActivity().
        checkNotificationPermission()
    }

    /**
     * Disposing all three subscriptions stops them from calling into the fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeObserver()
        disposeDirectObserver()
        disposableLink?.dispose()
        downloadServiceBinder.unbind()
    }

    override fun onAttach(@NonNull context: Context) {
        super.onAttach(context)
        mContext = context
        isActive = true
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    override fun onConfigurationChanged(@NonNull newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    override fun onClick(v: View) {
        if (v.id == R.id.h_tv_clear_text) {
            // Clearing the field fires the text watcher with an empty string, which hides this
            // button and restores the full list.
            etSearch!!.setText("")
        }
    }

    // <editor-fold defaultstate="collapsed" desc="private method">
    /**
     * متد مقداردهی اولیه و سازنده ی اکتیویتی
     */
    private fun setupView() {
        // ContentStore.entries is indexed by idType; a missing entry for the type throws at the !!
        // below.
        globalFunction = GlobalFunction.getInstance()
        contentInfo = ContentStore.getInstance(mContext!!)
        contentStructArray = contentInfo!!.entries[idType]
        // Copies the array into a list so later filtering, which replaces contentStructArray,
        // never loses the full set.
        textContentStructArray = ArrayList(listOf(*contentStructArray!!))
    }

    /**
     * متد سازنده و مقداردهی به هدر
     */
    private fun setupHeaderMenu() {
        // Stays empty for types other than 2 and 3, so the header then shows no title and the
        // search hint is left unchanged.
        var title = ""
        tvClearText = currView!!.findViewById(R.id.h_tv_clear_text)
        tvClearText!!.setOnClickListener(this)
        etSearch = currView!!.findViewById(R.id.h_et_search)
        etSearch!!.addTextChangedListener(searchTextWatcher())
        when (idType) {
            2 -> {
                title = getString(R.string.menu_txt_transMain)
                etSearch!!.setHint(R.string.search_in_main_translation)
            }

            3 -> {
                title = getString(R.string.menu_txt_tafsirMain)
                etSearch!!.setHint(R.string.search_in_tafsir)
            }
        }
        val headerBuilder = ShowcaseClickListener.Builder()
        headerBuilder.setView(currView!!)
        headerBuilder.title = title
        headerBuilder.showBackButton = true
        // The back button delegates to the activity's onBackPressed rather than popping this
        // fragment itself.
        headerBuilder.backListener = BackClickListener { activity!!.onBackPressed() }
        headerBuilder.build()
    }

    /**
     * متد سازنده و مقداردهی به آداپتر بعلاوه اقدام نسبت به ری سایکلر ویو
     */
    private fun setupRecyclerView() {
        listView = currView!!.findViewById(R.id.h_rv_list)

        val linearLayoutManager = LinearLayoutManagerWithSmoothScroller(
            mContext,
            RecyclerView.VERTICAL,
            false
        )
        listView!!.layoutManager = linearLayoutManager
        mAdapter = DownloadTextAdapter(context, contentStructArray, idType, this)
        listView!!.adapter = mAdapter
        listView!!.requestFocus()
        // getId maps the id to a row index and returns 0 when the id is absent. With the default
        // 205, the list scrolls to 205's row or to the top.
        if (idContentDefault != -1) setItem(getId(idContentDefault))
    }


    /**
     * متد اسکرول ری سایکل ویو به ایتیم مورد نظر
     *
     * @param selectPos ایتیم مورد نظر
     */
    private fun setItem(selectPos: Int) {
        // Posted with SCROLL_DELAY (100 ms) instead of scrolling at once, so the scroll runs after
        // onCreateView returns and the adapter is attached.
        listView!!.postDelayed({ listView!!.smoothScrollToPosition(selectPos) }, SCROLL_DELAY)
    }

    /**
     * Shown by manageDownload when NetworkUtil reports no connection; a null negative text leaves
     * a single button.
     */
    private fun internetConnectionErrorDialog() {
        val builder = errorDialog!!.builder
        builder.title = mContext!!.getString(R.string.errorInternetCon)
        builder.message = mContext!!.getString(R.string.errorCheckConInst)
        builder.textPositiveBtn = mContext!!.getString(R.string.understood)
        builder.textNegativeBtn = null
        builder.build().onCreateDialog()
    }


    private fun invokeHideErrorDialog() {
        errorDialog!!.isShow(false)
    }


    private fun getType(): Int {
        return idType
    }

    /**
     * متد بدست آوردن ایتی
     *
     * @param id شناسه آیتم
     * @return شناسه مورد نظر
     */
    private fun getId(id: Int): Int {
        // Linear search over the currently shown array; a miss returns 0, which cannot be told
        // apart from a match in the first row.
        for (i in contentStructArray!!.indices) {
            if (contentStructArray!![i].id == id) return i
        }
        return 0
    }

    private fun deleteContent() {
        // Refuses to delete the entry that the current settings use (translation for type 2,
        // comment otherwise) and shows a toast instead.
        if (idContentDefault == ContentManager.getInstance().currentSettings.let { if (idType == 2) it.translation else it.comment }) {
            Toast.makeText(mContext, getString(R.string.downloadDeleteFileError), Toast.LENGTH_LONG)
                .show()
            return
        }
        val isSuccessful: Boolean
        val downloadFolderUri = AppPreferences.getInstance(mContext).sdUri
        // An empty stored tree URI means files live at a plain path; otherwise they are removed
        // through the Storage Access Framework tree.
        isSuccessful = if (downloadFolderUri.isEmpty()) {
            deleteContentFromOldPath(idContentDefault, idType, contentInfo)
        } else {
            deleteTextFileTarjomeTafsirURI(idContentDefault, idType, contentInfo)
        }
        // Refreshes rows whatever the outcome, so the downloaded-state check reruns for every row.
        mAdapter!!.notifyDataSetChanged()
        if (isSuccessful)
            Toast.makeText(
                mContext,
                getString(R.string.downloadDeleteFileSuccessful),
                Toast.LENGTH_LONG
            ).show()
        else
            Toast.makeText(mContext, getString(R.string.downloadDeleteFileErr), Toast.LENGTH_LONG)
                .show()

    }

    private fun deleteContentFromOldPath(
        id: Int, type: Int,
        contentInfo: ContentStore?
    ): Boolean {
        // Builds "<dir>/Tafsir/<name>" for type 3 and "<dir>/Tarjomeh/<name>" for any other type;
        // success is a deleteDirectoryResult of exactly 1.
        return FileUtils.deleteDirectoryResult(StoragePathResolver().getDirectoryFor(mContext!!, type, id) + (if (type == 3) "/Tafsir/" else "/Tarjomeh/") + contentInfo!!.getNameById(id, type)) == 1
    }

    private fun deleteTextFileTarjomeTafsirURI(
        id: Int, type: Int,
        contentInfo: ContentStore?
    ): Boolean {
        // Walks the granted document tree from the root to the base folder, then to the Tarjomeh
        // or Tafsir folder, then to the entry's name.
        val bUri = AppPreferences.getInstance(mContext).sdUri
        if (bUri.isNotEmpty()) {
            val rootUri = Uri.parse(bUri)
            val path = contentInfo!!.getNameById(id, type)
            var rootDocFile: DocumentFile? = DocumentFile.fromTreeUri(mContext!!, rootUri)
            if (rootDocFile != null) {
                // Takes the last non-empty path segment: "/a/b/App/" splits to ["", "a", "b",
                // "App", ""], the trailing empty is dropped, and baseFolder is "App".
                val pathItemsContent = StoragePathResolver().resolveDirectory(mContext!!).split("/")
                    .dropLastWhile { it.isEmpty() }
                val baseFolder = pathItemsContent[pathItemsContent.size - 1]

                // If the picked tree already ends with the base folder it is used as is; otherwise
                // the base folder is looked up inside it. A null name keeps the root.
                if (rootDocFile.name != null && !rootDocFile.name!!.endsWith(baseFolder)) {
                    rootDocFile = rootDocFile.findFile(baseFolder)
                }

                // Type 2 uses the Tarjomeh folder, and every other type uses Tafsir, matching the
                // plain-path branch's split.
                val tempDirectory = if (type == 2) {
                    rootDocFile?.findFile("Tarjomeh")
                } else {
                    rootDocFile?.findFile("Tafsir")
                }
                // Each findFile is reached through ?., so a missing folder leaves tempFilePath
                // null rather than throwing.
                val tempFilePath = tempDirectory?.findFile(path)
                FileUtils.deleteDocument(tempFilePath)
                // Returns true once the tree root resolves; the lookups above do not change the
                // result.
                return true

            }
        }
        return false
    }

    private fun searchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            /**
             * One or two characters leave the list as it was; the list changes only when the field
             * is empty or holds at least three characters.
             */
            override fun afterTextChanged(s: Editable) {
                // Shown first on every change, then hidden again below only when the field is
                // empty.
                tvClearText!!.visibility = View.VISIBLE
                var txtFilter = s.toString()
                if (txtFilter.isEmpty()) {
                    tvClearText!!.visibility = View.GONE
                    invokeSearch(txtFilter)
                } else if (txtFilter.length >= 3) {
                    val aa = resources.getStringArray(R.array.char_arabi)
                    val bb = resources.getStringArray(R.array.char_farsi)
                    // Replaces each char_farsi entry with the char_arabi entry at the same index;
                    // the loop runs over aa's length, so bb must have at least as many entries.
                    for (i in aa.indices) {
                        txtFilter = txtFilter.replace(bb[i], aa[i])
                    }
                    invokeSearch(txtFilter)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }

    }

    private fun invokeSearch(filter: String) {
        search(filter)
    }


    /**
     * متد انجام عمل سرچ
     *
     * @param filter عبارت مورد نظر جهت جستجو
     */
    private fun search(filter: String) {

        // A case-sensitive substring match on the name; an empty filter matches every item, which
        // restores the full list.
        val filteredList = ArrayList<ContentItem>()
        for (item in textContentStructArray!!) {
            if (item.name.contains(filter))
                filteredList.add(item)
        }

        // Replacing the backing array keeps later position lookups (download, delete, info) in
        // line with what the adapter shows.
        contentStructArray = filteredList.toTypedArray()
        mAdapter!!.updateList(contentStructArray!!)
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null) disposableDirect!!.dispose()
    }


    /**
     * Does nothing unless a reply produced an activation model and its PaymentUtil.
     */
    private fun invokePaymentAction() {
        if (activationModel != null) paymentUtil?.doAction(
            activationModel!!
        )
    }

    /**
     * متد تصمیم گیری برای بدست آوردن سطح دسترسی حافظه
     * @param position ایتم در حال انتخاب جهت دانلود
     */
    private fun checkPermission(position: Int) {
        // On Android R and later, a download needs a permission request only if
        // WRITE_EXTERNAL_STORAGE is missing and all-files access is also absent; earlier versions
        // check only the write permission.
        val isPermissionNeeded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) &&
                    !Environment.isExternalStorageManager()
        else
            PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )

        // Both branches subscribe observerSdPermission, so either directory step ends in
        // manageDownload when event 1500 arrives.
        if (!isPermissionNeeded) {
            val dataPath = StoragePathResolver().resolveDirectory(mContext!!)
            val isSDCard = StoragePathResolver.checkDirectoryUpdate(mContext!!, dataPath)
            if (isSDCard)
                selectDataPath(position)
            else {
                checkSdPermission(dataPath, position)
            }
        } else getStoragePermission(position)
    }

    /**
     * Subscribes before launching so the directory event cannot arrive before an observer exists.
     */
    private fun checkSdPermission(basePath: String, position: Int) {
        observerSdPermission(position)
        invokeSdPermission(basePath)
    }

    /**
     * Launches the directory check for the given base path with action "checkPermission".
     */
    private fun invokeSdPermission(basePath: String) {
        val sdPermissionChecker = SelectDirectoryLauncher()
        sdPermissionChecker.context = mContext
        sdPermissionChecker.action = "checkPermission"
        sdPermissionChecker.sdPath = basePath
        sdPermissionChecker.startSelectDirectory()

    }

    /**
     * Launches directory search and selection with no path; its result is reported through the
     * same directory observer.
     */
    private fun selectDataPath(position: Int) {
        observerSdPermission(position)
        val directorySelector = SelectDirectoryLauncher()
        directorySelector.context = mContext
        directorySelector.action = "searchAndSelectDirect"
        directorySelector.startSelectDirectory()
    }

    /**
     * متد فراخوانی دیالوگ برای بدست آوردن سطح دسترسی حافظه
     * @param position ایتم در حال انتخاب جهت دانلود
     */
    private fun getStoragePermission(position: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            requestStoragePermissionForAndroidGreaterThan10(position)
        else requestStoragePermissionForAndroidBellow11(position)
    }

    /**
     * Sends the user to the system all-files-access settings; the observer is subscribed before
     * launch so the returning event is caught.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10(position: Int) {
        observerGetSettingPermission(position)
        val permissionSetting = AllFilesPermissionRequest()
        permissionSetting.context = mContext
        permissionSetting.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        permissionSetting.title = getPermissionTitle()
        permissionSetting.message = mContext!!.getString(R.string.warning_store_permission)
        permissionSetting.cancelText = getPermissionDenyText()
        val language = Locale.getDefault().language
        // Only a default locale of "fa" gets the localized illustration; every other language gets
        // the generic one.
        val imgRes = if (language.equals("fa", ignoreCase = true))
            R.drawable.img_setting_permission_storage_farsi
        else
            R.drawable.img_setting_permission_storage_others
        permissionSetting.iconRes = imgRes
        permissionSetting.type = PermissionType.STORAGE
        permissionSetting.buttonText = getString(R.string.storage_permission)
        permissionSetting.launch()
    }

    /**
     * متد متن های استفاده جهت ارئه در دیالوگ
     * @return عنوان آن محتوای مورد نظر
     */
    private fun getPermissionTitle(): String {
        // Any type other than 2 gets the type 3 wording; getPermissionDenyText follows the same
        // rule.
        return if (idType == 2)
            getString(R.string.trans_alert)
        else
            getString(R.string.tafsir_alert)
    }


    private fun getPermissionDenyText(): String {
        return if (idType == 2)
            getString(R.string.no_define_trans)
        else
            getString(R.string.no_define_tafsir)
    }


    /**
     * متد فراخوانی دیالوگ برای بدست آوردن سطح دسترسی حافظه نسبت به اکثر نسخه ها
     *
     * @param position ایتم در حال انتخاب جهت دانلود
     */
    private fun requestStoragePermissionForAndroidBellow11(position: Int) {
        observePermissionGranted(position)
        val permission = PermissionRequest()
        permission.context = mContext
        permission.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permission.explanation = getPermissionTitle()
        permission.neverAskAgainMessage = getPermissionDenyText()
        // Must match the index 200 that observePermissionGranted filters on, or the grant is never
        // seen.
        permission.requestCode = 200
        permission.message = getString(R.string.storage_permission_description)
        permission.setNeverAskButtons(
            mContext!!.getString(R.string.ok_button_dialog_btn),
            "setting_action",
            mContext!!.getString(R.string.no_button_dialog_btn), ""
        )
        permission.launch()

    }


    /**
     * متد آماده سازی جهت دریافت لینک دانلود
     *
     * @param pos       ایتم در حال انتخاب جهت دانلود
     */
    private fun manageDownload(pos: Int) {
        // Without a connection, only the error dialog is shown and no state changes.
        if (NetworkUtil.isConnected(mContext)) {
            idContentDefault = -1
            // pos indexes the currently filtered array, and the -1 above is replaced at once by
            // the chosen item's id.
            val item = contentStructArray!![pos]
            val size = item.fileSize
            idContentDefault = item.id
            showMyDialog()
            // isRunThread is raised before the request so manageResponse accepts the reply; a back
            // press lowers it to discard a late one.
            isRunThread = true
            manageGPRSUpdateContent = ErrorAwareCallback()
            manageGPRSUpdateContent!!.listener = this
            // Type, id and file size go as strings; work runs on the IO scheduler and results are
            // delivered on the main thread.
            AppHelper.retrofitClientFor("old_retrofit_client")!!.create(APIInterface::class.java)
                .callGetLinkDownloadText(
                    idType.toString(), idContentDefault.toString(),
                    size.toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposableLink?.dispose(); disposableLink = it }
                .subscribe(ApiCallback(manageGPRSUpdateContent!!, "getLinkDownloadWebservice"))
        } else internetConnectionErrorDialog()
    }


    /**
     * متد مدیریت دریافت خطا و یا پاسخ از سرور و ایجاد دیالوگ های مربوطه
     *
     * @param statusCode کد خطا
     * @param body       بدنه پاسخ
     * @param xRoute     ایدی مسیر جهت شناسایی درخواست و پاسخ
     */
    private fun manageResponse(statusCode: Int, body: ByteArray?, xRoute: String) {
        // The progress dialog closes on every reply, even one that is then ignored.
        dismissMyDialog()
        if (isRunThread) {
            // A 401 is ignored silently. A 402 shows the purchase dialog and returns before
            // isRunThread is cleared.
            if (statusCode != 401) {
                if (statusCode == 402) {
                    showBuySubscriptionDialog()
                    return
                }
                isRunThread = false
                ver = -1
                if (body != null && body.size > 0) {
                    if (statusCode == 200) {
                        val myString = String(body, GlobalFunction.getInstance().getCharset())
                        // A one-character body ends handling with no dialog at all.
                        if (myString.length < 2) return
                        paymentUtil = PaymentUtil(mContext!!)
                        // A reply recognized as a payment instruction stops here. Message "%%"
                        // runs the action at once; any other message is shown first for
                        // confirmation.
                        activationModel = paymentUtil!!.isResponseForpayment(myString)
                        if (activationModel != null) {
                            if (activationModel!!.message.equals("%%", ignoreCase = true)) {
                                paymentUtil!!.doAction(activationModel!!)
                                return
                            } else showConfirmDialog(activationModel!!.message)
                            return
                        }
                        val tagType = myString.substring(0, 2)
                        if (myString.length > 2 && tagType.equals("##", ignoreCase = true)) {
                            // Example: "##%%##3~~a~~b~~k##12" splits to ["", "%%", "3~~a~~b~~k",
                            // "12"], giving ver 3, links "a" and "b", pass "k", 12 files, and a
                            // direct enqueue.
                            val message = myString.split(recordSplit.toRegex())
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                            val msgDO = message[1]
                            // "%%" in the third record means no link: ver stays -1, so a "%%"
                            // message then leads to nothing.
                            if (!message[2].equals("%%", ignoreCase = true)) {
                                val linkPass = message[2].split(fieldSplit.toRegex())
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                ver = linkPass[0].toInt()
                                linkDL1 = linkPass[1]
                                linkDL2 = linkPass[2]
                                passFile = linkPass[3]
                                lenFilelist = message[3].toInt()
                                if (message.size > 4) {
                                    // An optional fifth record is trimmed of leading and trailing
                                    // whitespace and control characters, then stored as the
                                    // authorization value.
                                    val authorization = message[4].trim { it <= ' ' }
                                    AppPreferences.getInstance(mContext).setAuthorization(authorization)
                                }
                            }
                            // A real message goes to a dialog whose start button enqueues; "%%"
                            // enqueues straight away when a link was parsed.
                            if (msgDO != "%%") {
                                showDownloadDialog(msgDO)
                                return
                            } else if (ver != -1 && idContentDefault != -1) {
                                enqueueDownloadLinkFromServer()
                                return
                            }
                        }
                    } else {
                        // Non-200 replies with a body and empty bodies both end in the same
                        // link-error dialog.
                        showErrorDialog(getString(R.string.download_link_error))
                    }
                } else {
                    showErrorDialog(getString(R.string.download_link_error))
                }
            }
        }
    }

    /**
     * متد راه اندازی سرویس
     */
    private fun enqueueDownloadLinkFromServer() {
        if (ver != -1 && idContentDefault != -1) {
            val sType = "1"
            val downloadManagerAdapter = DownloadQueueStore.getInstance(mContext)
            // The queue key is "1_<id>_<type>", for example "1_205_2" for item 205 of type 2.
            val id = "${sType}_${idContentDefault}_${idType}"
            downloadManagerAdapter.enqueue(
                lenFilelist,
                downloadManagerAdapter.nextSession(), linkDL1, linkDL2,
                id, passFile
            )
            // Starting the service and showing its dialog run on the UI thread.
            requireActivity().runOnUiThread {
                invokeStartDownloadService()
            }
        }
    }

    private fun showConfirmDialog(msg: String?) {
        requireActivity().runOnUiThread {
            invokeShowConfirmDialog(msg!!)
        }
    }


    private fun showErrorDialog(msg: String?) {
        requireActivity().runOnUiThread {
            invokeShowErrorDialog(msg!!)
        }
    }


    /**
     * The alert helper is created once and reused, with its title chosen by type: type 3 or
     * anything else.
     */
    private fun showBuySubscriptionDialog() {
        if (paymentRequiredDialog == null) paymentRequiredDialog = AlertDialogHelper(requireActivity())
        val titleRes = if (idType == 3)
            R.string.permission_alert_buy_tafsir
        else
            R.string.permission_alert_buy_tarjomeh
        paymentRequiredDialog!!.showAlert(titleRes)

    }

    /**
     * Nulls the field so showMyDialog always builds a fresh dialog.
     */
    private fun dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog!!.close()
            progressMyDialog = null
        }
    }

    private fun checkNotificationPermission() {
        val isGranted = hasNotificationChannelEnabled(getString(R.string.log_key))

        if (!isGranted) {
            showFeatureDialog(
                requireActivity(),
                notificationPermissionDialog!!,
                getString(R.string.default_notification_channel_name)
            )
        }
    }

    /**
     * متد تنظیمات خاکستری کردن صفحه و ساخت دیالوگ
     */
    private fun showMyDialog() {
        // Closes any dialog already open so at most one progress dialog is showing.
        if (progressMyDialog != null) dismissMyDialog()
        progressMyDialog = ProgressDialog(mContext)
        progressMyDialog!!.show()
    }

    /**
     * متد بروز رسانی لیست
     */
    private fun updateListContent() {
        mAdapter!!.notifyDataSetChanged()
    }
    // </editor-fold>

    override fun onResponse(statusCode: Int, body: ByteArray?, xRoute: String) {
        manageResponse(statusCode, body, xRoute)
    }

    /**
     * Status 0 downloads; when FontConfig.isFontEnabled it skips the storage and directory checks.
     * Status 1 deletes and 2 opens the queue; other values are ignored.
     */
    override fun OnDownloadClick(position: Int, status: Int) {
        when (status) {
            0 -> if (FontConfig.isFontEnabled) manageDownload(position)
            else checkPermission(position)

            1 -> manageDeleteTextFile(position)

            2 -> goDownloadQueue()
        }
    }

    /**
     * Counts as downloaded only when countDownloaded returns exactly 114; any other count, lower
     * or higher, reads as not downloaded.
     */
    override fun checkItemIsDownloaded(position: Int): Boolean {
        return contentInfo!!.countDownloaded(
            contentStructArray!![position].id,
            idType
        ) == 114
    }

    fun manageBackPressed() {
        // Lowering isRunThread first makes manageResponse drop a reply that is still in flight.
        isRunThread = false
        // If the progress dialog is up while a callback exists, the dialog closes and the callback
        // is dropped; otherwise the service is unbound.
        if (progressMyDialog != null && progressMyDialog!!.isShowing()) {
            if (manageGPRSUpdateContent != null) {
                progressMyDialog!!.close()
                manageGPRSUpdateContent = null
            }
        } else downloadServiceBinder.unbind()

    }


    //<editor-fold desc="observer and dialog fun">
    /**
     * متد دریافت سطح دسترسی در صورت تایید کاربر
     * @param position ایتم در حال انتخاب جهت دانلود
     */
    private fun observePermissionGranted(position: Int) {
        // Reacts only to index 200 events, the request code set in
        // requestStoragePermissionForAndroidBellow11. A grant moves on to directory selection.
        disposeObserver()
        disposable =
            SubscriptionManager.getInstance()
                .subscribe { u ->
                    if (u.index == 200) {
                        if (u.isEnabled) {
                            disposeObserver()
                            selectDataPath(position)
                        } else {
                            val action = u.label
                            val status = u.position
                            // On denial, status 1 always stops listening, status 2 stops only on
                            // "backPress" or "right", and status 0 stops on anything but "left".
                            // Other statuses keep the subscription.
                            when (status) {
                                1 ->
                                    disposeObserver()

                                2 ->
                                    if ("backPress".equals(
                                            action,
                                            ignoreCase = true
                                        ) ||
                                        "right".equals(
                                            action,
                                            ignoreCase = true
                                        )
                                    ) {
                                        disposeObserver()
                                    }

                                0 ->
                                    if ("left" != action) {
                                        disposeObserver()
                                    }
                            }
                        }
                    }
                }
    }

    /**
     * Events are pairs: only a second value of "denied" is handled. A first value of "granted"
     * then proceeds to directory selection; any other stops listening.
     */
    private fun observerGetSettingPermission(position: Int) {
        disposeObserver()
        disposable =
            EventBus.getInstance()
                .subscribe { action ->
                    val navState = action.second
                    val nameAction = action.first
                    if ("denied" == navState) {
                        if ("granted" == nameAction) {
                            disposeObserver()
                            selectDataPath(position)
                        } else
                            disposeObserver()
                    }
                }
    }

    /**
     * Handles only the first directory event: index 1500 starts the link request, and any event
     * disposes the subscription.
     */
    private fun observerSdPermission(position: Int) {
        disposableDirect =
            DirectoryObservable.getInstance()
                .subscribe { event ->
                    if (event.index == 1500)
                        manageDownload(position)
                    disposeDirectObserver()
                }
    }

    private fun disposeObserver() {
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }


    /**
     * Confirming calls enqueueDownloadLinkFromServer, which reuses the link fields parsed from the
     * last reply.
     */
    private fun invokeShowDownloadDialog(message: String) {
        val builder = infoDialog!!.builder
        builder.title = getString(R.string.download_manager)
        builder.message = message
        builder.textPositiveBtn = getString(R.string.download_strat)
        builder.positiveListener = { enqueueDownloadLinkFromServer() }
        builder.textNegativeBtn = getString(R.string.cancel_txt)
        builder.build().onCreateDialog()
    }

    /**
     * Confirming opens the download queue screen.
     */
    private fun invokeShowAddToQueueDialog(message: String) {
        val builder = infoDialog!!.builder
        builder.title = getString(R.string.download_manager)
        builder.message = message
        builder.textPositiveBtn = getString(R.string.download_strat)
        builder.positiveListener = { goDownloadQueue() }
        builder.textNegativeBtn = getString(R.string.cancel_txt)
        builder.build().onCreateDialog()
    }

    /**
     * The host must be a DownloadActivity; any other activity makes the cast throw
     * ClassCastException.
     */
    private fun goDownloadQueue() {
        val downloadQueueFragment = DownloadQueueFragment.newInstance()
        (requireActivity() as DownloadActivity).switchFragment(
            downloadQueueFragment,
            true,
            DownloadTextFragment::class.java.name,
            true
        )
    }

    /**
     * Starts the service after the item was enqueued, then offers to open the queue.
     */
    private fun invokeStartDownloadService() {
        val startIntent = Intent(mContext, DownloadService::class.java)
        mContext!!.startService(startIntent)
        showAddToQueueDialog(getString(R.string.add_download_queue))
    }

    private fun showDownloadDialog(msg: String) {
        requireActivity().runOnUiThread {
            invokeShowDownloadDialog(msg)
        }
    }

    private fun showAddToQueueDialog(msg: String) {
        requireActivity().runOnUiThread {
            invokeShowAddToQueueDialog(msg)
        }
    }

    private fun invokeShowConfirmDialog(message: String) {
        val builder = infoDialog!!.builder
        builder.title = getString(R.string.app_name)
        builder.message = message
        builder.textPositiveBtn = getString(R.string.okButton)
        builder.positiveListener = { invokePaymentAction() }
        builder.textNegativeBtn = null
        builder.build().onCreateDialog()
    }

    private fun invokeShowErrorDialog(message: String) {
        val builder = errorDialog!!.builder
        builder.title = getString(R.string.app_name)
        builder.message = message
        builder.textPositiveBtn = getString(R.string.okButton)
        builder.positiveListener = { invokeHideErrorDialog() }
        builder.textNegativeBtn = null
        builder.build().onCreateDialog()
    }

    /**
     * Confirming calls deleteContent, which reads idContentDefault as set by manageDeleteTextFile.
     */
    private fun invokeShowDeleteDialog(title: String, message: String) {
        val builder = errorDialog!!.builder
        builder.title = getString(R.string.delete_text_title) + " " + title
        builder.message = message
        builder.textPositiveBtn = getString(R.string.delete_text_title)
        builder.positiveListener = { deleteContent() }
        builder.textNegativeBtn = getString(R.string.cancel_txt)
        builder.build().onCreateDialog()
    }

    private fun showDeleteDialog(title: String, message: String) {
        requireActivity().runOnUiThread { invokeShowDeleteDialog(title, message) }
    }

    override fun OnShowInformationClick(position: Int) {
        manageShowTozihat(position)
    }

    private fun manageShowTozihat(position: Int) {
        // Passes the item's folder field, together with the type, to showDescription as the text
        // to display.
        val desc = contentStructArray!![position].folder
        globalFunction!!.showDescription(
            requireActivity(), requireActivity() as AppCompatActivity,
            desc, idType
        )
    }

    private fun manageDeleteTextFile(position: Int) {
        var message = ""
        var title = ""
        // Stores the id before the dialog, because deleteContent runs only after confirmation and
        // reads this field.
        idContentDefault = contentStructArray!![position].id
        if (idType == 2) {
            title = getString(R.string.menu_txt_transMain)
            message = getString(
                R.string.delete_file_content_msg, getString(R.string.menu_txt_transMain),
                contentStructArray!![position].name
            )
        } else if (idType == 3) {
            title = getString(R.string.menu_txt_tafsirMain)
            message = getString(
                R.string.delete_file_content_msg,
                getString(R.string.menu_txt_tafsirMain),
                contentStructArray!![position].name
            )
        }
        // For types other than 2 and 3, the dialog shows with an empty title and an empty message.
        showDeleteDialog(title, message)
    }
    //</editor-fold>

    companion object {
        // Entry points of the shared callback dispatchers (app/callbacks, list/text/DispatchRunnable).
        @JvmStatic
        fun invokePaymentAction(fragment: DownloadTextFragment) = fragment.invokePaymentAction()

        /**
         * Gives outside dispatchers access to the private error-dialog method.
         */
        @JvmStatic
        fun invokeShowErrorDialog(fragment: DownloadTextFragment, message: String) = fragment.invokeShowErrorDialog(message)

        const val STATUS_DOWNLOAD_TEXT: Int = 201
        const val STATUS_OPEN_PAYMENT: Int = 202
        const val ShowMessageAddToQueue: Int = 203
        /**
         * Field and record separators for link replies; neither has special meaning as a regex.
         */
        private const val fieldSplit = "~~"
        private const val recordSplit = "##"
        /**
         * Delay in milliseconds before the scroll in setItem.
         */
        private const val SCROLL_DELAY = 100L

        /**
         * Arguments are stored under "id" and "typeDownload", the keys onCreate reads.
         */
        @JvmStatic
        fun newInstance(type: Int, id: Int): DownloadTextFragment {
            val fragment = DownloadTextFragment()
            val args = Bundle()
            args.putInt("id", id)
            args.putInt("typeDownload", type)
            fragment.arguments = args
            return fragment
        }

        /**
         * No arguments are set, so onCreate falls back to id 205 and type 2.
         */
        @JvmStatic
        fun newInstance(): DownloadTextFragment {
            return DownloadTextFragment()
        }
    }

    /**
     * Progress and completion events from the service are not used here; only updateList refreshes
     * the rows.
     */
    override fun updateProgress(msg: Int, downloadId: Long, progress: Int) {}
    override fun downloadCompleted(downloadId: Int) {}
    override fun updateList() {
        updateListContent()
    }

    /**
     * Refreshes only when the caller's type matches this fragment's idType, so another type's
     * screen is left alone.
     */
    fun refreshAdapter(type: Int) {
        if (getType() == type) {
            updateListContent()
        }
    }

}
