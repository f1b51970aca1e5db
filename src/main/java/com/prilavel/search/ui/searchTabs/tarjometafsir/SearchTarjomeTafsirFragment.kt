/*
 * Runs a word search over Quran translation or tafsir text and shows the hits as an expandable
 * list that opens the matching verse. Setting up the view wires the search box, reads the type
 * argument into the view model, and observes both the subscription state and an event bus. Those
 * observers set the header text, the selection button and the search icon's click handler to match
 * the login, subscription and download state. A search builds a TarjomeSearch, stores it in the
 * view model and starts its task. Because the engine and its results live in the view model,
 * restoreSearchState can reattach a recreated view and reopen the progress dialog or the results.
 */
package com.prilavel.search.ui.searchTabs.tarjometafsir

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView

import androidx.annotation.StringRes
import androidx.core.text.parseAsHtml
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import app.config4.FontConfig
import app.config4.GlobalFunction

import dagger.hilt.android.AndroidEntryPoint

import app.animation.QuranDataRepository

import app.event.bus.EventBus

import app.model3.StringPair

import app.font.FontLoader

import app.search.SearchExpandableAdapter
import app.tafsir.document.TarjomeSearch
import app.config2.AppConfigRepository

import drawable.ButtonDrawableBuilder

import app.ui.extensions.makeGone
import app.ui.extensions.showToast

import com.prilavel.MyApplication
import com.prilavel.bottomSheets.ListBottomSheetFragment
import com.prilavel.bottomSheets.SelectedItemModel
import com.prilavel.core.customview.customtextview.UrlClickMovementMethod
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.SearchTarjomehBinding
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.ReviewCommentHtml
import com.prilavel.quranShow.translate.ui.TranslateActivity
import com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet.SelectTranslatorCommentatorBottomSheet

import seekbar.OnSearchListener
import search.dialog.SearchSeekBarDialog

/**
 * Hilt's Gradle plugin generates the Hilt_SearchTarjomeTafsirFragment base class, which performs
 * injection before the view model is requested.
 */
@AndroidEntryPoint
class SearchTarjomeTafsirFragment: Hilt_SearchTarjomeTafsirFragment() {

    /** Told when the user cancels the running search from the progress dialog. */
    interface SearchCancelListener {
        fun cancelSearch()
    }


    /**
     * The companion holds static handlers that take the fragment as an argument; listeners and
     * observers delegate to them.
     */
    companion object {
        /**
         * The same key names the type argument of this fragment and of the translator/commentator
         * bottom sheet opened in openSelectMotarjemBottomSheet.
         */
        const val TYPE_KEY: String = "type"

        @JvmStatic
        fun newInstance(type: Int): SearchTarjomeTafsirFragment {
            return SearchTarjomeTafsirFragment().apply {
                // The view model reads this type back in handleBundle, called from initBundle.
                val id = Bundle().apply {
                    putInt(TYPE_KEY, type)
                }
                arguments = id
            }
        }

        @JvmStatic
        private fun handleSubscriptionState(
            fragment: SearchTarjomeTafsirFragment,
            state: SearchTarjomeTafsirViewModel.SubscriptionUiState
        ) {
            // Both calls touch the binding, so they run only while the view exists; the observer
            // is bound to viewLifecycleOwner.
            fragment.updateTafsirTarjomeTexts(state)
            fragment.updateTafsirTarjomeIcon()
        }

        @JvmStatic
        fun onUpdateTafsirClick(fragment: SearchTarjomeTafsirFragment, it: View) {
            // This is the search icon's handler in tafsir mode until interpretationReady replaces
            // it, so tapping search before that point only shows a toast.
            fragment.showSearchWarning(R.string.search_interpretation_title_prefix)
        }

        @JvmStatic
        private fun onTranslatorUpdate(
            fragment: SearchTarjomeTafsirFragment,
            pair: StringPair) {
            // The event must carry "update" in second, compared case-insensitively; a null second
            // returns at once. first must equal the view model's search type as text, so a pair
            // ("2", "update") acts only when searchType is 2.
            if ("update".equals(pair.second ?: return, ignoreCase = true)) {
                val currentType = fragment._viewModel.searchType.toString()
                if (pair.first == currentType) {
                    fragment.initSubscriptionStatus()
                    // The search is re-run only when the box holds a non-blank query and a search
                    // has already been started, which initSearchEngine records by clearing the
                    // first-search flag.
                    if (fragment.binding.layoutSearchBox.edtSearch.text.toString().trim().isNotEmpty()
                        && !fragment.isFirstSearch()
                    ) {
                        fragment.initSearch()
                    }
                }
            }
        }

        @JvmStatic
        private fun onMotarjemButtonClick(fragment: SearchTarjomeTafsirFragment, it: View) {
            fragment.openSelectMotarjemBottomSheet()
        }

        @JvmStatic
        fun onMotarjemListClick(fragment: SearchTarjomeTafsirFragment, it: View) {
            fragment.openSelectMotarjemBottomSheet()
        }

        @JvmStatic
        private fun onInterpretationRetryClick(fragment: SearchTarjomeTafsirFragment, it: View) {
            fragment.initSearch()
        }

        /**
         * Receives the row picked in the search-option sheet and hands it to search, which turns
         * its position into an engine mode.
         */
        @JvmStatic
        private fun onOptionSelected(fragment: SearchTarjomeTafsirFragment, item: SelectedItemModel) {
            fragment.search(item)
        }

        /**
         * Returning false leaves group clicks to ExpandableListView, which then expands or
         * collapses the group as usual.
         */
        @JvmStatic
        private fun onGroupClick(
            parent: ExpandableListView?,
            view: View?,
            groupPosition: Int,
            id: Long,
        ): Boolean = false

        @JvmStatic
        private fun onSearchIconClick(fragment: SearchTarjomeTafsirFragment, it: View) {
            fragment.initSearch()
        }
    }

