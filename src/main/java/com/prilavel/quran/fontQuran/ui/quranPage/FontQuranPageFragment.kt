/*
 * Shows a scrolling list of verses in a RecyclerView and keeps an activity-scoped view model
 * informed of what the reader sees and does. LiveData observers registered in setupView push new
 * page states, auto-scroll changes, jump targets, the playing verse and last-page flags into the
 * list. One composite scroll listener then reports the visible range and the last read position,
 * refreshes the info bar, and at the bottom either stops auto-scroll or asks for the next page.
 * The arguments built by newInstance reach the view model only in onResume, after a one-second
 * delay.
 */
package com.prilavel.quran.fontQuran.ui.quranPage

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ayerange.AyeIndexRange
import cachesize.CacheSizeHelper
import com.prilavel.base.mvvm.BaseFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentQuranMainBinding
import com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet
import com.prilavel.quran.drawQuran.util.scroll.CompositeScrollListener
import com.prilavel.quran.drawQuran.util.scroll.CustomScrollListener
import com.prilavel.quran.fontQuran.ui.FontQuranSharedViewModel
import com.prilavel.quran.fontQuran.ui.adapter.FontQuranAdapter
import com.prilavel.quran.fontQuran.ui.bottomSheet.FontQuranLongPressBottomSheet
import com.prilavel.quran.fontQuran.ui.quranPage.states.FontQuranPageScreenUiState
import dagger.hilt.android.AndroidEntryPoint
import model.FontQuranAyaModel
import khatmrecorder.TelralorRecorder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sureaye.SureAye

@AndroidEntryPoint
class FontQuranPageFragment : BaseFragment<FontQuranSharedViewModel>() {

    /**
     * Backing field set by getBindView; the binding getter throws if it is read while this is
     * still null.
     */
    private var _binding: FragmentQuranMainBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this type
     * shares the same instance and state.
     */
    private val _viewModel by activityViewModels<FontQuranSharedViewModel>()

    override val viewModel: FontQuranSharedViewModel
        get() = _viewModel

    /**
     * Last state received from uiState; it stays null until the first emission. The scroll
     * listener dereferences it with !!, which is only safe because that listener is attached
     * inside setQuranUiData after this is assigned.
     */
    private var uiData: FontQuranPageScreenUiState? = null

    /**
     * Must be assigned from outside before the first visible state arrives, or the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fontQuranAdapter: FontQuranAdapter
    /**
     * Adapter position and model of the top visible verse, reset on each new page and updated
     * while scrolling.
     */
    private var firstVisibleItemPosition = 0
    private var firstVisibleItemData: FontQuranAyaModel? = null
    /**
     * Drives auto-scroll; recreated each time the scroll listeners are rebuilt.
     */
    private var customScrollListener: CustomScrollListener? = null
    /**
     * Holds every scroll listener as one object, so they can be removed from the RecyclerView in a
     * single call.
     */
    private var recyclerListeners: CompositeScrollListener? = null
    /**
     * Mirror of the latest auto-scroll status, read by the scroll listener to decide whether
     * reaching the bottom should turn the page.
     */
    private var isAutoScrollActive = false
    private var isLastPage = false // آخرین صفحه قرآن

    /**
     * The getter builds a new listener object on every access, so each adapter binding gets a
     * fresh one.
     */
    private val quranAdapterCallback
        get() = object : FontQuranAdapter.FontQuranItemListener {
            override fun onVerseSingleTap() {
                _viewModel.setOnTouchEvent()
            }

            override fun onVerseDoubleTap(sureAye: SureAye) {
                _viewModel.prepareSureAndAyeForDoubleTapInBlockMode(sureAye)
            }

            override fun onItemLongPress(fontQuranAyaModel: FontQuranAyaModel) {
                openLongPressItemsBottomSheet(fontQuranAyaModel)
            }
        }

    override fun getBindView(): ViewBinding {
        _binding = FragmentQuranMainBinding.inflate(layoutInflater)
        return binding
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quran_main
    }

