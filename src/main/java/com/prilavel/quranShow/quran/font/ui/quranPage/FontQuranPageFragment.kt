/*
 * Shows one page of font-rendered Quran text in a RecyclerView, with all page state held in an
 * activity-scoped shared view model. onViewCreated wires the view and the observers, and onResume,
 * once per fragment instance, waits one second and then hands the fragment arguments to the view
 * model, which answers through uiState. Each uiState emission pushes font settings and the aye
 * list into the injected adapter, attaches the adapter and scroll listeners on initialization
 * states, and scrolls to the view model's initial position. Scroll events report the visible
 * range, the last-read position and the info bar index back to the view model, and drive auto
 * scroll and moving to the next page.
 */
package com.prilavel.quranShow.quran.font.ui.quranPage

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentQuranMainBinding
import com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet
import com.prilavel.quranShow.quran.draw.util.scroll.CompositeScrollListener
import com.prilavel.quranShow.quran.draw.util.scroll.CustomScrollListener
import com.prilavel.quranShow.quran.font.ui.FontQuranSharedViewModel
import com.prilavel.quranShow.quran.font.ui.adapter.FontQuranAdapter
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet
import app.config4.GlobalFunction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.telralor.data.PersonalTelralorDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.layout.CellState
import model.FontQuranAyaModel
import app.arabic.layout.PageAyeIndex
import displaysettings.state.FontQuranPageScreenUiState as FontQuranPageScreenState

@AndroidEntryPoint
class FontQuranPageFragment : Hilt_FontQuranPageFragment() {

    /**
     * Scoped to the activity, so this fragment shares one view model instance with the activity
     * and its other fragments.
     */
    private val _viewModel: FontQuranSharedViewModel by activityViewModels()

    private lateinit var binding: FragmentQuranMainBinding
    /**
     * Latest state from uiState, read later by the scroll listener and auto scroll; it is null
     * until the first emission, and the listener's non-null assertions rely on listeners being
     * attached only from setQuranUiData, after this is set.
     */
    private var uiData: FontQuranPageScreenState? = null

    @Inject
    lateinit var fontQuranAdapter: FontQuranAdapter
    /**
     * Index and model of the first visible aye, reset to the list head on each non-empty data set
     * and updated while scrolling.
     */
    private var firstVisibleItemData: FontQuranAyaModel? = null

    private var firstVisibleItemPosition = 0
    /**
     * Mirrors autoScrollStatusChange and is reapplied after every data set, so auto scroll
     * survives data refreshes.
     */
    private var isAutoScrollActive = false
    /**
     * Guards onResume so page data is requested only once per fragment instance, even across
     * repeated resumes.
     */
    private var isPageDataRequested = false
    /**
     * Set from lastPage; at the bottom of the list it decides between stopping auto scroll and
     * moving to the next page.
     */
    private var isLastPage = false

    /**
     * Recreated on each listener setup; while null, auto scroll start and stop calls are skipped
     * by the safe calls.
     */
    private var customScrollListener: CustomScrollListener? = null

    /**
     * Registered on rvQuran as a single listener holding both the auto scroll listener and the
     * paging listener, so one remove call detaches both.
     */
    private var recyclerListeners: CompositeScrollListener? = null

    fun getLayoutId(): Int {
        return R.layout.fragment_quran_main
    }

    fun fetchViewModel(): FontQuranSharedViewModel {
        return _viewModel
    }

    private fun getViewModel(): FontQuranSharedViewModel = fetchViewModel()

    private fun getMViewModel(): FontQuranSharedViewModel = getViewModel()

    /**
     * Stores the binding as a side effect; onCreateView calls this, so binding is set before
     * onViewCreated and the observers use it.
     */
    fun getBindView(): ViewBinding {
        binding = FragmentQuranMainBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        if (isPageDataRequested) return
        isPageDataRequested = true

        // Runs in lifecycleScope, so the delayed request is dropped if the fragment is destroyed
        // during the one-second wait.
        lifecycleScope.launch {
            delay(1000.toDuration(DurationUnit.MILLISECONDS))
            setQuranBundle()
        }
    }

