/*
 * Shows a two-page pager, with the personal telralor list and the group archive, under matching
 * tabs inside HomeActivity. onCreateView inflates the binding, then onViewCreated runs setupView.
 * setupView hides the host's bottom navigation, shows its telralor container, fills the injected
 * toolbar builder, builds the pager and binds the tab titles. The toolbar's action opens the
 * backup screen in SettingActivity.
 */
package com.prilavel.telralor.ui.myTelralor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.FragmentHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentMyTelralorBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.telralor.ui.group.archiveGroupTelralor.GroupArchiveTelralor
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.adapter.TelralorFragmentPagerAdapter
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment
import com.prilavel.setting.ui.activity.SettingActivity

import helper.AppHelper
import app.event.bus.EventBus
import app.model3.StringPair

import ui.showcase.ActionClickListener
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener

import javax.inject.Inject

class MyTelralorFragment : Hilt_MyTelralorFragment() {
    @Inject
    lateinit var builder: ShowcaseClickListener.Builder
    private val viewModel: MyTelralorViewModel by viewModels()
    private lateinit var mBinding: FragmentMyTelralorBinding

    /**
     * Filled from the string array in setupTabLayout; the mediator reads it by page position, so
     * the array needs at least as many entries as there are pages.
     */
    private var tabTitle = listOf<String>()
    private val fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * Nothing in this class changes it, so the pager always opens on page 0.
     */
    private var tabIndex = 0
    private lateinit var pagerAdapter: TelralorFragmentPagerAdapter

    val layoutId: Int
        get() = R.layout.fragment_my_telralor

    /**
     * Each call inflates a fresh binding with no parent and replaces mBinding; onCreateView calls
     * it before onViewCreated, so the pager and tab setup can rely on it.
     */
    fun getBindView(): ViewBinding {
        mBinding = FragmentMyTelralorBinding.inflate(
            layoutInflater,
            null,
            false
        )
        return mBinding
    }

    fun fetchViewModel(): MyTelralorViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // On every destroy, a telralor_chart_type/update pair goes to the shared EventBus.
        EventBus.getInstance().register(StringPair("telralor_chart_type", "update"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * The pager must get its adapter before setupTabLayout, because TabLayoutMediator.attach
     * throws if the ViewPager2 has no adapter.
     */
    fun setupView() {
        hideBottomNavigation()
        showTelralorContainer()
        setupToolbar()
        setupViewPager()
        setupTabLayout()
    }

    private fun hideBottomNavigation() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val homeActivity = requireActivity() as HomeActivity
        homeActivity.hideBottomNavigation()
    }

    private fun showTelralorContainer() {
        val homeActivity = requireActivity() as HomeActivity
        homeActivity.makeTelralorContainerVisible()
    }

    private fun setupToolbar() {
        builder.run {
            setView(FragmentHelper.requireActivity(this@MyTelralorFragment).findViewById(R.id.action_show_info))
            val title = resources.getString(R.string.backup_telralor_toolbar)
            val description = resources.getString(R.string.backup_telralor_description)
            actionText = title
            actionDescription = description
            // Tapping the toolbar action logs a click and opens the backup screen.
            actionListener = ActionClickListener { goToBackUp() }
            this.title = getString(R.string.telralor_sabti_and_khatmaye_jam)
            // Back pops this fragment off the back stack instead of finishing the activity.
            backListener = BackClickListener { FragmentHelper.popBackStack(this@MyTelralorFragment) }
            build()
        }
    }

    private fun goToBackUp() {
        AppHelper.logClickEvent("personal_telralor", "list_backup")
        val backupIntent = Intent(activity, SettingActivity::class.java)
        // SettingActivity is started with keyFragment set to backup.
        backupIntent.putExtra("keyFragment", "backup")
        startActivity(backupIntent)
    }

    private fun setupViewPager() {
        // The adapter is created first because makeFragmentList hands it the page list; in the
        // reverse order the lateinit would be read before it is set.
        pagerAdapter = TelralorFragmentPagerAdapter(this@MyTelralorFragment)
        makeFragmentList()
        mBinding.viewPager.run {
            // ViewPager2 then keeps no saved state, so after recreation it starts from the freshly
            // built page list and tabIndex.
            isSaveEnabled = false
            adapter = pagerAdapter
            // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves offscreen pages to
            // RecyclerView's own caching.
            offscreenPageLimit = -1
            setCurrentItem(tabIndex, false)
        }
    }

    private fun makeFragmentList() {
        // The list lives as long as the fragment, and setupView runs again each time a new view is
        // created, so clearing stops the pages from being added twice.
        fragments.clear()

        // Page order (personal at 0, group archive at 1) must match the order of the
        // tabs_personal_telralor titles.
        fragments.add(PersonalTelralorFragment.newInstance())
        fragments.add(GroupArchiveTelralor.newInstance())

        pagerAdapter.setData(fragments)
    }

    private fun setupTabLayout() {
        val stringArray = resources.getStringArray(R.array.tabs_personal_telralor)
        tabTitle = stringArray.toList()
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager
        ) { tab, position -> tab.text = tabTitle[position] }.attach()
    }

    companion object
}