    /**
     * Order matters: player settings first, then any stale scroll listener is removed, and
     * observers come last so the first emission finds the RecyclerView ready.
     */
    override fun setupView() {
        initPlayerQuranSetting()
        removeRecyclerListener()
        setupQuranRecyclerView()
        setupObservers()
    }

    private fun initPlayerQuranSetting() {
        _viewModel.initPlayerQuranSetting()
    }

    private fun setupQuranRecyclerView() {
        binding.rvQuran.let {
            it.setHasFixedSize(true)
        }
    }

    private fun setupObservers() {
        _viewModel.apply {
            uiState.observe(this@FontQuranPageFragment) {
                setQuranUiData(it)
            }

            autoScrollStatusChange.observe(this@FontQuranPageFragment) {
                setAutoScrollChanged(it)
            }

            // A null position throws here.
            gotoPosition.observe(this@FontQuranPageFragment) { pos ->
                gotoPosition(pos!!)
            }

            // The event wrapper is consumed once and marked handled, so re-observing it does not
            // show the dialog again.
            displaySaveTelralorLastReadPositionDialog.observe(this@FontQuranPageFragment) { event ->
                if (event.getContentIfNotHandled() != null) {
                    event.hasBeenHandled = true
                    showSaveTelralorLastPositionDialog(event.content!!)
                }
            }

            // Stored for the scroll listener, which stops auto-scroll at the bottom of the last
            // page instead of turning it.
            lastPage.observe(this@FontQuranPageFragment) {
                this@FontQuranPageFragment.isLastPage = it!!
            }

            updatePlayingAyeView.observe(this@FontQuranPageFragment) { ayeSelected ->
                updatePlayingAyeView(ayeSelected!!)
            }
        }
    }

    /**
     * A hidden state is stored but changes nothing on screen.
     */
    private fun setQuranUiData(uiData: FontQuranPageScreenUiState) {
        this.uiData = uiData

        if (!uiData.isHidden) {
            val settings = uiData.settings!!
            val ayaList = uiData.ayaList

            // Attaches the adapter and a new set of scroll listeners only when the settings ask
            // for it. Otherwise the adapter already in place just receives the new settings and
            // data.
            if (settings.shouldBindAdapter) {
                fontQuranAdapter.setListeners(quranAdapterCallback)
                binding.rvQuran.adapter = fontQuranAdapter

                setRecyclerViewScrollListener()
            }

            // A new page starts with its first verse treated as the top visible item; an empty
            // list keeps the previous values.
            if (ayaList.isNotEmpty()) {
                firstVisibleItemPosition = 0
                firstVisibleItemData = ayaList[0]
            }

            _viewModel.gotoLastPositionOfPage()
            fontQuranAdapter.setFontSetting(settings)
            fontQuranAdapter.setData(ayaList)
            fontQuranAdapter.notifyDataSetChanged()
            // Reapplies the current auto-scroll status so scrolling carries on across a page
            // change at the new settings' speed.
            setAutoScrollChanged(isAutoScrollActive)
        }
    }

    /**
     * Highlights the playing verse, then scrolls it to the top of the list.
     */
    private fun updatePlayingAyeView(ayeSelected: Int) {
        fontQuranAdapter.highlightPlayingAye(ayeSelected)
        gotoPosition(ayeSelected)
    }

    /**
     * Does nothing until a composite listener has been created.
     */
    private fun removeRecyclerListener() {
        recyclerListeners?.let {
            binding.rvQuran.removeOnScrollListener(it)
        }
    }

    /**
     * Runs in lifecycleScope and returns its Job. The flag is stored before the null check, so the
     * page-turn logic sees it even when no custom listener exists yet.
     */
    fun setAutoScrollChanged(isAutoScrollActive: Boolean) = lifecycleScope.launch {
        this@FontQuranPageFragment.isAutoScrollActive = isAutoScrollActive

        customScrollListener?.let {
            // Auto-scroll starts only when a state exists to supply the speed; in every other case
            // it is stopped.
            if (isAutoScrollActive && uiData != null)
                it.startAutoScroll(uiData!!.settings!!.scrollSpeed)
            else
                it.stopAutoScroll()
        }
    }