    /**
     * Non-null only between getBindView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SearchTarjomehBinding? = null

    private val binding get() = _binding!!

    /**
     * Scoped to the fragment rather than its view, so the engine and groupCollection survive view
     * recreation and configuration changes.
     */
    private val _viewModel: SearchTarjomeTafsirViewModel by viewModels()

    /**
     * Holds the event bus subscription; onDestroyView clears it and each new view adds a fresh one
     * through initObservers.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * The last trimmed query from the search box; initSearchEngine passes it as the engine query.
     */
    private var searchText: String? = null 
    /**
     * Row position into the engine's ranges array read by getSure and getAye; a list child click
     * sets it.
     */
    private var index = 0

    private var seekbarSearchDialog: SearchSeekBarDialog? = null


    /**
     * Builds a new button drawable on every read: a centred tick glyph from the icon typeface at
     * text size 20.
     */
    private val drawable: ButtonDrawableBuilder
        get() {
            val alignment = Layout.Alignment.ALIGN_CENTER
            val typeface = FontLoader.iconTypeface
            return ButtonDrawableBuilder(requireActivity()).apply {
                setAlignmentCenter()
                setTypeface(typeface)
                setTextSize(20f)
                setText(requireActivity().getString(R.string.ic_driver_tick))
            }
        }

    fun getLayoutId(): Int = R.layout.fragment_paging

    fun getBindView(): ViewBinding {
        // Inflates with the fragment's own layoutInflater and no parent, then stores the result so
        // the binding getter can reach it.
        _binding = SearchTarjomehBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        // The engine is detached from the fragment and the dialog closed before the view is torn
        // down; the binding is dropped after super.
        searchEngine?.fragment = null
        cancelDialog()
        super.onDestroyView()
        _binding = null
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Subscription state is refreshed on every resume, so a login or payment made in another
        // screen shows up on return.
        closeKeyboard()
        initSubscriptionStatus()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so the binding, adapter code and observers already exist when
        // a running or finished search is restored.
        restoreSearchState()
    }

    private val searchEngine: TarjomeSearch?
        get() = _viewModel.searchEngine

    fun cancelSearch() {
        // With running false and state IDLE, restoreSearchState neither reopens the progress
        // dialog nor shows results for this engine.
        searchEngine?.let { engine ->
            engine.running = false
            engine.state = TarjomeSearch.SearchState.IDLE
        }
    }

