/*
 * Shows the stored download queue as one scrolling list. Items from DownloadQueueStore are split
 * into a not-complete section and a complete section, with an optional ad banner between them, and
 * the list is rebuilt from the store after every change. Row actions from DownloadQueueAdapter
 * write new statuses to the store and start, stop or signal DownloadService. The fragment binds to
 * that service so it can receive progress and completion callbacks. A long press switches to a
 * selection mode in which deleteList, the tri-state checkbox and the delete footer stay in step,
 * and deletion always passes through a confirmation dialog. Changing the download folder runs a
 * storage permission flow whose results arrive through RxJava subscriptions, which are released
 * when the flow ends or the fragment is destroyed.
 */
package com.prilavel.download.ui.queue

import app.ads.AdsBannerView
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.ads.data.model.AdsBannerModel
import com.prilavel.hablolmatin.R
import com.prilavel.download.util.filter.FilterPopup
import com.prilavel.serviceAndWorker.DownloadService
import com.prilavel.widget.CheckBoxTriStates
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.InfoDialog
import dialog.WarningDialog
import app.directory.SelectDirectoryLauncher
import directorybus.DirectoryObservable
import app.model.IndexLabelPair
import downloadmodel.DownloadItem
import app.download3.DownloadQueueStore
import filter.FilterItem
import android.widget.Toast
import app.listitems.BannerItem
import app.listitems.ListItem
import app.listitems.ModelItem
import app.listitems.TextItem
import app.listitems.TwoTextItem
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.subscription.SubscriptionManager
import app.reading.state.ReadingState
import io.reactivex.rxjava3.disposables.Disposable
import app.event.bus.EventBus
import app.model3.StringPair
import app.storage.ContentStore
import app.storage.StoragePathResolver
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Implements several listener interfaces so the adapter, the bound service, the popup, the
 * tri-state checkbox and the ad banner all call back into this one instance; mContext must be set
 * by onAttach before onCreateView uses it.
 */
