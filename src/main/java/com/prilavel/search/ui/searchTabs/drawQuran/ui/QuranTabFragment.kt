/*
 * A search tab that lists items from the view model, re-filters them as the user types and lets
 * the user check items across searches. Typed text is rewritten through two string arrays and
 * passed to QuranTabViewModel.searchInQuran. The LiveData result then goes through
 * compareSureItems, which re-applies the checked state, and on to the adapter. Checked items build
 * up in selectedSearchData, matched by id. The search icon opens a bottom sheet that can clear the
 * selection or open T9ResultSearch, which reads the selection back through setPrepareT9Result
 * together with the isAnd flag.
 */
package com.prilavel.search.ui.searchTabs.drawQuran.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.extensions.showToast
import com.prilavel.bottomSheets.SelectedItemModel as BaseItem
import com.prilavel.bottomSheets.ListBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentQuranTabBinding
import com.prilavel.search.ui.searchTabs.drawQuran.ui.adapter.SearchSureItemAdapter
import com.prilavel.searchquran.ui.activity.T9ResultSearch
import search.SearchModel

class QuranTabFragment : Hilt_QuranTabFragment(), SearchSureItemAdapter.SearchItemClickListener {

    // ViewModel
    private val quranTabViewModel: QuranTabViewModel by viewModels()
    /**
     * All three view model properties resolve to the one viewModels() instance.
     */
    private val viewModel: QuranTabViewModel get() = fetchViewModel()
    private val mViewModel: QuranTabViewModel get() = viewModel

    // ViewBinding
    private var _binding: FragmentQuranTabBinding? = null
    /**
     * Valid only between getBindView in onCreateView and onDestroyView, and throws outside that
     * window.
     */
    private val binding get() = _binding!!

    // view
    private var _searchSureItemAdapter: SearchSureItemAdapter? = null
    /**
     * Set in setupSureRecyclerView and cleared in onDestroyView, so it throws if used before setup
     * or after the view is destroyed.
     */
    private val searchSureItemAdapter get() = _searchSureItemAdapter!!

    // other variables
    private var menuIndex: IntArray? = null
    /**
     * The unfiltered list loaded at view setup, and the only items that manageDeSelectedItems
     * unchecks.
     */
    private var searchData: Array<SearchModel>? = null
    private var isAnd = false
    private var searchWord: String? = null

    /**
     * Checked items, kept by id, so a check survives re-filtering even when the new result holds
     * different objects.
     */
    private val selectedSearchData = arrayListOf<SearchModel>()

    fun getLayoutId(): Int {
        return R.layout.fragment_quran_tab
    }

    fun getBindView(): ViewBinding {
        _binding = FragmentQuranTabBinding.inflate(layoutInflater)
        return binding
    }

    fun fetchViewModel(): QuranTabViewModel {
        return quranTabViewModel
    }

    /**
     * setupSureRecyclerView must run before initCategoryList and setupObservers, because both use
     * searchSureItemAdapter.
     */
    fun setupView() {
        setupSearchBox()
        setupSureRecyclerView()
        initCategoryList()
        setupObservers()
    }

