/*
 * Shows the downloadable content items of one download type, lets the user filter them by text,
 * play a bundled sample, open a description, and start a download. Items come from ContentStore
 * for typeDownload into mainContentStructArray; search copies matches into contentStructArray,
 * which feeds the adapter and is what every position from the adapter indexes. A download tap runs
 * through permission and directory checks whose answers arrive on event buses, held in disposable
 * and disposableDirect, and ends by opening SelectSureActivity for the chosen item. One
 * MediaPlayer plus selectedItemPlay track which sample is playing; the player is released in
 * onDestroy.
 */
package com.prilavel.download.ui.list.sound

import com.prilavel.hablolmatin.R

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType

import com.google.android.material.card.MaterialCardView
import com.prilavel.core.customwidget.LinearLayoutManagerWithSmoothScroller
import com.prilavel.download.ui.activity.DownloadActivity
import com.prilavel.download.ui.freeSounds.FreeSoundsFragment
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity
import com.prilavel.payment.main.util.checkuid.PaymentManager

import app.directory.SelectDirectoryLauncher

import app.event.bus.EventBus

import io.reactivex.rxjava3.disposables.Disposable

import ui.showcase.ShowcaseClickListener
import ui.showcase.BackClickListener

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import app.model3.StringPair

import directorybus.DirectoryObservable

import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest

import app.model.IndexLabelPair

import app.reading.state.ReadingState

import app.storage.ContentItem
import app.storage.ContentStore
import app.storage.StoragePathResolver

import app.subscription.SubscriptionManager

import app.config4.FontConfig
import app.config4.GlobalFunction
import app.config4.KeyboardHelper