    private fun closeKeyboard() {
        val inputMethodManager = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    fun setupView() {
        // initBundle runs before anything that asks the view model whether it is in translation
        // mode, and the observers run after initView so they can replace the icon's click handler
        // that initView set.
        initView()
        initBundle()
        initObservers()
        initSubscriptionStatus()
        initListeners()
    }

    private fun initView() {
        binding.layoutSearchBox.apply {
            fitvSearchIcon.setOnClickListener { onSearchIconClick(this@SearchTarjomeTafsirFragment, it) }
            edtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    clearSearch(charSequence)
                }

                override fun afterTextChanged(editable: Editable?) {}
            })

            // The keyboard's search action goes through the icon's current click handler, so it
            // follows whatever the subscription state has installed there.
            edtSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fitvSearchIcon.callOnClick()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Acts only when the text becomes null or empty: it drops old results, rebuilds the adapter
     * over the now-empty collection, shows the state header again and hides the not-found view.
     */
    private fun clearSearch(charSequence: CharSequence?) {
        if (charSequence != null && charSequence.isNotEmpty()) {
            return
        }
        if (_viewModel.groupCollection.isNotEmpty()) {
            _viewModel.groupCollection.clear()
            initPage()
        }
        binding.includeSearchState.llSearchStateRoot.visibility = View.VISIBLE
        binding.layoutNotFound.root.visibility = View.GONE
    }

    private fun initBundle() {
        _viewModel.handleBundle(arguments)
    }

    private fun initObservers() {
        initUpdateTranslatorObserver()
        initSubscriptionObserver()
    }

    private fun initSubscriptionObserver() {
        // Bound to viewLifecycleOwner, so no state is delivered after the view is destroyed.
        _viewModel.subscriptionUiState.observe(viewLifecycleOwner) { state ->
            handleSubscriptionState(this@SearchTarjomeTafsirFragment, state)
        }
    }

    private fun updateTafsirTarjomeTexts(state: SearchTarjomeTafsirViewModel.SubscriptionUiState) {
        if (_viewModel.isTranslation()) {
            updateTarjomeTexts(state)
        } else {
            updateTafsirTextsAndListeners(state)
        }
    }

    private fun updateTafsirTarjomeIcon() {
        // The tick drawable goes in the right-hand slot, with 20 pixels between it and the button
        // text.
        binding.includeSearchState.btnSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        binding.includeSearchState.btnSelection.compoundDrawablePadding = 20
    }


    private fun updateTarjomeTexts(state: SearchTarjomeTafsirViewModel.SubscriptionUiState) {
        binding.includeSearchState.tvSearchLocation.text =
            getString(R.string.search_translation_title, state.translator).parseAsHtml()

        // Login is checked before subscription, so a logged-out user always sees the login prompt
        // whatever the subscription flag says.
        when {
            !state.isLoggedIn -> translationUserNotLoggedIn()
            !state.hasSubscription -> translationWithNoSubscription()
            else -> translationReady()
        }
    }

    private fun updateTafsirTextsAndListeners(state: SearchTarjomeTafsirViewModel.SubscriptionUiState) {
        // A placeholder handler is set first; only interpretationReady replaces it with one that
        // starts the search, so in the other three tafsir states tapping search shows a toast.
        binding.layoutSearchBox.fitvSearchIcon.setOnClickListener {
            onUpdateTafsirClick(this, it)
        }
        when {
            !state.isLoggedIn -> interpretationUserNotLoggedIn()
            !state.hasSubscription -> interpretationWithNoSubscription()
            // Download is checked last, so a user who lacks a downloaded tafsir but is also logged
            // out or unsubscribed sees the login or subscribe prompt instead.
            !_viewModel.hasDownloadedInterpretation() -> interpretationNoDownloadedFile()
            else -> interpretationReady(state)
        }
    }

    private fun translationReady() {
        binding.includeSearchState.btnSelection.text = getString(R.string.change_translation)
        binding.includeSearchState.tvLoginOrSubscribe.makeGone()
    }

    private fun interpretationReady(state: SearchTarjomeTafsirViewModel.SubscriptionUiState) {
        binding.includeSearchState.run {
            btnSelection.text = getString(R.string.btn_open)
            tvLoginOrSubscribe.makeGone()
            tvSearchLocation.text = getString(R.string.search_interpretation_title, state.translator).parseAsHtml()
        }
        binding.layoutSearchBox.fitvSearchIcon.setOnClickListener {
            onInterpretationRetryClick(this, it)
        }
    }

