/*
 * Hosts the three-tab search screen, whose Quran page depends on the font type published by
 * SearchActivityViewModel. onCreate observes quranPageType, reads the start tab from the launch
 * URI and sets up the toolbar. Each emitted font type builds a fresh pager adapter and re-attaches
 * the tab layout. onResume asks the view model to re-check the font, so a change made elsewhere
 * rebuilds the pages.
 */
package com.prilavel.search.ui

import android.os.Bundle

import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivitySearchBinding
import com.prilavel.search.adapter.SearchTabPagerAdapter

import app.config4.KeyboardHelper
import ui.showcase.BackClickListener

import ui.showcase.ShowcaseClickListener

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    private var _binding: ActivitySearchBinding? = null
    /**
     * Valid only between inflation in onCreate and onDestroy, and any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var keyBoardManager: KeyboardHelper
    /**
     * Start tab taken from the launch URI, which is reapplied on every pager rebuild, so a rebuild
     * after a font change returns to this tab.
     */
    private var tabIndex = 0

    private val searchActivityViewModel: SearchActivityViewModel by viewModels()
    private var searchTabTitle: List<String> = emptyList()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private fun initUriData() {
        intent?.let {
            it.data?.let { uri ->
                tabIndex = searchActivityViewModel.getTabIndexFromUri(uri)
            }
        }
    }

    private fun setupObservers() {
        // The view model posts a value when it is created, but LiveData delivers it only once the
        // activity is started, after onCreate has run initUriData, so tabIndex is already set.
        searchActivityViewModel.quranPageType.observe(this, ::setupViewPagerAndTabLayout)
    }

    private fun setupTabLayout() {
        // Titles are indexed by page position, so the array needs at least three entries to match
        // the adapter's item count.
        val array = resources.getStringArray(R.array.search_tab_title)
        searchTabTitle = array.toList()
        // Rebuilds can happen repeatedly, so the old mediator is detached and the old listener
        // removed before new ones are attached, which keeps exactly one of each.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tlSearchSection, binding.vpSearch
        ) { tab, position ->
            tab.text = searchTabTitle[position]
        }.also { it.attach() }
        // Hide the keyboard whenever the user switches tabs
        tabSelectedListener?.let { binding.tlSearchSection.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null)
                    KeyboardHelper.hideKeyboard(this@SearchActivity)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }.also { binding.tlSearchSection.addOnTabSelectedListener(it) }
    }

    private fun setupToolbar() {
        ShowcaseClickListener.Builder().apply {
            setView(binding.toolbar.root)
            title = getString(R.string.title_search)
            backListener = BackClickListener { onBackPressed() }
        }.build()
    }

    private fun setupViewPager(fontType: String) {
        binding.vpSearch.apply {
            adapter = SearchTabPagerAdapter(lifecycle, supportFragmentManager, fontType)
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // Passing false jumps straight to the page without a scroll animation.
            setCurrentItem(tabIndex, false)
        }
    }

    private fun setupViewPagerAndTabLayout(fontType : String) {
        setupViewPager(fontType)
        setupTabLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySearchBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.activity_search, "SearchActivity")
        setupObservers()

        initUriData()
        setupToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        searchActivityViewModel.checkFontTypeIsChanged()
    }
}