class DownloadSoundFragment : Fragment(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, DownloadSoundAdapter.SoundItemListener,
    TextView.OnEditorActionListener, View.OnClickListener {

    companion object {
        // Entry point of the shared click dispatcher (DownloadSoundClickListener kind 0): the free
        // sounds card.
        @JvmStatic
        fun invokeShowFreeSoundsClick(fragment: DownloadSoundFragment, view: View) =
            fragment.changeFragment(FreeSoundsFragment(), true, DownloadSoundFragment::class.java.name)

        /**
         * Shared by onEditorAction and the text watcher: shorter queries are not searched, except
         * an empty one, which restores the full list.
         */
        private const val MIN_SEARCH_CHAR = 3
        private const val SCROLL_DELAY = 100L

        /**
         * Writes the keys that initBundle reads back; a null sureDownload list leaves getIntArray
         * returning null, so defSure stays null and the download intent carries no preselection.
         */
        @JvmStatic
        fun newInstance(typeDownload: Int, id: Int, sureDownload: ArrayList<Int>?): DownloadSoundFragment {
            val fragment = DownloadSoundFragment()
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putInt("typeDownload", typeDownload)
            // stored as an int array because initBundle reads it with getIntArray
            bundle.putIntArray("sureDownload", sureDownload?.toIntArray())
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(): DownloadSoundFragment {
            return DownloadSoundFragment()
        }
    }

    /**
     * Value 1 picks the qari title and search hint and is the only type that can show the free
     * sounds card; it also selects the ContentStore entries array.
     */
    private var typeDownload: Int = 1
    /**
     * Full, unfiltered list for the current type; search always filters from this, never from the
     * already filtered array.
     */
    private lateinit var mainContentStructArray: Array<ContentItem>
    private var defSure: IntArray? = null
    /**
     * Currently displayed (possibly filtered) list; adapter positions index this array, so it must
     * be replaced together with adapter.updateList.
     */
    private lateinit var contentStructArray: Array<ContentItem>
    /**
     * Adapter position of the sample now selected for playback, or -1 when none.
     */
    private var selectedItemPlay: Int = -1
    private lateinit var adapter: DownloadSoundAdapter
    private lateinit var keyBoardManager: KeyboardHelper
    private lateinit var recyclerView: RecyclerView
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Id of the item to scroll to after setup; -1 disables the scroll.
     */
    private var idContentDefault: Int = 0
    /**
     * Last page mode reported by OnDownloadClick, forwarded to SelectSureActivity by
     * manageDownload.
     */
    private var pageMode: Int = 0

    private lateinit var freeSoundsCard: MaterialCardView

    private lateinit var searchEditText: EditText
    private lateinit var clearSearchTv: TextView

    /**
     * Shared by both storage-permission observers; each one disposes the previous subscription
     * before subscribing, so at most one of them is pending.
     */
    private var disposable: Disposable? = null
    /**
     * Directory-selection subscription; it disposes itself after its first event.
     */
    private var disposableDirect: Disposable? = null

    protected lateinit var mContext: Context
    protected var isActive = false

    /**
     * True only between setupRecyclerView and the first onResume, letting that first resume skip a
     * redundant refresh.
     */
    private var isRecyclerViewInitialized = false

    protected lateinit var currView: View

    private val type: Int
        get() = typeDownload

    private fun disposeObserver() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    private fun disposeDirectObserver() {
        disposableDirect?.dispose()
    }

    /**
     * A missing id defaults to -1, so no scroll happens; with no arguments at all idContentDefault
     * stays 0, and setupRecyclerView then scrolls to the item with id 0, or to position 0 if none
     * matches.
     */
    private fun initBundle() {
        val bundle = arguments
        if (bundle != null) {
            idContentDefault = bundle.getInt("id", -1)
            typeDownload = bundle.getInt("typeDownload", 1)
            defSure = bundle.getIntArray("sureDownload")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        currView = inflater.inflate(R.layout.fragment_list_new_download, container, false)

        // Order matters: typeDownload must be read before setupObjects indexes ContentStore with
        // it, and setupObjects must create the arrays and keyboard helper before setupView builds
        // the adapter and listeners; mContext comes from onAttach, which runs earlier.
        initBundle()
        setupObjects()
        setupView()

        return currView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        isActive = true
    }

    private fun setupObjects() {
        // Releases any earlier player so re-creating the view does not leak one.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        val catalogSettings = ContentStore.getInstance(mContext)
        mainContentStructArray = catalogSettings.entries[typeDownload]
        contentStructArray = mainContentStructArray
        keyBoardManager = KeyboardHelper(mContext)
    }

    private fun setupView() {
        initiateHeader()
        findViewById()
        setupRecyclerView()

        clearSearchTv.setOnClickListener(this)
        searchEditText.setOnEditorActionListener(this)
        searchEditText.addTextChangedListener(searchTextWatcher())

        if (typeDownload == 1) {
            searchEditText.setHint(R.string.search_in_qari)
        } else {
            searchEditText.setHint(R.string.search_in_download_page)
        }

        manageShowFreeSoundButton()
    }

    private fun manageShowFreeSoundButton() {
        // The card is visible only for type 1 with an authenticated payment state; the click
        // listener is attached either way, but a GONE card cannot be tapped.
        if (typeDownload == 1 && PaymentManager(requireContext()).hasAuthenticated()) {
            freeSoundsCard.visibility = View.VISIBLE
        } else {
            freeSoundsCard.visibility = View.GONE
        }
        freeSoundsCard.setOnClickListener {
            changeFragment(FreeSoundsFragment(), true, DownloadSoundFragment::class.java.name)
        }
    }

    private fun initiateHeader() {
        val title = if (typeDownload == 1)
            getString(R.string.downloadSalavat) else getString(R.string.downloadSalavatOrQari)
        ShowcaseClickListener.Builder().apply {
            setView(currView)
            this.title = title
            showBackButton = true
            // Hides the keyboard before going back so it does not stay open over the previous
            // screen.
            backListener = BackClickListener {
                keyBoardManager.hideKeyboardFrom(searchEditText)
                requireActivity().onBackPressed()
            }
        }.build()
    }

    private fun findViewById() {
        searchEditText = currView.findViewById(R.id.searchEt)
        clearSearchTv = currView.findViewById(R.id.clearSearchTv)
        recyclerView = currView.findViewById(R.id.recyclerView)
        freeSoundsCard = currView.findViewById(R.id.freeSoundsCard)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager =
            LinearLayoutManagerWithSmoothScroller(mContext, RecyclerView.VERTICAL, false)
        adapter = DownloadSoundAdapter(contentStructArray, type, selectedItemPlay, this, mContext)
        recyclerView.adapter = adapter
        recyclerView.requestFocus()

        isRecyclerViewInitialized = true

        // getId falls back to position 0 when the id is not found, so an unknown id scrolls to the
        // top.
        if (idContentDefault != -1) {
            setItem(getId(idContentDefault))
        }
    }

    private fun setItem(position: Int) {
        // Posting with SCROLL_DELAY (100 ms) defers the smooth scroll until after the current
        // layout pass has been queued.
        recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(position) }, SCROLL_DELAY)
    }

    private fun getId(id: Int): Int {
        // Returns the index of the first item whose id matches, e.g. ids [4, 9, 9] and id 9 give
        // 1; no match gives 0.
        return contentStructArray.indices.firstOrNull { contentStructArray[it].id == id } ?: 0
    }

    /**
     * Case-sensitive substring match on searchText; an empty string matches every item and so
     * restores the full list.
     */
    private fun search(str: String) {
        val list = arrayListOf<ContentItem>()
        mainContentStructArray.forEach {
            if (it.searchText.contains(str)) {
                list.add(it)
            }
        }
        contentStructArray = list.toTypedArray()
        adapter.updateList(contentStructArray)
    }

    override fun OnDownloadClick(position: Int, pageMode: Int) {
        this.pageMode = pageMode
        keyBoardManager.hideKeyboardFrom(searchEditText)
        controlDownload(position)
    }

    override fun OnPreviewClick(position: Int) {
        managePlaySampleSound(position)
    }

    override fun OnShowInformationClick(position: Int) {
        keyBoardManager.hideKeyboardFrom(searchEditText)
        manageShowTozihat(position)
    }

    override fun onClick(v: View) {
        // Clears the field and searches with an empty string so the full list comes back at once,
        // without waiting for the watcher.
        if (v.id == R.id.clearSearchTv) {
            clearSearchTv.visibility = View.GONE
            searchEditText.setText("")
            search("")
        }
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // With fewer than MIN_SEARCH_CHAR characters, a toast is shown for any editor action and
        // false is returned; with enough characters, only IME_ACTION_SEARCH is consumed and
        // triggers a search.
        val isEnteredKeyEvent = v.text.toString().length >= MIN_SEARCH_CHAR
        if (isEnteredKeyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
                return true
            }
        } else {
            io.sentry.config.ScreenHelper.shortToast(
                mContext,
                mContext.getString(R.string.search_more_charachter)
            ).show()
        }
        return false
    }

    private fun searchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Any edit first toggles the selected sample through managePlaySampleSound, so a
                // playing sample stops while typing; the clear button is hidden again only when
                // the text becomes empty.
                clearSearchTv.visibility = View.VISIBLE
                managePlaySampleSound(selectedItemPlay)
                var str: String = s.toString()
                if (str.isEmpty()) {
                    clearSearchTv.visibility = View.GONE
                    search(str)
                } else if (str.length >= MIN_SEARCH_CHAR) {
                    //need enumerate persian and arabic char
                    val persian:Array<String> =
                        resources.getStringArray(R.array.persian_char_array)
                    val arab:Array<String> = resources.getStringArray(R.array.arabic_char_array)

                    // Iterates over the arabic array's indices, so the persian array needs at
                    // least as many entries; each persian[i] is replaced by arab[i] before
                    // searching, and one- or two-character input is not searched at all.
                    for (i in arab.indices) {
                        str = str.replace(persian[i], arab[i])
                    }
                    search(str)
                }
            }
        }
    }

    fun stopSound() {
        // Only a playing player is stopped and its selection cleared; a paused or idle player
        // leaves selectedItemPlay unchanged.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
            selectedItemPlay = -1
            adapter.updateSelectedItemPlay(selectedItemPlay)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after setupRecyclerView only resets the flag, since the adapter was
        // just built; every later resume reloads uncompleted items and redraws the whole list.
        if (!isRecyclerViewInitialized) {
            adapter.getUncompletedItems()
            adapter.notifyDataSetChanged()
        } else {
            isRecyclerViewInitialized = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any sample when the screen leaves the foreground.
        stopSound()
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    /**
     * When a sample ends by itself, the selection is cleared and the list redrawn so the play
     * indicator resets.
     */
    override fun onCompletion(mp: MediaPlayer) {
        selectedItemPlay = -1
        adapter.updateSelectedItemPlay(selectedItemPlay)
        adapter.notifyDataSetChanged()
    }

    override fun onPrepared(mp: MediaPlayer) {
        // Playback starts once the player reports it is prepared; the completion listener is
        // attached to the same player here.
        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.start()
    }

    private fun controlDownload(position: Int) {
        // When FontConfig.isFontEnabled is set, the permission and directory checks are skipped
        // and the download screen opens directly.
        if (FontConfig.isFontEnabled) {
            manageDownload(position)
        } else {
            checkPermission(position)
        }
    }

    private fun checkPermission(position: Int) {
        val hasPermission: Boolean
        // From API 30, the flag is true only when WRITE_EXTERNAL_STORAGE is reported missing and
        // the app is not an external storage manager; below API 30, it is true whenever that
        // permission is reported missing. True leads to a permission request, false to the
        // stored-directory check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasPermission = if (PermissionChecker.isAnyPermissionMissing(
                    mContext,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            ) {
                !Environment.isExternalStorageManager()
            } else {
                false
            }
        } else {
            hasPermission = PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
        if (!hasPermission) {
            //check if has addressSD and have valid uri permission or not
            val storagePathResolver = StoragePathResolver()
            val sdPath = storagePathResolver.resolveDirectory(mContext)
            // If the directory needs updating, the user is sent to pick a data path; otherwise the
            // stored SD path's access is checked. Both paths continue through
            // observerSdPermission.
            if (StoragePathResolver.checkDirectoryUpdate(mContext, sdPath)) {
                selectDataPath(position)
            } else {
                checkSdPermission(sdPath, position)
            }
        } else {
            getStoragePermission(position)
        }
    }

    private fun getStoragePermission(position: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10(position)
        } else {
            requestStoragePermissionForAndroidBellow11(position)
        }
    }

    private fun checkSdPermission(sdPath: String, position: Int) {
        // Subscribes before launching, so the directory result finds the observer in place.
        observerSdPermission(position)
        SelectDirectoryLauncher().apply {
            context = mContext
            action = "checkPermission"
            this.sdPath = sdPath
            startSelectDirectory()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes both bus subscriptions and frees the player; after this, mediaPlayer is null.
        disposeObserver()
        disposeDirectObserver()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun requestStoragePermissionForAndroidBellow11(position: Int) {
        // The observer is registered before launch so the answer to request code 200 is caught.
        observePermissionGranted(position)
        val request = PermissionRequest()
        request.context = mContext
        request.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        request.explanation = getString(R.string.manage_storage_setting_title)
        request.message = getString(R.string.manage_storage_setting_text)
        request.requestCode = 200
        request.neverAskAgainMessage = getString(R.string.no_access_to_settings_storage)
        request.setNeverAskButtons(
            mContext.getString(R.string.needaccess_setting),
            "setting_action",
            mContext.getString(R.string.cancel),
            ""
        )
        request.launch()
    }

    private fun observePermissionGranted(position: Int) {
        disposeObserver()
        disposable = SubscriptionManager.getInstance()
            .subscribe { event: ReadingState ->
                if (event.index == 200) {
                    // A granted request moves on to choosing the data path. Otherwise, the
                    // position field decides when to stop listening: 0 stops unless the label is
                    // "left", 1 always stops, and 2 stops only for "backPress" or "right",
                    // ignoring case.
                    if (event.isEnabled) {
                        disposeObserver()
                        selectDataPath(position)
                        return@subscribe
                    }
                    val type = event.label
                    val status: Int = event.position
                    when (status) {
                        0 -> if ("left" != type) disposeObserver()
                        1 -> disposeObserver()
                        2 -> if ("backPress".equals(type, ignoreCase = true) || "right".equals(
                                type,
                                ignoreCase = true
                            )
                        ) {
                            disposeObserver()
                        }
                    }
                }
            }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10(position: Int) {
        observerGetSettingPermission(position)

        val request = AllFilesPermissionRequest()
        request.context = mContext
        request.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        request.title = mContext.getString(R.string.manage_storage_setting_title)
        request.message = mContext.getString(R.string.storage_access_message)
        request.buttonText = mContext.getString(R.string.manage_storage_setting_text)
        val language = Locale.getDefault().language
        // The illustration follows the device language: locales starting with "fa" get the fa
        // image, all others the en image.
        val iconRes: Int =
            if (language.startsWith("fa", ignoreCase = true)) R.drawable.storage_setting_fa_image else R.drawable.storage_setting_en_image
        request.iconRes = iconRes
        request.type = PermissionType.STORAGE
        request.cancelText = getString(R.string.storage_access_cancel)
        request.launch()
    }

    private fun observerGetSettingPermission(position: Int) {
        disposeObserver()
        disposable = EventBus.getInstance().subscribe { event: StringPair ->
            val actionName = event.second
            // Only events whose second value is "denied" are handled; among them, a first value of
            // "granted" proceeds to the path selection, and any other value just ends the
            // subscription.
            if ("denied" == actionName) {
                val status = event.first
                if ("granted" == status) {
                    disposeObserver()
                    selectDataPath(position)
                } else {
                    disposeObserver()
                }
            }
        }
    }

    private fun selectDataPath(position: Int) {
        observerSdPermission(position)
        SelectDirectoryLauncher().apply {
            context = mContext
            action = "searchAndSelectDirect"
            startSelectDirectory()
        }
    }

    private fun observerSdPermission(position: Int) {
        disposableDirect = DirectoryObservable.getInstance().subscribe { event: IndexLabelPair ->
            if (event.index == 1500) {
                manageDownload(position)
            }
            disposeDirectObserver()
        }
    }

    private fun manageDownload(position: Int) {
        val targetIntent = Intent(activity, SelectSureActivity::class.java)
        // The id is taken from the filtered array, so position must come from the list currently
        // shown by the adapter.
        targetIntent.putExtra("id", contentStructArray[position].id)
        targetIntent.putExtra("typeDownload", typeDownload)
        // SelectSureActivity reads the preselected suras as an Integer ArrayList.
        targetIntent.putIntegerArrayListExtra("sureDownload", defSure?.toCollection(ArrayList()))
        targetIntent.putExtra("pageMode", pageMode)
        startActivity(targetIntent)
    }

    private fun managePlaySampleSound(position: Int) {
        //player instance initiate on setupObjects
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        // Tapping the same item again only leaves it stopped and clears the selection; tapping
        // another item loads its sample. For example, with item 3 playing, tapping 3 stops it and
        // sets -1, while tapping 5 stops 3 and prepares 5's asset.
        if (selectedItemPlay == position) {
            selectedItemPlay = -1
        } else {
            selectedItemPlay = position
            try {
                val filePath =
                    "mth.da/mth.info/${contentStructArray[position].name}/sample.mp3"

                val afd = mContext.assets.openFd(filePath)
                // The previous player is released and replaced before a new data source is set,
                // since a used player is not reused here.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()

                mediaPlayer!!.setOnPreparedListener(this)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Runs in every branch so the adapter's play indicator matches selectedItemPlay.
        adapter.updateSelectedItemPlay(selectedItemPlay)
    }

    private fun manageShowTozihat(position: Int) {
        // The item's folder identifies which description is shown for the current download type.
        val folder = contentStructArray[position].folder
        GlobalFunction.getInstance()
        GlobalFunction.getInstance().showDescription(requireActivity(), requireActivity() as AppCompatActivity, folder, typeDownload)
    }

    fun refreshAdapter(option: Int) {
        // Lets the host refresh only the fragment whose download type matches option; other types
        // are left untouched.
        if (type == option) {
            adapter.getUncompletedItems()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The host activity must be a DownloadActivity and saveCurrent must be non-null, or this call
     * throws.
     */
    fun changeFragment(fragment: Fragment?, saveCurrent: Boolean?, tag: String?) {
        (activity as DownloadActivity).switchFragment(fragment, saveCurrent!!, tag, true)
    }
}