    private fun interpretationNoDownloadedFile() = binding.includeSearchState.run {
        tvSearchLocation.text = getString(R.string.search_interpretation_no_interpretation).parseAsHtml()
        btnSelection.text = getString(R.string.btn_open)
        tvLoginOrSubscribe.makeGone()
    }

    private fun interpretationWithNoSubscription() = binding.includeSearchState.run {
        tvSearchLocation.text = getString(R.string.search_interpretation_title_prefix).parseAsHtml()
        setSubscribeText(R.string.interpretation_subscribe)
        btnSelection.text = getString(R.string.choose_interpretation)
    }

    private fun translationUserNotLoggedIn() = binding.includeSearchState.run {
        setLoginText(R.string.translation_login)
        btnSelection.text = getString(R.string.choose_translation)
    }

    private fun interpretationUserNotLoggedIn() = binding.includeSearchState.run {
        tvSearchLocation.text = getString(R.string.search_interpretation_title_prefix).parseAsHtml()
        setLoginText(R.string.interpretation_login)
        btnSelection.text = getString(R.string.choose_interpretation)
    }

    private fun translationWithNoSubscription() = binding.includeSearchState.run {
        setSubscribeText(R.string.translation_subscribe)
        btnSelection.text = getString(R.string.choose_translation)
    }

    private fun initSubscriptionStatus() {
        _viewModel.updateSearchState()
    }

    private fun setLoginText(@StringRes resId: Int) = binding.includeSearchState.run {
        // The string resource takes the link as a format argument and is rendered as HTML; the
        // movement method makes that link in the text view respond to taps.
        tvLoginOrSubscribe.text = requireActivity().getString(resId, "hablolmatin://payment?tab=verify_page").parseAsHtml()
        tvLoginOrSubscribe.movementMethod = UrlClickMovementMethod(com.bumptech.glide.FragmentHelper.requireContext(this@SearchTarjomeTafsirFragment))
    }

    private fun setSubscribeText(@StringRes resId: Int) = binding.includeSearchState.run {
        tvLoginOrSubscribe.text = requireActivity().getString(resId, "hablolmatin://payment?tab=web_view_page").parseAsHtml()
        tvLoginOrSubscribe.movementMethod = UrlClickMovementMethod(com.bumptech.glide.FragmentHelper.requireContext(this@SearchTarjomeTafsirFragment))
    }

    private fun initUpdateTranslatorObserver() {
        disposables.add(
            EventBus.getInstance()
                .subscribe { onTranslatorUpdate(this, it) }
        )
    }

    /**
     * Each range row holds the sura at [0] and the aye at [1]; the call throws if the engine or
     * its ranges are null or index is out of bounds.
     */
    fun getSure(): Int {
        return searchEngine!!.ranges!![index][0]
    }

    fun getAye(): Int {
        return searchEngine!!.ranges!![index][1]
    }

    /**
     * These overloads take a 1-based position and leave index at that position minus one, so
     * getSure(3) reads row 2 and sets index to 2.
     */
    fun getSure(i: Int): Int {
        index = i - 1
        return searchEngine!!.ranges!![index][0]
    }

    fun getAye(i: Int): Int {
        index = i - 1
        return searchEngine!!.ranges!![index][1]
    }

