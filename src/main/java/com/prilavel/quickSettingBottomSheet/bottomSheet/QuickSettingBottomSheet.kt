/*
 * Shows sound and display settings as two tabbed pages in a bottom sheet, using a pager adapter
 * picked by the type stored in arguments. newInstance sets the two listeners on the instance and
 * puts the type and sure number in a bundle. onCreate builds the adapter from both, and
 * onViewCreated hands it to the pager and links the tabs to it. The view binding exists only
 * between onCreateView and onDestroyView. A configuration change closes the sheet.
 */
package com.prilavel.quickSettingBottomSheet.bottomSheet

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetQuickSettingMainBinding
import com.prilavel.quickSettingBottomSheet.bottomSheet.adapter.QuranBottomSheetPagerAdapter
import com.prilavel.quickSettingBottomSheet.bottomSheet.adapter.TranslateBottomSheetPagerAdapter
import displaysetting.DisplaySettingListener
import app.ui.tabs.SoundSettingListener as SoundQuickSettingListener

class QuickSettingBottomSheet : BaseBottomSheetFragment() {
    private var _binding: BottomSheetQuickSettingMainBinding? = null

    /**
     * Built in onCreate and handed to the pager in onViewCreated, so onCreate must set it before
     * the view is created.
     */
    private lateinit var fragmentStateAdapter: FragmentStateAdapter

    /**
     * These are set only by newInstance and are not kept in arguments. onCreate reads them, so a
     * sheet the system makes again is closed there before they are read.
     */
    private lateinit var soundQuickSettingListener: SoundQuickSettingListener
    private lateinit var displaySettingListener: DisplaySettingListener

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The given inflater and container are not used, and the root is returned without a
        // parent.
        _binding = BottomSheetQuickSettingMainBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun getAdapterByType(): FragmentStateAdapter {
        // requireArguments throws when no bundle was set, and the cast throws when the type key is
        // absent.
        val type = (requireArguments().getSerializable(ARG_SETTING_TYPE) as QuickSettingType)
        // Reads 0 when the key is absent.
        val sureNumber = requireArguments().getInt(ARG_SURE_NUMBER)

        // The when covers both enum values without an else, so adding a type makes this fail to
        // compile until it gets a branch.
        return when (type) {
            QuickSettingType.QURAN -> QuranBottomSheetPagerAdapter(
                this,
                soundQuickSettingListener,
                displaySettingListener,
                sureNumber
            )

            QuickSettingType.TRANSLATE -> TranslateBottomSheetPagerAdapter(
                this,
                soundQuickSettingListener,
                displaySettingListener,
                sureNumber
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFullHeight()
        setupViewPager2withTabLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system, it has lost its listeners; it is closed and its button opens
        // it anew.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        fragmentStateAdapter = getAdapterByType()
    }

    private fun setupViewPager2withTabLayout() {
        binding.viewPager.apply {
            // Swiping is off, so the page changes only when a tab is selected through the mediator
            // below.
            isUserInputEnabled = false
            adapter = fragmentStateAdapter
        }
        // attach needs the pager to already have its adapter, which is why the adapter is set
        // first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view be freed while the fragment lives on. Any later use of binding throws.
        _binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The sheet is sized again for the new configuration and then closed on each change that
        // reaches this method.
        setupFullHeight()
        dismiss()
    }

    private fun getTabTitle(position: Int): String? {
        // Only two pages have titles, and any other position gets no text. The adapters hold the
        // sound page at 0 and the display page at 1.
        return when (position) {
            0 -> getString(R.string.sound_option_title)
            1 -> getString(R.string.display_option_title)
            else -> null
        }
    }

    enum class QuickSettingType {
        QURAN,
        TRANSLATE
    }

    companion object {

        /**
         * Both keys are written by newInstance and read back in getAdapterByType.
         */
        private const val ARG_SURE_NUMBER = "sureNumber"
        private const val ARG_SETTING_TYPE = "type"

        /**
         * A sheet made with the plain constructor fails in onCreate, because getAdapterByType
         * reads the lateinit listeners before they have values.
         */
        fun newInstance(
            type: QuickSettingType,
            soundQuickSettingListener: SoundQuickSettingListener,
            displaySettingListener: DisplaySettingListener,
            sureNumber: Int
        ): QuickSettingBottomSheet {
            return QuickSettingBottomSheet().apply {
                this@apply.soundQuickSettingListener =
                    soundQuickSettingListener
                this@apply.displaySettingListener = displaySettingListener
                // The enum goes into the bundle as a Serializable, which is why getSerializable
                // reads it back.
                arguments = bundleOf(
                    ARG_SETTING_TYPE to type,
                    ARG_SURE_NUMBER to sureNumber
                )
            }
        }
    }
}
