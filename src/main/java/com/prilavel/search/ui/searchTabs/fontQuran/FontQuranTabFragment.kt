/*
 * Drives a Quran text search tab. The text typed in the search field has its spaces removed as it
 * is typed. A search is started by the icon or by the keyboard's search action: it closes the
 * keyboard, maps each character through ArabicFormTable, keeps the result in searchedWord and asks
 * the view model to search. The observer of searchTextResult then shows either the result list
 * with a count or the not-found panel. A tapped result opens QuranActivity carrying searchedWord.
 * The binding must exist before setupView runs, because every view step reads it through mBinding.
 */
package com.prilavel.search.ui.searchTabs.fontQuran

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.tafsir.document.ArabicFormTable
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentFontElvoLioTabBinding
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.search.ui.searchTabs.fontQuran.adapter.ElvoLioResultAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.search2.FontQuranResultSearchModel as ElvoLioResult
import app.config4.KeyboardHelper

@AndroidEntryPoint
class FontQuranTabFragment : Hilt_FontQuranTabFragment() {

    private var _binding: FragmentFontElvoLioTabBinding? = null
    /**
     * Throws if read before getBindView has assigned _binding in onCreateView.
     */
    private val mBinding get() = _binding!!

    @Inject
    lateinit var resultAdapter: ElvoLioResultAdapter
    private val _viewModel: FontQuranTabViewModel by viewModels()
    private val mViewModel get() = getViewModel()

    @Inject
    lateinit var keyBoardManager: KeyboardHelper

    private var searchedWord: String = ""

    private fun setupOnClicks() {
        mBinding.fitvSearchIcon.setOnClickListener {
            searchInQuran()
        }
    }

    private fun searchInQuran() {
        closeKeyboard()

        // An empty field clears searchedWord and passes an empty list, which ends in
        // showNotFoundResult with an empty word in its message.
        val text = mBinding.edtSearch.text

        if (text == null) return

        if (text.toString().length > 0) {
            val normalizedText = normalizePersianToArabic(text.toString())
            searchedWord = normalizedText
            mViewModel.search(normalizedText)
        } else {
            searchedWord = ""
            setupRecyclerView(ArrayList())
        }
    }

    private fun closeKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    private fun setupObservers() {
        mViewModel.searchTextResult.observe(viewLifecycleOwner) { result ->
            setupRecyclerView(result)
        }
    }

    private fun setupSearchView() = with(mBinding) {
        edtSearch.inputType = InputType.TYPE_CLASS_TEXT
        edtSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // setText calls this watcher again with the cleaned text, which has no spaces, so
                // the replacement happens only once per edit.
                if (s != null && s.contains(" ")) {
                    val cleanText = s.toString().replace(" ", "")
                    edtSearch.setText(cleanText)
                    edtSearch.setSelection(cleanText.length)
                }

                // Clearing the field drops the adapter and hides the count label but leaves the
                // not-found panel as it was.
                if (s == null || s.isEmpty()) {
                    mBinding.rvResult.adapter = null
                    mBinding.tvResultLabel.isVisible = false
                }
            }

        })

        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchInQuran()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * A null list and an empty list both lead to the not-found panel; only a non-empty list
     * installs the adapter and sets the count.
     */
    private fun setupRecyclerView(searchResult: ArrayList<ElvoLioResult>?) = with(mBinding) {
        if (searchResult != null) {
            if (searchResult.isNotEmpty()) {
                hideNotFoundResult()
                // The callback receives the surah and aya ids of the tapped result and opens the
                // reader at that position.
                resultAdapter.setData(searchResult) { surahId, ayaId ->
                    openQuranActivity(surahId, ayaId)
                }
                setResultCount(searchResult.size)
                rvResult.adapter = resultAdapter
            } else {
                showNotFoundResult()
            }
        } else {
            showNotFoundResult()
        }
    }

    private fun openQuranActivity(surahId: Int, ayaId: Int) {
        val intent = Intent(requireActivity(), QuranActivity::class.java).apply {
            putExtra("mode", 2)
            putExtra("current", surahId)
            putExtra("aye", ayaId)
            // This is the normalized text, not the raw input, because searchInQuran stores the
            // output of normalizePersianToArabic.
            putExtra("searchWord", searchedWord)
        }

        startActivity(intent)
    }

    private fun showKeyBoard() {
        val edtSearch = mBinding.edtSearch
        // Posting waits until the view has been attached before it asks for focus and the
        // keyboard; onResume calls this each time the tab returns.
        edtSearch.post {
            edtSearch.requestFocus()
            keyBoardManager.requestKeyboardFocus(edtSearch)
        }
    }

    private fun setResultCount(resultCount: Int) = with(mBinding) {
        tvResultLabel.text = getString(R.string.show_search_count_result, resultCount)
    }

    private fun showNotFoundResult() = with(mBinding) {
        layoutNotFound.tvNotFoundSearchDescription.text =
            resources.getString(R.string.NotFoundSearchString, searchedWord)

        rvResult.isVisible = false
        tvResultLabel.isVisible = false
        layoutNotFound.root.isVisible = true
    }

    private fun hideNotFoundResult() = with(mBinding) {
        layoutNotFound.root.isVisible = false
        rvResult.isVisible = true

        tvResultLabel.isVisible = true
    }

    /**
     * Each row's first element becomes a key and its second element the mapped code; if a key
     * appears twice, the later row wins. The map is built on first use.
     */
    private val unicodeMap: Map<Int, Int> by lazy {
        buildMap {
            ArabicFormTable.formTable.forEach {
                put(it[0], it[1])
            }
        }
    }

    /**
     * Works one UTF-16 char at a time: a char whose code is a key in unicodeMap is replaced by the
     * char with the paired code, and any other char is copied as it is. If the table holds a row
     * [a, b], then every char with code a becomes b.
     */
    fun normalizePersianToArabic(input: String): String {
        val builder = StringBuilder(input.length)

        input.forEach { char ->
            val cp: Int = char.code
            val mapped = unicodeMap[cp]

            if (mapped != null) {
                builder.append(mapped.toChar())
            } else {
                builder.append(char)
            }
        }

        return builder.toString()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = getBindView()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        keyBoardManager.hideKeyboardFrom(mBinding.edtSearch)
    }

    override fun onResume() {
        super.onResume()
        showKeyBoard()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    fun setupView() {
        setupObservers()
        setupOnClicks()
        setupSearchView()
    }

    val layoutId: Int
        get() = R.layout.fragment_font_quran_search_tab

    fun getBindView(): ViewBinding {
        _binding = FragmentFontElvoLioTabBinding.inflate(layoutInflater)
        // Returns the binding it has just inflated, which onCreateView uses as the fragment's root
        // view.
        return mBinding
    }

    fun fetchViewModel(): FontQuranTabViewModel {
        return _viewModel
    }

    /**
     * Reaches the viewModels-backed instance through fetchViewModel; mViewModel reads through this
     * on each access.
     */
    private fun getViewModel(): FontQuranTabViewModel {
        return fetchViewModel()
    }

    /**
     * Runs the same search as tapping the search icon, for a caller that holds the fragment and
     * the clicked view.
     */
    companion object {
        /** Entry point of the shared click dispatcher (QuranPanelClickDispatcher): the search icon. */
        @JvmStatic
        fun onSearchIconClick(fragment: FontQuranTabFragment, view: View) = fragment.searchInQuran()
    }
}