    private fun setFirstAndLastItemInScreen(
        start: Int,
        end: Int
    ) {
        // Either bound may be -1 (RecyclerView.NO_POSITION) when no item is visible; it is passed
        // on unchanged.
        val indexRange = AyeIndexRange(start, end)
        mViewModel.setFirstAndLastItemInScreen(indexRange)
    }

    private fun setQuranBundle() {
        _viewModel.initBundleQuranPage(requireArguments())
    }

    /**
     * Rebuilds both listeners for the current RecyclerView and registers them as one composite, so
     * removeRecyclerListener detaches them together.
     */
    private fun setRecyclerViewScrollListener() {
        removeRecyclerListener()
        recyclerListeners = CompositeScrollListener().also {
            customScrollListener = CustomScrollListener(binding.rvQuran).also { cScrollListener ->
                it.addListener(cScrollListener)
            }
            it.addListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // The casts assume a LinearLayoutManager is set on the list; any other layout
                    // manager throws ClassCastException.
                    val firsItemPosition =
                        (binding.rvQuran.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val firstItemPosition =
                        (binding.rvQuran.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastItemPosition =
                        (binding.rvQuran.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    setFirstAndLastItemInScreen(firstItemPosition, lastItemPosition)

                    // save statue for each Ayah in telralor
                    if (lastItemPosition != -1) {
                        // Saves the last visible verse on every scroll event, so the stored
                        // position follows the reader as they go.
                        viewModel.setTelralorLastReadPosition(lastItemPosition)
                    }

                    if (firstItemPosition != -1) {

                        // چک کردن پایین آیه
                        if (!recyclerView.canScrollVertically(1) && dy != 0) {
                            // Reached only when the list cannot scroll further down and this event
                            // actually moved it (dy != 0). A dy of 0 comes from layout passes,
                            // which should not end the page.
                            if (isLastPage) {
                                _viewModel.changeAutoScrollStatus(false)
                            } else {
                                // حرکت به صفحه بعد همزمان با اسکرول خودکار
                                if (isAutoScrollActive) {
                                    // The listeners are detached before the page is requested, so
                                    // further scroll events at the bottom cannot ask for the next
                                    // page again. setQuranUiData attaches new ones when the next
                                    // page binds.
                                    removeRecyclerListener()
                                    _viewModel.goToNextPage()
                                }
                            }
                        }

                        // The info bar follows the top visible verse.
                        _viewModel.updateInfoBarUiState(firstItemPosition)
                    }

                    val ayaList = uiData!!.ayaList

                    // Guards the list access: with ten verses only positions 0..9 pass, and -1 is
                    // skipped.
                    if (firsItemPosition in 0..ayaList.size - 1) {
                        firstVisibleItemPosition = firsItemPosition
                        if (firstVisibleItemPosition <= ayaList.size - 1) {
                            firstVisibleItemData =
                                ayaList[firstVisibleItemPosition]
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            binding.rvQuran.addOnScrollListener(it)
        }

        // Starts scrolling at once whenever the new settings enable auto-scroll, whatever
        // isAutoScrollActive holds at that moment.
        if (uiData!!.settings!!.autoScrollEnabled) {
            customScrollListener!!.startAutoScroll(uiData!!.settings!!.scrollSpeed)
        }
    }

    private fun showSaveTelralorLastPositionDialog(sureAye: SureAye) {
        // The sura's verse count becomes the upper bound the bottom sheet offers. The current
        // verse and sura are passed along as its starting point.
        val ayaCount = CacheSizeHelper.getInstance().getAyaCount(sureAye.sure)


        val listener = object : GetEndAyeInPersonalTelralorBottomSheet.TelralorSelectListener {
            // Saves the chosen sura and verse only if the recorder reports it is available;
            // otherwise an error toast is shown. Either way the activity then closes.
            override fun setAyeReadTelralor(sure: Int, aye: Int) {
                val telralorRecoder = TelralorRecorder(mContext)
                if (telralorRecoder.isAvailable()) {
                    viewModel.saveTelralorReadLastPosition(telralorRecoder, sure, aye)
                } else {
                    showLongToast(getString(R.string.errorReadTelralor))
                }
                requireActivity().finish()
            }

            override fun cancelSaveAyeReadTelralor() {
                // Cancelling closes the activity too, so the sheet is the last step of the screen.
                requireActivity().finish()
            }
        }

        val getEndAyeInPersonalTelralorBottomSheet = GetEndAyeInPersonalTelralorBottomSheet(
            ayaCount,
            sureAye.aye,
            sureAye.sure,
            listener
        )
        getEndAyeInPersonalTelralorBottomSheet.show(requireActivity().supportFragmentManager, null)
    }


    private fun showLongToast(text: String) {
        // The message is reduced from HTML to plain text and shown in a custom toast layout,
        // inflated with the system LayoutInflater.
        val text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        val toast = Toast(mContext)
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = layoutInflater!!.inflate(R.layout.toast_telralor, null)
        val textView = view.findViewById<TextView>(R.id.message_toast)
        val count = view.findViewById<TextView>(R.id.count_input_minute)
        toast.duration = Toast.LENGTH_LONG
        textView.text = Html.fromHtml(text)
        toast.view = view
        toast.show()
    }

    /**
     * An offset of 0 places the item's top edge at the top of the list.
     */
    private fun gotoPosition(position: Int) {
        (binding.rvQuran.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * The sheet receives both the full verse model and a SureAye built from the model's sura and
     * verse numbers.
     */
    private fun openLongPressItemsBottomSheet(fontQuranAyaModel: FontQuranAyaModel) {
        val fontQuranLongPressBottomSheet = FontQuranLongPressBottomSheet()
        fontQuranLongPressBottomSheet.fontQuranAyaModel = fontQuranAyaModel

        fontQuranLongPressBottomSheet.sureAye = SureAye(
            fontQuranAyaModel.sureNumber, fontQuranAyaModel.ayeNumber, fontQuranAyaModel.ayeNumber
        )

        fontQuranLongPressBottomSheet.show(
            requireActivity().supportFragmentManager, null
        )
    }

    companion object {
        /**
         * Packs every argument into a Bundle so it survives fragment recreation. The whole bundle
         * is later passed to initBundleQuranPage.
         */
        @JvmStatic
        fun newInstance(
            mode: Int,
            current: Int,
            aye: Int,
            arrayList: IntArray,
            isPlay: Boolean,
            sureTelralor: Int,
            ayeTelralor: Int,
            telralorID: Int,
            telralorType: Int
        ): FontQuranPageFragment {

            val fontQuranPageFragment = FontQuranPageFragment()
            val bundle = Bundle()
            bundle.putInt("mode", mode)
            bundle.putInt("current", current)
            bundle.putInt("aye", aye)
            bundle.putIntArray("arrayList", arrayList)
            bundle.putBoolean("isPlay", isPlay)
            bundle.putInt("sureTelralor", sureTelralor)
            bundle.putInt("ayeTelralor", ayeTelralor)
            bundle.putInt("telralorID", telralorID)
            bundle.putInt("telralorType", telralorType)
            fontQuranPageFragment.arguments = bundle
            return fontQuranPageFragment
        }

        /**
         * Only a "position" key is stored by this variant.
         */
        @JvmStatic
        fun newInstance(position: Int): FontQuranPageFragment {
            val fontQuranPageFragment = FontQuranPageFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fontQuranPageFragment.arguments = bundle
            return fontQuranPageFragment
        }
    }

    /**
     * Runs on every resume, so returning to the screen sends the bundle again. The launch is
     * cancelled if the fragment's lifecycle is destroyed during the one-second delay.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(1000L)
            setQuranBundle()
        }
    }
}