    /**
     * No adapter or scroll listener is attached here; both wait for the first uiState whose
     * display settings report initialization.
     */
    fun setupView() {
        initPlayerQuranSetting()
        removeRecyclerListener()
        setupQuranRecyclerView()
        setupObservers()
    }

    private fun initPlayerQuranSetting() {
        _viewModel.initPlayerQuranSetting()
    }

    private fun setupObservers() {
        with(_viewModel) {
            uiState.observe(viewLifecycleOwner, ::setQuranUiData)
            autoScrollStatusChange.observe(viewLifecycleOwner, ::setAutoScrollChanged)
            // The emitted position is asserted non-null, and offset 0 puts that item at the top
            // edge.
            gotoPosition.observe(viewLifecycleOwner) {
                (binding.rvQuran.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    it!!,
                    0,
                )
            }
            // The dialog opens only when consume() returns non-null; consumed is then set and the
            // sure and aye come from value.
            displaySaveTelralorLastReadPositionDialog.observe(viewLifecycleOwner) {
                if (it.consume() != null) {
                    it.consumed = true
                    showSaveTelralorLastPositionDialog(it.value!!)
                }
            }
            lastPage.observe(viewLifecycleOwner) {
                isLastPage = it
            }
            updatePlayingAyeView.observe(viewLifecycleOwner, this@FontQuranPageFragment::updatePlayingAyeView)
        }
    }

    private fun gotoPosition(position: Int) {
        (binding.rvQuran.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0,
        )
    }

    /**
     * ayeInPage serves both as the adapter's highlight key and as the list position scrolled to
     * the top.
     */
    private fun updatePlayingAyeView(ayeInPage: Int) {
        fontQuranAdapter.highlightPlayingAye(ayeInPage)
        gotoPosition(ayeInPage)
    }

    private fun setQuranBundle() {
        val bundle = requireArguments()
        _viewModel.initBundleQuranPage(bundle)
    }

    private fun setQuranUiData(uiData: FontQuranPageScreenState) {
        this.uiData = uiData
        // A page mode change only records the state and leaves the adapter and list untouched.
        if (uiData.isPageModeChange) return
        val fontQuranSetting = uiData.displaySettingUiState!!
        // Adapter and listeners are attached only on initialization states; later emissions just
        // refresh settings and data.
        if (fontQuranSetting.isInitialization) {
            fontQuranAdapter.setListeners(getQuranAdapterCallback())
            binding.rvQuran.adapter = fontQuranAdapter
            setRecyclerViewScrollListener()
        }

        val quranData = uiData.guranData
        // An empty list keeps the previous first-visible values.
        if (quranData.isNotEmpty()) {
            firstVisibleItemPosition = 0
            firstVisibleItemData = quranData[0]
        }

        fontQuranAdapter.setFontSetting(fontQuranSetting)
        fontQuranAdapter.setData(quranData)
        // Full refresh, so every visible row rebinds with the new settings.
        fontQuranAdapter.notifyDataSetChanged()

        val initScroll = _viewModel.getInitialScrollPosition(quranData)
        // A negative value means there is no initial target; post defers the scroll until the list
        // has laid out the new data.
        if (initScroll >= 0) {
            binding.rvQuran.post {
                (binding.rvQuran.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    initScroll,
                    0,
                )
            }
        }

        // Reapplies the current auto scroll flag, so a running auto scroll restarts with the speed
        // from this state.
        setAutoScrollChanged(isAutoScrollActive)
    }

    /**
     * Always records the flag, but only acts when a scroll listener exists; a start requested
     * before initialization takes effect through the call at the end of setQuranUiData.
     */
    private fun setAutoScrollChanged(isAutoScrollChange: Boolean) = lifecycleScope.launch {
        isAutoScrollActive = isAutoScrollChange
        customScrollListener?.let { scrollListener ->
            if (isAutoScrollActive && uiData != null) {
                val scrollSpeed = uiData!!.displaySettingUiState!!.autoScrollSpeed
                scrollListener.startAutoScroll(scrollSpeed)
            } else {
                scrollListener.stopAutoScroll()
            }
        }
    }