    /**
     * The dialog cannot be dismissed by touch or back, so its cancel callback, which closes it and
     * stops the engine, is the only way out; the search and position callbacks do nothing.
     */
    fun showProgressBar() {
        seekbarSearchDialog = null
        val onSearchListener = object : OnSearchListener {
            override fun onSearch(option: String) {
            }

            override fun onPos(pos: String) {
            }

            override fun onCancel() {
                cancelDialog()
                cancelSearch()
            }
        }
        val seekbarSearchDialog = SearchSeekBarDialog(requireActivity(), onSearchListener).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            onCreateDialog()
        }
        this.seekbarSearchDialog = seekbarSearchDialog
    }

    fun cancelDialog() {
        seekbarSearchDialog?.destroy()
        seekbarSearchDialog = null
    }

    fun showResult() {
        // Does nothing when the view is gone or no engine exists; otherwise prepareResource fills
        // groupCollection from the engine before the visibility checks.
        _binding
            ?.let {
                this.searchEngine?.let { engine ->
                    _viewModel.prepareResource(engine)
                    binding.run {
                        val isEmpty = _viewModel.groupCollection.isEmpty()
                        layoutNotFound.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        layoutNotFound.tvNotFoundSearchDescription.text =
                            getString(R.string.adv_search_not_found, layoutSearchBox.edtSearch.text)
                        expandList.root.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        if (_viewModel.groupCollection.isNotEmpty()) {
                            initPage()
                        }
                        // The state header is hidden whether or not anything was found.
                        includeSearchState.llSearchStateRoot.makeGone()
                    }
                }
            }
    }

    private fun initListeners() {
        binding.includeSearchState.btnSelection.setOnClickListener {
            onMotarjemButtonClick(this, it)
        }
        binding.layoutSearchBox.btnMotarjemMofaserList.setOnClickListener {
            onMotarjemListClick(this, it)
        }
    }

    // Maps the chosen option position to the search engine's mode
    private fun search(item: SelectedItemModel) {
        // Maps the picked option's position to an engine mode: 1 and 2 keep their values, 0
        // becomes 3 and any other position becomes 0.
        val mode = when (item.index) {
            1 -> 1
            2 -> 2
            0 -> 3
            else -> 0
        }
        initSearchEngine(mode)
    }

    private fun showSearchWarning(@StringRes text: Int) {
        showToast(requireContext(), getString(text))
    }

    private fun initSearch() {
        // Trimming drops every leading and trailing character at or below a space, which covers
        // control characters as well as spaces.
        val text = binding.layoutSearchBox.edtSearch.text.toString().trim { it <= ' ' }
        searchText = text
        if (searchText?.isEmpty() == true) {
            showSearchWarning(R.string.please_enter_word)
        } else {
            searchText?.let { query ->
                if (!query.contains(" ")) {
                    initSearchEngine(3)
                } else {
                    showOptionList(resources.getStringArray(R.array.search_option).toList())
                }
            }
        }
    }

    private fun isFirstSearch(): Boolean {
        return _viewModel.isFirstSearch
    }

    private fun manageShowTranslate() {
        // index is decremented before getSure and getAye read the ranges, so when getIndex
        // returned 5 the translation opens at row 4.
        index--
        val intent = Intent(requireActivity(), TranslateActivity::class.java).apply {
            putExtra("current", getSure())
            putExtra("aye", getAye())
            putExtra("searchWord", binding.layoutSearchBox.edtSearch.text.toString())
            putExtra("mode", 2)
        }

        startActivity(intent)
    }

    private fun manageShowComment() {
        // The fragment is stored in a static field of ReviewCommentHtml before the tafsir screen
        // starts.
        ReviewCommentHtml.parentCanvas = this

        val currentIndex = index
        // The row read is one below the clicked index; when that falls outside the ranges, as
        // index 0 gives -1, sura and aye both fall back to 1.
        val rangeIndex = currentIndex - 1

        val ranges = searchEngine?.ranges ?: emptyArray()
        val total = ranges.size

        val suraNumber: Int = if (rangIndexIsValid(rangeIndex, ranges.size)) ranges[rangeIndex][0] else 1
        val ayehNumber: Int = if (rangIndexIsValid(rangeIndex, ranges.size)) ranges[rangeIndex][1] else 1

        val intent = Intent(requireActivity(), TafsirActivity::class.java).apply {
            putExtra("sure", suraNumber)
            putExtra("aye", ayehNumber)
            putExtra("min", 1)
            // The tafsir screen receives pages from 1 to the number of ranges, the clicked index
            // as its current page and the whole ranges array.
            putExtra("max", total)
            putExtra("current_page", currentIndex)
            putExtra("searchWord", binding.layoutSearchBox.edtSearch.text.toString())
            putExtra("mode", 2)
            putExtra("isSearch", true)
            putExtra("searchItems", ranges)
        }

        startActivity(intent)
    }
    /**
     * True only for 0 up to length minus one.
     */
    private fun rangIndexIsValid(index: Int, length: Int) = index in (0 until length)

    private fun openSelectMotarjemBottomSheet() {
        // Type 2 means translation and 3 means tafsir, the same codes initSearchEngine uses for
        // searchType.
        val type = if (_viewModel.isTranslation()) {
            2
        } else {
            3
        }

        SelectTranslatorCommentatorBottomSheet().apply {
            arguments = Bundle().apply {
                putInt(TYPE_KEY, type)
            }
        }.show(parentFragmentManager, null)
    }

    private fun showOptionList(items: List<String>) {
        // The sheet is shown on the child fragment manager and reports the picked row back through
        // onOptionSelected.
        val bs = ListBottomSheetFragment(
            items,
            getString(R.string.select_search_option_title),
            -1, { item -> onOptionSelected(this, item) }
        )
        bs.show(childFragmentManager, null)
    }


    private fun initPage() {
        // A new adapter is built over the view model's collection on every call, and both click
        // listeners are attached again.
        val adapter = SearchExpandableAdapter(requireActivity(), binding.expandList.expandableListView, _viewModel.groupCollection)
        binding.expandList.expandableListView.setAdapter(adapter)

        binding.expandList.expandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
                index = _viewModel.getIndex(groupPosition, childPosition, binding.expandList.expandableListView.expandableListAdapter)
                if (_viewModel.isTranslation()) {
                    manageShowTranslate()
                } else {
                    manageShowComment()
                }
                val right2left = R.anim.enter_from_right
                val stayPut = R.anim.stay
                // Applied right after startActivity, so the slide-in animation is used for the
                // screen just opened.
                requireActivity().overridePendingTransition(right2left, stayPut)
                // Returning false reports the child click as not handled to ExpandableListView.
                false
            }

        binding.expandList.expandableListView.setOnGroupClickListener { parent, view, groupPosition, id ->
            onGroupClick(parent, view, groupPosition, id)
        }
    }

    private fun initSearchEngine(searchMode: Int) {
        // Marks that a search has started, which lets a translator update event re-run it.
        setFirstSearch(false)
        var anyWord = false
        // anyWord is computed only in translation mode, from isFontAvailable with
        // FontConfig.marginLeft; for tafsir it stays false.
        if (_viewModel.isTranslation()) {

            GlobalFunction.getInstance().apply {
                anyWord = isFontAvailable(requireActivity(), FontConfig.marginLeft)
            }
        }
        val searchType = if (_viewModel.isTranslation()) 2 else 3

        val engine = TarjomeSearch(this).apply {
            // The search always covers suras 1 through 114.
            fromSura = 1
            toSura = 114
            this.anyWord = anyWord
            this.searchMode = searchMode
            query = searchText
            this.searchType = searchType
            // A translation search uses FontConfig.marginLeft as the book id and a tafsir search
            // uses the current tafsir from the language config; contentKey is then looked up from
            // that id and searchType.
            bookId = if (_viewModel.isTranslation()) FontConfig.marginLeft else AppConfigRepository.getInstance().getLanguageConfig().currentTafsir
            contentKey = (
                QuranDataRepository.getInstance(MyApplication.getAppContext()).pathHelper
                    .getNameById(bookId, searchType)
            )
        }

        // The engine is stored in the view model before its task starts, so a recreated view can
        // find it while the search runs.
        setSearchEngine(engine)
        searchEngine!!.apply { task = SearchTask(); task!!.execute(query) }
    }

    private fun setSearchEngine(tarjomeSearch: TarjomeSearch) {
        _viewModel.searchEngine = tarjomeSearch
    }

    private fun restoreSearchState() {
        // A running engine gets its progress dialog back with the last percent and result count; a
        // finished one has its results shown again; an idle one is left alone.
        searchEngine?.let { searchEngine ->
            searchEngine.fragment = this
            if (searchEngine.running) {
                showProgressBar()
                setPos(searchEngine.percent, searchEngine.resultCount)
            } else if (searchEngine.state == TarjomeSearch.SearchState.FINISHED) {
                showResult()
            }
        }
    }

    private fun setFirstSearch(isFirstTime: Boolean) {
        _viewModel.isFirstSearch = isFirstTime
    }

    /**
     * Throws when there is no engine or no word list; null entries become empty strings.
     */
    fun getWordSearch(): Array<String> = searchEngine!!.words!!.map { it.orEmpty() }.toTypedArray()

    fun setPos(percent: Int, count: Int) {
        // Ignored when no progress dialog is open.
        seekbarSearchDialog?.updateProgress(percent, count)
    }
}