    // region Lifecycle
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
        super.onDestroyView()
        _binding = null
        _searchSureItemAdapter = null
    }

    override fun onResume() {
        super.onResume()
        closeKeyboard()
    }
    // endregion

    private fun closeKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    private fun setupSureRecyclerView() {
        _searchSureItemAdapter = SearchSureItemAdapter(requireActivity()).apply {
            setListener(this@QuranTabFragment)
        }

        binding.rvSure.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = searchSureItemAdapter
        }

    }

    private fun setupObservers() {
        mViewModel.searchInQuranPassage.observe(viewLifecycleOwner) {
            compareSureItems(it)
        }
    }

    private fun initCategoryList() {
        searchData = null
        searchData = quranTabViewModel.getSearchData()
        // The initial contents are the result of an empty-string search.
        searchSureItemAdapter.setSearchData(searchData!!)
    }

    /**
     * Null results are ignored, so the list keeps its contents. Items whose id is selected are
     * flagged as checked, but no item is ever unchecked here.
     */
    internal fun compareSureItems(searchPassage: Array<SearchModel>?) {
        if (searchPassage == null) {
            return
        }

        if (selectedSearchData.isNotEmpty()) {
            for (passage in searchPassage) {
                if (selectedSearchData.map { it.id }.contains(passage.id))
                    passage.isChecked = true
            }
        }
        searchSureItemAdapter.setSearchData(searchPassage)
        searchSureItemAdapter.notifyDataSetChanged()

        // scroll top 
        binding.rvSure.smoothScrollToPosition(0)
    }

    /**
     * search **/
    private fun setupSearchBox() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit triggers a search, and clearing the field searches "".
                val chars: String = s.toString()
                searchWithChar(chars)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        binding.fitvSearchIcon.setOnClickListener { initMenuSelectOption() }
    }

    /**
     * Each transKey[i] is replaced with transValue[i] in array order, so later replacements act on
     * the output of earlier ones; transValue needs at least as many entries as transKey.
     */
    private fun searchWithChar(chars: String) {
        var passage = chars
        val transKey = resources.getStringArray(R.array.trans_quran_search_key)
        val transValue = resources.getStringArray(R.array.trans_quran_search_value)
        for (i in transKey.indices) passage =
            passage.replace(transKey[i], transValue[i])
        searchWord = passage
        quranTabViewModel.searchInQuran(passage)
    }

    private fun initMenuSelectOption() {
        // The optionList getter runs before showOptionList checks the selection, so its toast and
        // its rebuild of menuIndex happen first.
        showOptionList(optionList)
    }

    private fun showOptionList(optionList: ArrayList<String>) {
        if (selectedSearchData.isNotEmpty()) {
            ListBottomSheetFragment(
                optionList,
                getString(R.string.select_operation),
                -1
            ) { selectedItem: BaseItem ->
                when (menuIndex!![selectedItem.index]) {
                    0 -> manageSearching(true)
                    1 -> manageSearching(false)
                    2 -> manageSearching(true)
                    3 -> manageDeSelectedItems()
                }
            }.show(childFragmentManager, null)
        }
    }

    /**
     * Does nothing when searchData is null. Setting the text to "" fires afterTextChanged, which
     * runs an empty search and refreshes the list.
     */
    private fun manageDeSelectedItems() {
        searchData?.let { data ->
            data.forEach {
                it.isChecked = false
            }
            selectedSearchData.clear()
            binding.edtSearch.setText("")
        }
    }

    /**
     * With no selection, shows a toast and returns an empty list. With one selection, shows
     * options 0 and 3. With two or more, shows options 1, 2 and 3. R.array.options therefore needs
     * at least four entries.
     */
    private val optionList: ArrayList<String>
        get() {
            val optionList = ArrayList<String>()
            val optionArray = resources.getStringArray(R.array.options)
            menuIndex = null
            menuIndex = IntArray(optionArray.size)
            val size: Int = if (selectedSearchData.size == 0) {
                showToast(requireContext(), getString(R.string.no_select_search_text))
                return ArrayList()
            } else if (selectedSearchData.size == 1) {
                if (menuIndex != null) {
                    menuIndex!![0] = 0
                    menuIndex!![1] = 3
                    2
                } else {
                    0
                }
            } else {
                menuIndex!![0] = 1
                menuIndex!![1] = 2
                menuIndex!![2] = 3
                3
            }

            for (i in 0 until size) {
                optionList.add(optionArray[menuIndex!![i]])
            }


            return optionList
        }


    /**
     * Publishes this fragment through the static field on T9ResultSearch before starting it;
     * setPrepareT9Result later reads the isAnd flag set here.
     */
    private fun manageSearching(and: Boolean) {
        isAnd = and
        T9ResultSearch.quranTabFragment = this
        startActivity(Intent(requireContext(), T9ResultSearch::class.java))
    }

    /**
     * Takes a snapshot of the selection and builds one record array per selected item in the same
     * order, each from a database read on the calling thread.
     */
    fun setPrepareT9Result(t9ResultSearch: T9ResultSearch) {
        val searchData = selectedSearchData.toTypedArray()
        val recordItems =
            Array(searchData.size) { viewModel.getRecordItem(searchData[it].id) }
        t9ResultSearch.prepare(searchData, recordItems, isAnd)
    }

    /**
     * Syncs selectedSearchData with item.isChecked, adding only when no entry with the same id
     * exists, so ids are never duplicated.
     */
    override fun onSearItemClick(item: SearchModel) {
        if (item.isChecked && !selectedSearchData.map { it.id }.contains(item.id)) {
            selectedSearchData.add(item)
        }

        if (!item.isChecked && selectedSearchData.map { it.id }.contains(item.id)) {
            // Removes the stored entry with the matching id, which may be a different object from
            // item.
            selectedSearchData.remove(selectedSearchData.first { it.id == item.id })
        }
    }
}