@AndroidEntryPoint
class DownloadQueueFragment : Hilt_DownloadQueueFragment(), DownloadQueueAdapter.DownloadQueueListener,
    DownloadService.DownloadListener, DownloadQueueEventListener, View.OnClickListener, FilterPopup.PopupListener,
    CheckBoxTriStates.StateChangeListener, AdsBannerView.OnBannerDataListener {

    /**
     * Root of the inflated layout; every findViewById in setupHeader and setupView searches it, so
     * it is assigned first in onCreateView.
     */
    protected lateinit var currView: View

    /**
     * True between onAttach and onDetach.
     */
    protected var isActive: Boolean = false
    /**
     * Selection mode flag; toggled by manageLongPressed, cleared by removeLongPress, and passed to
     * the adapter on each updateList so it always gets the current mode.
     */
    private var longPress: Boolean = false

    /**
     * Context captured in onAttach; string lookups, the store lookup and service binding all go
     * through it.
     */
    protected lateinit var mContext: Context
    @Inject
    lateinit var errorDialog: ErrorDialog
    @Inject
    lateinit var warningDialog: WarningDialog
    @Inject
    lateinit var infoDialog: InfoDialog

    //region list
    private var downloadModelList: MutableList<DownloadItem> = ArrayList()
    /**
     * Items marked for deletion. It is filled by onCheckBoxClick, by manageSelectAll (which makes
     * it the same list object as downloadModelList) and by the delete dialog callback, and cleared
     * after every real delete and whenever selection mode ends.
     */
    private var deleteList: MutableList<DownloadItem> = ArrayList()
    /**
     * Flattened rows shown by the adapter. The same instance is handed to the adapter constructor
     * and to every updateList, and addDataToList clears and refills it in place.
     */
    private val adapterList: MutableList<ListItem> = ArrayList()
    /**
     * Last banner received; while non-null, addDataToList inserts it between the two sections.
     */
    private var bannerModel: AdsBannerModel? = null
    /**
     * Item from the row popup waiting for the delete dialog; onShowDeleteDialog reads it and
     * resets it to null, so it is used at most once.
     */
    private var pendingDeleteModel: DownloadItem? = null
    //endregion

    private lateinit var downloadTable: DownloadQueueStore
    /**
     * Row holder whose progress bar receives updateProgress values; set when a download is started
     * from a row or when the adapter calls setDataHolder.
     */
    private var dataViewHolder: DownloadQueueAdapter.ItemViewHolder? = null
    /**
     * Item whose more button opened the popup; moved into pendingDeleteModel when the popup entry
     * is chosen.
     */
    private var moreDownloadModel: DownloadItem? = null

    /**
     * Becomes true only in onServiceConnected and false in doUnbindService; onServiceDisconnected
     * leaves it set.
     */
    private var mIsBound: Boolean = false
    /**
     * Service instance from the binder, null until connected and again after a disconnect; every
     * call on it is null-checked.
     */
    private var mBoundService: DownloadService? = null

    private lateinit var adapter: DownloadQueueAdapter

    //region layout and views
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var deleteFooterView: View
    private lateinit var removeCountTv: TextView
    private lateinit var selectAll_tv: TextView
    private lateinit var checkBoxTriStates: CheckBoxTriStates
    //endregion

    private var disposable: Disposable? = null
    /**
     * Subscription to DirectoryObservable for the folder chooser flow; disposed on its first event
     * in onSdPermission and in onDestroy.
     */
    private var disposableDirect: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        isActive = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The order below matters: initData fills adapterList before setRecyclerView hands it to
        // the adapter, and setupView assigns mRecyclerView and the footer views before
        // setRecyclerView or manageLongPress use them.
        currView = inflater.inflate(R.layout.fragment_download_queue, container, false)
        setupHeader()
        initData()
        setupView()
        setRecyclerView()
        // Binding is asynchronous; mBoundService is only set later, in onServiceConnected.
        doBindService()
        initAdsBanner()
        return currView
    }

    private fun initData() {
        // The store is fetched once here; updateAdapter and the delete and select paths reuse
        // downloadTable and re-read all each time.
        downloadTable = DownloadQueueStore.getInstance(mContext)
        downloadModelList = downloadTable.all
        addDataToList(adapterList, downloadModelList)
    }

    /**
     * Rebuilds list in a fixed order: not-complete header, not-complete rows or an empty-state
     * text, the banner if any, complete header, then complete rows or an empty-state text. Store
     * order is kept within each section. For statuses 1, 5, 1 with a banner the result is header,
     * row(5), banner, header, row(1), row(1); with no data it is header, text, header, text.
     */
    private fun addDataToList(list: MutableList<ListItem>, data: List<DownloadItem>) {
        list.clear()
        val completeList: MutableList<DownloadItem> = ArrayList()
        val notcompleteList: MutableList<DownloadItem> = ArrayList()
        val completeTitle =
            TwoTextItem(mContext.getString(R.string.dl_title_show_complete), COMPLETE_DOWNLOAD)
        val notCompleteTitle =
            TwoTextItem(mContext.getString(R.string.dl_title_show_notComplete), NOT_COMPLETE_DOWNLOAD)

        //prepare list
        for (downloadModel in data) {
            // Only status 1 counts as complete; every other value lands in the not-complete
            // section.
            if (1 == downloadModel.downloadStatus) {
                completeList.add(downloadModel)
            } else {
                notcompleteList.add(downloadModel)
            }
        }

        //add not complete title and list
        list.add(notCompleteTitle)

        //add not complete item or not founded
        if (notcompleteList.isNotEmpty()) {
            for (model in notcompleteList) {
                val item = ModelItem()
                item.model = model
                list.add(item)
            }
        } else {
            list.add(TextItem(mContext.getString(R.string.dl_queue_empty_notComplete)))
        }
        //add ads banner
        if (bannerModel != null) {
            val item = BannerItem()
            item.banner = bannerModel
            list.add(item)
        }
        //add complete title and list
        list.add(completeTitle)

        //add complete item or not founded
        if (completeList.isNotEmpty()) {
            for (model in completeList) {
                val item = ModelItem()
                item.model = model
                list.add(item)
            }
        } else {
            list.add(TextItem(mContext.getString(R.string.dl_queue_empty_complete)))
        }
    }

    /**
     * Releases the service binding and both bus subscriptions when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        doUnbindService()
        disposeObserver()
        disposeDirectObserver()
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    /**
     * The delete footer opens the dialog only when something is selected and shows a toast
     * otherwise; pendingDeleteModel is null on this path, so the dialog deletes exactly what is in
     * deleteList.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.del_button -> if (deleteList.isNotEmpty()) {
                showDeleteDialog()
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.selectfile), Toast.LENGTH_SHORT)
                    .show()
            }
            // rootClick navigates back only when manageBackPressed reports that selection mode was
            // not active.
            R.id.rootClick -> if (manageBackPressed()) {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * When selection mode is on, this only leaves it and returns false, so the first back press
     * ends the selection. Otherwise it unbinds the service and returns true so the caller can
     * navigate back.
     */
    fun manageBackPressed(): Boolean {
        if (longPress) {
            removeLongPress()
            updateAdapter()
            return false
        }
        doUnbindService()
        return true
    }

    private fun setupHeader() {
        val titleTv = currView.findViewById<TextView>(R.id.toolbar_title)
        titleTv.text = mContext.getString(R.string.drawer_download_theme)
    }

    private fun setupView() {
        mRecyclerView = currView.findViewById(R.id.recycle_view)
        deleteFooterView = currView.findViewById(R.id.del_button)
        removeCountTv = currView.findViewById(R.id.delete_list_count_tv)
        selectAll_tv = currView.findViewById(R.id.select_all_tv)
        val rootClick = currView.findViewById<TextView>(R.id.rootClick)
        checkBoxTriStates = currView.findViewById(R.id.triStats_ck)
        checkBoxTriStates.setListener(this)

        deleteFooterView.setOnClickListener(this)
        rootClick.setOnClickListener(this)
    }

    /**
     * The adapter gets the activity, the shared adapterList, this fragment as both listeners and
     * the current longPress value.
     */
    private fun setRecyclerView() {
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = mLayoutManager
        val adapter = DownloadQueueAdapter(requireActivity(), adapterList, this, this, longPress)
        this.adapter = adapter
        mRecyclerView.adapter = adapter
    }

    //region adapter interface
    override fun onCheckBoxClick(downloadModel: DownloadItem, check: Boolean) {
        // Duplicates are refused with contains, and removal relies on DownloadItem equality; the
        // checkbox state and the count label are recomputed after every change.
        if (check) {
            if (!deleteList.contains(downloadModel)) deleteList.add(downloadModel)
        } else {
            deleteList.remove(downloadModel)
        }
        updateTriStateCheckBox()
        updateRemoveCount()
    }

    /**
     * The id argument is not read. The confirm callback of the delete dialog only runs after the
     * user taps delete, and it adds the item to deleteList before manageRealDeleteItem reads it.
     */
    override fun onItemFilterPopupClick(id: Int) {
        // Moving the item out of moreDownloadModel means a later popup needs a fresh onMoreClick
        // before it refers to any item.
        pendingDeleteModel = moreDownloadModel
        moreDownloadModel = null
        showDeleteDialog()
    }

    override fun onPauseDownloadClick(downloadModel: DownloadItem) {
        // Stops the bound service's current transfer before writing status 5, then stops the
        // service itself and reloads the rows to show the new status.
        stopBound()
        downloadTable.updateStatus(downloadModel.id, 5)
        stopDownloadService()
        updateAdapter()
    }

    override fun onPlayDownloadClick(downloadModel: DownloadItem, holder: DownloadQueueAdapter.ItemViewHolder) {
        // The holder is remembered so updateProgress can drive this row's progress bar.
        dataViewHolder = holder
        stopBound()
        // updateAllPause runs before this item is set to status 6, so status 6 is the last write
        // for this item whatever updateAllPause changes; the service starts only after the store
        // holds the new statuses.
        downloadTable.updateAllPause()
        downloadTable.updateStatus(downloadModel.id, 6)
        startDownloadService()
        updateAdapter()
    }

    override fun onMoreClick(downloadModel: DownloadItem, anchorView: View) {
        // Kept until the popup's only entry is chosen in onItemFilterPopupClick.
        moreDownloadModel = downloadModel
        showFilterPopup(anchorView)
    }

    override fun onErrorTextClick(downloadModel: DownloadItem) {
        // Both stored error codes go to the service's text builder; the result is wrapped in an
        // HTML font tag before it is shown in the error dialog.
        val message = DownloadService.buildResultText(
            intArrayOf(
                downloadModel.errorCode1,
                downloadModel.errorCode2
            )
        )
        showErrorDialog("<font color=#902502>$message</font>")
    }

    override fun setDataHolder(holder: DownloadQueueAdapter.ItemViewHolder) {
        dataViewHolder = holder
    }

    override fun onDownloadPathInfoClick() {
        // Shows the current download path label from ContentStore in an information dialog.
        showDownloadPathDialog(ContentStore.getInstance(mContext).getDownloadPathLabel())
    }

    override fun manageLongPressed() {
        // The flag is flipped before updateAdapter so the adapter receives the new mode; the
        // footer and checkbox visibility follow it afterward.
        longPress = !longPress
        updateAdapter()
        manageLongPress(longPress)
    }

    override fun manageShowChangePathOfDownload(i: IntArray) {
        // Acts only when the first element is 18; other values are ignored.
        if (i[0] == 18) {

            // Despite its name, this value is true when the write permission is missing. From
            // Android R on, it is true only if all-files access has also not been granted.
            val selfPermissionGranted: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionChecker.isAnyPermissionMissing(mContext, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) && !Environment.isExternalStorageManager()
            } else {
                PermissionChecker.isAnyPermissionMissing(mContext, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }

            // With access available, the resolved directory decides the branch: when
            // checkDirectoryUpdate returns true a new folder is chosen, otherwise the launcher
            // checks permission for that path.
            if (!selfPermissionGranted) {
                val path: String = StoragePathResolver().resolveDirectory(mContext)

                if (StoragePathResolver.checkDirectoryUpdate(mContext, path)) {
                    selectDataPath()
                } else {
                    checkSdPermission(path)
                }

            } else {
                // Without access, the permission request for the running Android version is
                // launched first; its result handlers continue to goToSelectDirect.
                getStoragePermission()
            }
        }
    } //endregion adapter interface

    /**
     * Re-reads every item from the store, rebuilds adapterList and pushes it with the current
     * mode. Every change in this fragment ends here, so the rows mirror the store.
     */
    private fun updateAdapter() {
        downloadModelList = downloadTable.all
        addDataToList(adapterList, downloadModelList)
        adapter.updateList(adapterList, longPress)
    }

    override fun updateList() {
        updateAdapter()
    }

    private fun manageLongPress(isLongPress: Boolean) {
        if (isLongPress) {
            deleteFooterView.visibility = View.VISIBLE
            selectAll_tv.visibility = View.VISIBLE
            checkBoxTriStates.visibility = View.VISIBLE
            // Gives the list a 100 pixel bottom margin while the footer is shown and resets it to
            // 0 when the footer is hidden.
            setMargins(mRecyclerView, 0, 0, 0, 100)
        } else {
            deleteFooterView.visibility = View.GONE
            selectAll_tv.visibility = View.GONE
            checkBoxTriStates.visibility = View.GONE
            setMargins(mRecyclerView, 0, 0, 0, 0)
        }
        // The count label is refreshed in both modes; removeLongPress clears deleteList first, so
        // leaving the mode shows 0.
        updateRemoveCount()
    }

    private fun updateRemoveCount() {
        // With three selected items the label reads 3, a space, then the localized remove text.
        removeCountTv.text = (deleteList.size.toString() + " " + getString(R.string.dl_removeItem))
    }

    //region delete item
    private fun showDeleteDialog() {
        // onShowDeleteDialog runs on the UI thread; when the caller is already on it,
        // runOnUiThread runs it immediately.
        requireActivity().runOnUiThread { onShowDeleteDialog() }
    }

    /**
     * For each selected item, a store query looks for a row with that id and status 4; if one
     * exists, the bound service's transfer is stopped before the row is deleted. If the store is
     * empty afterward, the service is also stopped and selection mode ends. The selection,
     * checkbox and count are then reset and the rows reloaded.
     */
    private fun manageRealDeleteItem() {
        if (deleteList.isNotEmpty()) {
            for (deleteModel: DownloadItem in deleteList) {
                val queryDelete = "Select * from DownloadQueue where DownloadStatus = 4 and id = ${deleteModel.id}"
                // The cursor is closed on both branches before deleteById runs.
                val cursor: Cursor = downloadTable.database.rawQuery(queryDelete, null)
                cursor.moveToFirst()
                if (cursor.count > 0) {
                    cursor.close()
                    stopBound()
                } else {
                    cursor.close()
                }
                downloadTable.deleteById(deleteModel.id)
            }
        }
        // Reads the store again after all deletes, so this checks what is left rather than the
        // list as it was before the deletes.
        if (downloadTable.all.isEmpty()) {
            manageEmptyQueue()
            removeLongPress()
        }
        deleteList.clear()
        checkBoxTriStates.setState(0)
        updateRemoveCount()
        updateAdapter()
    } //endregion

    //region select and unSelect item
    override fun onCheckBoxChangedListener(state: Int) {
        // State 2 selects every item and state 0 clears the selection; state 1, the partial state,
        // triggers nothing here.
        if (state == 2) {
            manageSelectAll()
        } else if (state == 0) {
            manageUnSelectAll()
        }
    }

    /**
     * Marks every stored item checked, rebuilds the rows from that list and makes deleteList the
     * same list object. deleteList then holds exactly the items just fetched until updateAdapter
     * assigns a new downloadModelList.
     */
    private fun manageSelectAll() {
        downloadModelList = downloadTable.all
        for (downloadModel: DownloadItem in downloadModelList) {
            downloadModel.isChecked = true
        }
        addDataToList(adapterList, downloadModelList)
        deleteList = downloadModelList
        updateRemoveCount()
        // The adapter is updated directly rather than through updateAdapter, which would rebuild
        // the rows from a fresh store read instead of these marked items.
        adapter.updateList(adapterList, longPress)
    }

    private fun manageUnSelectAll() {
        // The list is cleared in place; right after manageSelectAll this also empties
        // downloadModelList, which updateAdapter then reloads.
        deleteList.clear()
        updateRemoveCount()
        updateAdapter()
    } //endregion

    /**
     * Subscribes to the directory bus before starting the launcher, so an event sent as soon as
     * the chooser starts already has a subscriber.
     */
    private fun goToSelectDirect() {
        //show select path dialog
        observerSdPermission()
        val launcher = SelectDirectoryLauncher()
        launcher.context = mContext
        launcher.action = "searchAndSelectDirect"
        launcher.startSelectDirectory()
    }

    private fun stopDownloadService() {
        mContext.stopService(Intent(mContext, DownloadService::class.java))
    }

    /**
     * On connect, the binder yields the service and this fragment is registered as its callback;
     * mIsBound is set here, not at bindService time.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as DownloadService.DownloadBinder
            mBoundService = binder.getService()
            setListener()
            mIsBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Only the reference is cleared; mIsBound stays true, so doUnbindService still unbinds
            // later.
            mBoundService = null
        }
    }

    //region send and receive data from service
    private fun doBindService() {
        // When bindService returns true, setListener is called, but it only has an effect if
        // mBoundService is already set; onServiceConnected registers the callback again once the
        // connection exists.
        if (mContext.bindService(
                Intent(mContext, DownloadService::class.java), mConnection,
                Context.BIND_ADJUST_WITH_ACTIVITY or Context.BIND_AUTO_CREATE
            )
        ) {
            setListener()
        }
    }

    private fun setListener() {
        // Stores this fragment as the service's callbackFragment; nothing happens before the
        // service has connected.
        if (mBoundService != null) mBoundService!!.callbackFragment = this
    }

    private fun doUnbindService() {
        // Clears the service's callback before unbinding; the mIsBound check makes a second call,
        // such as onDestroy after manageBackPressed, skip the unbind.
        if (mIsBound) {
            // Detach our existing connection.
            if (mBoundService != null) mBoundService!!.callbackFragment = null
            activity?.unbindService(mConnection)
            mIsBound = false
        }
        // The service is stopped only when no cached item has status 4; this reads
        // downloadModelList as last loaded, not a fresh store query.
        if (isDownloadIsPause) {
            activity?.let { it.stopService(Intent(it, DownloadService::class.java)) }
        }
    }

    override fun updateProgress(progress: Int, totalSize: Long, currentSize: Int) {
        // Progress is dropped while no row holder has been recorded.
        if (dataViewHolder != null) {
            adapter.updateProgressbar(dataViewHolder!!, progress)
        }
    }

    override fun downloadCompleted(newVersion: Int) {
        // The adapter is notified on the UI thread; it redraws from the current adapterList
        // without re-reading the store.
        requireActivity().runOnUiThread(Runnable {
            onDownloadCompleted()
        })
    } //endregion

    /**
     * True when the cached list is empty or has no item with status 4; the first status 4 item
     * found returns false.
     */
    private val isDownloadIsPause: Boolean
        private get() {
            if (downloadModelList.isNotEmpty()) {
                for (downloadModel: DownloadItem in downloadModelList) {
                    if (4 == downloadModel.downloadStatus) return false
                }
            }
            return true
        }

    private fun stopBound() {
        // Asks the bound service to stop its transfer; does nothing while not connected.
        if (mBoundService != null) mBoundService!!.stopDownloading()
    }

    private fun startDownloadService() {
        mContext.startService(Intent(mContext, DownloadService::class.java))
    }

    /**
     * deleteList is cleared before manageLongPress so the count it shows is 0; callers that need
     * the rows redrawn call updateAdapter afterward.
     */
    private fun removeLongPress() {
        longPress = false
        deleteList.clear()
        checkBoxTriStates.setState(0)
        manageLongPress(false)
    }

    /**
     * With five stored items, selecting one to four gives state 1 and selecting all five gives
     * state 2; the total is a fresh store count, not the cached list.
     */
    private fun updateTriStateCheckBox() {
        if (deleteList.isEmpty()) {
            checkBoxTriStates.setState(0)
        } else {
            if (deleteList.size == downloadTable.all.size) {
                checkBoxTriStates.setState(2)
            } else {
                checkBoxTriStates.setState(1)
            }
        }
    }

    /**
     * Called when the last row has been deleted: stops any transfer on the bound service, then the
     * service itself.
     */
    private fun manageEmptyQueue() {
        stopBound()
        stopDownloadService()
    }

    private fun showFilterPopup(anchorView: View) {
        // Builds a one-entry menu holding the delete action with FilterItem id 0;
        // onItemFilterPopupClick ignores the id, so choosing it opens the delete dialog for
        // moreDownloadModel.
        val filterItem: MutableList<FilterItem> = ArrayList()
        val listLabel = mContext.getString(R.string.dl_delete)
        val filterValue = mContext.getString(R.string.download_value)
        val item = FilterItem(0)
        item.title = listLabel
        item.icon = filterValue
        filterItem.add(item)
        // تعریف margin ، این عدد نشون دهنده حاشیه بین پاپ آپ و دکمه سه نقطه است
        val timeContainer = mContext.resources.getDimension(R.dimen.filter_Margin)
            .toInt()
        // یک آرایه دو المانی تعریف کردیم تا در آن مختصات مکان شناور را مشخص کنیم
        // ایندکس 0 برای مکان x و 1 برای مکان y است
        val popupPosition = IntArray(2)
        // در خط پایین، مختصات ایجکت پاپ آپ مورد نظر که همون دکمه سه نقطه است رو بر میگردونه
        anchorView.getLocationOnScreen(popupPosition)
        // currView is passed as the popup's parent view and this fragment as its listener.
        val customPopupOption = FilterPopup(
            requireActivity(),
            currView,
            this
        )
        customPopupOption.setMargin(timeContainer.toFloat())
        // ارتفاع ایجکت دکمه سه نقطه را در خط زیر تعریف می کنیم
        val offSet = anchorView.height
        // اینجا به وسیله پوزیشنی که برای سه نقطه گرفتیم متغیری تعریف کردیم تا پاپ آپ را در پایین
        // دکمه سه نقطه نمایش دهد
        customPopupOption.show(
            filterItem,
            popupPosition[0],
            popupPosition[1] + offSet
        )
    }

    //region download path and storage permission
    private fun checkSdPermission(path: String) {
        // Same subscribe-then-launch order as selectDataPath, but with the checkPermission action
        // and the resolved path, for a folder that checkDirectoryUpdate did not accept.
        observerSdPermission()
        val launcher = SelectDirectoryLauncher()
        launcher.context = mContext
        launcher.action = "checkPermission"
        launcher.sdPath = path
        launcher.startSelectDirectory()
    }

    private fun selectDataPath() {
        // Same subscription and launcher action as goToSelectDirect.
        observerSdPermission()
        val launcher = SelectDirectoryLauncher()
        launcher.context = mContext
        launcher.action = "searchAndSelectDirect"
        launcher.startSelectDirectory()
    }

    private fun getStoragePermission() {
        // Android R and later grant broad file access through a settings screen; earlier versions
        // use the runtime WRITE_EXTERNAL_STORAGE request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    private fun requestStoragePermissionForAndroidBellow11() {
        // The handler is subscribed before launch; request code 200 matches the index that
        // onPermissionGranted checks before opening the folder chooser.
        observePermissionGranted()
        val request = PermissionRequest().apply {
            context = mContext
            explanation = getString(R.string.dl_storage)
            requestCode = 200
            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            message = getString(R.string.gps_message)
            neverAskAgainMessage = getString(R.string.gps_enable_setting)
        }
        request.launch()
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        // The result arrives through EventBus and is handled by onSettingPermission.
        observerGetSettingPermission()
        val request = AllFilesPermissionRequest().apply {
            context = mContext
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            title = context.getString(R.string.dl_storage)
            message = mContext.getString(R.string.dl_storage_message)
            buttonText = mContext.getString(R.string.dl_access_setting)
            // The illustration depends on the default locale: language fa picks one drawable, and
            // every other language picks the other.
            iconRes = if (Locale.getDefault().language.equals("fa", ignoreCase = true)) R.drawable.img_permission_all_file_fa
            else R.drawable.img_permission_all_file_en
            type = PermissionType.STORAGE
            cancelText = getString(R.string.dl_storage_message2)
        }
        request.launch()
    }

    private fun showDownloadPathDialog(message: String) {
        // negativeButton is set to null so this information dialog has a single button; its
        // positive callback calls show(false) on the same injected dialog.
        infoDialog.builder.apply {
            title = getString(R.string.dl_download_path)
            setMessage(message)
            positiveButton = getString(R.string.ok)
            callback = { onShowDownloadPathDialog() }
            negativeButton = null
        }.build().onCreateDialog()
    }

    private fun showErrorDialog(message: String) {
        // errorDialog is also used by onShowDeleteDialog, which sets a back button; setting
        // negativeButton to null here keeps this dialog to one button even if the builder still
        // holds that value.
        errorDialog.builder.apply {
            title = getString(R.string.dl_show_error)
            setMessage(message)
            positiveButton = getString(R.string.mb_exit)
            callback = { onShowErrorDialog() }
            negativeButton = null
        }.build().onCreateDialog()
    } //endregion

    //region popup filter
    override fun onCloseFilterPopup() {}

    //on event bus exit permission dialog change download file path
    private fun observerGetSettingPermission() {
        // This subscription and the one in observePermissionGranted share the disposable field.
        // The subscription held before is disposed here before the reference is replaced.
        disposeObserver()
        disposable = EventBus.getInstance().subscribe { onSettingPermission(it) }
    }

    private fun observePermissionGranted() {
        disposeObserver()
        // Replaces whatever the shared field held; disposeObserver has already disposed it.
        disposable = SubscriptionManager.getInstance().subscribe { onPermissionGranted(it) }
    }

    private fun observerSdPermission() {
        // onSdPermission disposes this subscription on its first event, so each chooser launch
        // listens for one result.
        disposableDirect = DirectoryObservable.getInstance().subscribe { onSdPermission(it) }
    }

    private fun disposeObserver() {
        // Disposes only a live subscription; the field keeps the disposed reference until it is
        // replaced.
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null) disposableDirect!!.dispose()
    }

    private fun onShowDeleteDialog() {
        // The pending item is captured locally and cleared at once, so only this dialog's callback
        // can add it to deleteList.
        val model = pendingDeleteModel
        pendingDeleteModel = null
        errorDialog.builder.apply {
            title = getString(R.string.dl_remove_dialog_delete)
            setMessage(getString(R.string.dl_remove_dialog_message))
            positiveButton = getString(R.string.dl_remove_dialog_delete)
            // Runs only on confirm. The item from the row popup is added without duplicating an
            // existing selection, then everything in deleteList is deleted.
            callback = {
                if (model != null && !deleteList.contains(model)) deleteList.add(model)
                manageRealDeleteItem()
            }
            negativeButton = getString(R.string.dl_remove_dialog_back)
        }.build().onCreateDialog()
    }

    private fun onShowErrorDialog() = errorDialog.show(false)

    private fun onShowDownloadPathDialog() = infoDialog.show(false)

    private fun onSettingPermission(result: StringPair) {
        // Acts only when the second value is denied; then a granted first value continues to the
        // folder chooser, and anything else ends the subscription.
        if ("denied" == result.second) {
            if ("granted" == result.first) {
                goToSelectDirect()
            } else {
                disposeObserver()
            }
        }
    }

    private fun onSdPermission(pair: IndexLabelPair) {
        // Any event ends the directory subscription; the event contents are not read.
        disposeDirectObserver()
    }

    private fun onPermissionGranted(event: ReadingState) {
        // An enabled event with index 200, the code used by the pre-R request, opens the folder
        // chooser. Other indexes are ignored and keep the subscription, while a disabled event
        // disposes it.
        if (event.isEnabled) {
            when (event.index) {
                200 -> goToSelectDirect()
            }
        } else {
            disposeObserver()
        }
    }

    private fun onInitAdsBanner() {
        // The banner view is not added to any layout here; it requests data, which arrives in
        // onAdsBannerReceiveData because receiver is set before requestAds.
        val adsBannerView = AdsBannerView(requireActivity(), null)
        adsBannerView.let {
            it.receiver = this
            it.requestAds("1")
        }
    }

    override fun onAdsBannerReceiveData(data: AdsBannerModel) {
        // A model without a URL clears bannerModel without reloading, so a banner already in
        // adapterList stays until the next updateAdapter.
        if (data.urlAd == null) {
            //banner view gone
            bannerModel = null
        } else {
            bannerModel = data
            // Reloading inserts the banner between the two sections.
            updateAdapter()
        }
    }

    private fun initAdsBanner() {
        val fragmentActivity: FragmentActivity? = activity
        // Handler() uses the current thread's looper, here the main thread running onCreateView,
        // so onInitAdsBanner runs after onCreateView has returned its view.
        val handler = Handler()
        if (fragmentActivity != null) {
            handler.post { onInitAdsBanner() }
        }
    }

    private fun onDownloadCompleted() = adapter.notifyDataSetChanged()

    companion object {
        // Entry points of the shared callback dispatchers (app/callbacks, app/ui/dispatch).
        @JvmStatic
        fun runManageRealDeleteItem(fragment: DownloadQueueFragment) = fragment.manageRealDeleteItem()

        @JvmStatic
        fun runObserveSdPermission(fragment: DownloadQueueFragment, event: IndexLabelPair) = fragment.onSdPermission(event)

        // Keys given to the two section headers in addDataToList; NOT_COMPLETE_DOWNLOAD is also
        // visible to the rest of the module.
        private const val COMPLETE_DOWNLOAD = "complete_dl"
        internal const val NOT_COMPLETE_DOWNLOAD = "not_complete_dl"

        @JvmStatic
        fun newInstance(): DownloadQueueFragment {
            return DownloadQueueFragment()
        }

        // Changes margins only when the view's layout params support them, then requests a new
        // layout so the change takes effect; the values are in pixels.
        private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = view.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(left, top, right, bottom)
                view.requestLayout()
            }
        }
    }
}