    private fun setupQuranRecyclerView() {
        // Declares that adapter changes do not resize the RecyclerView itself.
        binding.rvQuran.setHasFixedSize(true)
    }

    private fun setRecyclerViewScrollListener() {
        // Removes the previous composite first, so repeated initialization states do not stack
        // listeners on rvQuran.
        removeRecyclerListener()

        recyclerListeners = CompositeScrollListener()

        customScrollListener = CustomScrollListener(binding.rvQuran)
        recyclerListeners!!.addListener(customScrollListener!!)

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // bottomPosition and topPosition both come from the first visible item.
                val bottomPosition = (binding.rvQuran.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                val topPosition = (binding.rvQuran.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                val endPosition = (binding.rvQuran.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()

                setFirstAndLastItemInScreen(topPosition, endPosition)

                // NO_POSITION, for example with no laid-out rows, is never sent as a last-read
                // position.
                if (endPosition != RecyclerView.NO_POSITION) {
                    // The last visible item, not the first, is kept as the telralor last-read
                    // position.
                    getViewModel().setTelralorLastReadPosition(endPosition)
                }

                if (topPosition != RecyclerView.NO_POSITION) {
                    // Reached the bottom through actual movement; removing the listeners before
                    // goToNextPage stops further bottom events from requesting the next page
                    // again.
                    if (!recyclerView.canScrollVertically(1) && dy != 0) {
                        if (isLastPage) {
                            _viewModel.changeAutoScrollStatus(false)
                        } else if (isAutoScrollActive) {
                            removeRecyclerListener()
                            _viewModel.goToNextPage()
                        }
                    }
                    // The info bar follows the top visible item.
                    _viewModel.updateInfoBarUiState(topPosition)
                }

                val quranData = uiData!!.guranData
                // Bounds check on the list, for example with 7 ayes a position of 7 or NO_POSITION
                // (-1) is rejected.
                if (bottomPosition >= 0 && bottomPosition <= quranData.size - 1) {
                    firstVisibleItemPosition = bottomPosition
                    if (firstVisibleItemPosition <= quranData.size - 1) {
                        firstVisibleItemData = quranData[firstVisibleItemPosition]
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A user drag clears the view model's initial scroll target.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    _viewModel.clearInitialTarget()
                }
            }
        }

        recyclerListeners!!.addListener(scrollListener)

        binding.rvQuran.addOnScrollListener(recyclerListeners!!)

        // Starts from the display setting directly; the setAutoScrollChanged call that follows in
        // setQuranUiData then settles the final state from isAutoScrollActive.
        if (uiData!!.displaySettingUiState!!.autoScrollState) {
            val scrollSpeed = uiData!!.displaySettingUiState!!.autoScrollSpeed
            customScrollListener?.startAutoScroll(scrollSpeed)
        }
    }

    /**
     * Detaches the composite but keeps the reference, so a later call with no new composite
     * removes the same object again.
     */
    private fun removeRecyclerListener() {
        recyclerListeners?.let {
            binding.rvQuran.removeOnScrollListener(it)
        }
    }

    private fun setFirstAndLastItemInScreen(topItem: Int, endItem: Int) {
        // Either index may be NO_POSITION when no row is visible.
        getMViewModel().setFirstAndLastItemInScreen(PageAyeIndex(topItem, endItem))
    }

    private fun getQuranAdapterCallback(): FontQuranAdapter.FontQuranItemListener {
        return object : FontQuranAdapter.FontQuranItemListener {
            /**
             * The tapped CellState goes unchanged to the view model, and single taps only raise a
             * touch event there.
             */
            override fun onAyePlay(sureAye: CellState) {
                _viewModel.prepareSureAndAyeForDoubleTapInBlockMode(sureAye)
            }

            override fun onAyeLongPress(quranAyaModel: FontQuranAyaModel) {
                openLongPressItemsBottomSheet(quranAyaModel)
            }

            override fun onSingleTap() {
                _viewModel.setOnTouchEvent()
            }
        }
    }

    /**
     * The CellState carries the aye number in both of its last two values, and the sheet is shown
     * on the activity's fragment manager with no tag.
     */
    private fun openLongPressItemsBottomSheet(quranAyaModel: FontQuranAyaModel) {
        val longPressBottomSheet =
            FontQuranLongPressBottomSheet().apply {
                this.fontQuranAyaModel = quranAyaModel
                this.sureAye =
                    CellState(quranAyaModel.sureNumber, quranAyaModel.ayeNumber, quranAyaModel.ayeNumber)
            }

        longPressBottomSheet.show(requireActivity().supportFragmentManager, null)
    }

    private fun showSaveTelralorLastPositionDialog(sureAye: CellState) {
        // The aye count is looked up for sureAye.row, which is passed as the sure, and column is
        // passed as the aye.
        GetEndAyeInPersonalTelralorBottomSheet(
            GlobalFunction.getInstance().getAyeCount(sureAye.row),
            sureAye.column,
            sureAye.row,
            object : GetEndAyeInPersonalTelralorBottomSheet.AyeSelectionListener {
                override fun setAyeReadTelralor(sureNum: Int, ayeNum: Int) {
                    val db = PersonalTelralorDatabase(requireContext())
                    // When fixSureCounts() is false the position is not saved and an error toast
                    // is shown; the activity finishes on save, failure and cancel alike.
                    if (PersonalTelralorDatabase.fixSureCounts()) {
                        getViewModel().saveTelralorReadLastPosition(db, sureNum, ayeNum)
                    } else {
                        val strError = getString(R.string.telralorSaveTelralorProblemText)
                        showLongToast(strError)
                    }

                    requireActivity().finish()
                }

                override fun cancelSaveAyeReadTelralor() {
                    requireActivity().finish()
                }
            },
        )
            .show(requireActivity().supportFragmentManager, null)
    }

    private fun showLongToast(text: String) {
        val context = requireContext()
        // The text is parsed as HTML twice: once into a plain string here and again when set on
        // the TextView.
        val text1 = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        val toast = Toast(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val layout: View? = inflater?.inflate(R.layout.js_custom_toast_layout, null)
        // Asserted non-null, so a failed inflation throws here.
        val textView = layout!!.findViewById<TextView>(R.id.text)
        toast.duration = Toast.LENGTH_LONG

        textView.setText(Html.fromHtml(text1))
        toast.view = layout
        toast.show()
    }

    companion object {
        /**
         * Stores only "position", none of the keys the full variant writes.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
        ): FontQuranPageFragment {
            return FontQuranPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
        }

        @JvmStatic
        fun newInstance(
            mode: Int,
            position: Int,
            ayeKey: Int,
            suraData: IntArray?,
            isShowTelralorPageFlag: Boolean,
            startPageTelralor: Int,
            endPageTelralor: Int,
            telralorID: Int,
            filterMode: Int,
        ): FontQuranPageFragment {
            // Every value goes into the arguments bundle, which onResume later passes to
            // initBundleQuranPage.
            return FontQuranPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", mode)
                    putInt("current", position)
                    putInt("aye", ayeKey)
                    putIntArray("arrayList", suraData)
                    // Several bundle keys differ from the parameter names. For example,
                    // isShowTelralorPageFlag is stored under "isPlay", and start/end pages under
                    // "sureTelralor"/"ayeTelralor". Whatever reads the bundle must use these keys.
                    putBoolean("isPlay", isShowTelralorPageFlag)
                    putInt("sureTelralor", startPageTelralor)
                    putInt("ayeTelralor", endPageTelralor)
                    putInt("telralorID", telralorID)
                    putInt("telralorType", filterMode)
                }
            }
        }
    }
}
