/*
 * Shows a quick display-settings panel that mirrors a view model's state and sends the user's
 * changes back to it. onCreateView inflates the binding, then onViewCreated wires the click, check
 * and seek-bar listeners, starts collecting the UI-state and reset flows, and may hide the
 * show-text group. Each collected state is written into the widgets, after which the
 * subclass-supplied listener is told that settings changed. Button clicks and night-mode toggles
 * call view-model methods directly. Seek-bar moves are only buffered and are sent when the thumb
 * is released.
 */
package com.prilavel.quickSettingBottomSheet.display.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentQuickDisplaySettingBinding
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import dagger.hilt.android.AndroidEntryPoint
import displaysetting.DisplaySettingListener
import helper.AppHelper

@AndroidEntryPoint
abstract class BaseDisplaySettingFragment : Hilt_BaseDisplaySettingFragment(), View.OnClickListener {
    /**
     * Obtained through viewModels(), so the instance is scoped to this fragment.
     */
    val displaySettingViewModel: BaseDisplaySettingViewModel by viewModels()
    val layoutId: Int get() = R.layout.fragment_quick_display_setting
    private var _binding: FragmentQuickDisplaySettingBinding? = null
    /**
     * Throws if read before getBindView has set _binding.
     */
    val binding get() = _binding!!
    /**
     * Last known seek-bar position: 50 until a state arrives or the user drags.
     * onStopTrackingTouch falls back to it when it gets no seek bar.
     */
    private var pendingAutoScrollSpeed = 50
    /**
     * Each subclass supplies this and receives the change and open-setting callbacks.
     */
    abstract val displayQuickSettingListener: DisplaySettingListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = getBindView().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Each call inflates a new binding and replaces the old one, so onCreateView is the only
     * caller.
     */
    fun getBindView(): ViewBinding {
        _binding = FragmentQuickDisplaySettingBinding.inflate(layoutInflater)
        return binding
    }

    open fun observeDisplaySettingUiState() {
        FragmentHelper.collectWhileStarted(this, displaySettingViewModel.displaySettingUiState) { uiState ->
            with(binding) {
                translateCb.isChecked = uiState.showTranslate
                // If the value differs, setting isChecked fires nightModeCb's change listener,
                // which passes the same value back to changeNightMode.
                nightModeCb.isChecked = uiState.nightMode
                translateCb.isChecked = uiState.showTranslate
                pagingBtn.text = resources.getStringArray(R.array.note_tab_titles_2)[uiState.pageMode]
                pagingSubTitleTv.text = resources.getStringArray(R.array.base_display_setting_array)[uiState.pageMode]
                // pageMode indexes the arrays directly, but showTextMode is 1-based, so
                // showTextMode 1 reads entry 0.
                showTextBtn.text = resources.getStringArray(R.array.quran_showcase_view_content_text)[uiState.showTextMode - 1]
                showTextSubTitleTv.text = resources.getStringArray(R.array.elamat_title_2)[uiState.showTextMode - 1]
                // the seek bar runs opposite to the stored auto scroll value
                val progress = 300 - uiState.autoScrollValue
                // For example, an autoScrollValue of 120 gives progress 180. Keeping it here means
                // a release without a new drag still has a value.
                pendingAutoScrollSpeed = progress
                sbAutoScrollSpeed.progress = progress
            }
            // Runs after every collected state, the first one included.
            displayQuickSettingListener.onSettingChanged()
        }
    }

    fun fetchViewModel(): BaseDisplaySettingViewModel {
        return displaySettingViewModel
    }

    private fun observeResetSetting() {
        FragmentHelper.collectWhileStarted(this, displaySettingViewModel.resetDisplaySetting) {
            displayQuickSettingListener.onSettingChanged()
        }
    }

    private fun manageSettingPage() {
        displayQuickSettingListener.onOpenSetting()
        // The listener is notified before launch. startActivity throws if no installed activity
        // handles this URI.
        val intentHablolMatinSetting = Intent(Intent.ACTION_VIEW, Uri.parse("hablolmatin://setting?tab=display"))
        startActivity(intentHablolMatinSetting)
    }

    private fun logClickForFireBase() {
        AppHelper.logClickEvent(
            "QuranAudioPanel",
            "setting_display_screen",
        )
    }

    /**
     * Ids with no branch here, such as the zoom icons, are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.display_advance_setting_btn -> {
                logClickForFireBase()
                manageSettingPage()
            }
            R.id.paging_btn -> {
                // Only asks the view model. The button labels change when the resulting state is
                // collected.
                displaySettingViewModel.changePagingMode()
            }
            R.id.reset_factory_btn -> {
                displaySettingViewModel.resetDisplaySetting()
            }
        }
    }

    /**
     * Listeners are set before the collectors start. An override that skips super loses all three
     * steps.
     */
    open fun setupView() {
        setOnclick()
        setupObservers()
        maybeHideShowTextPart()
    }

    private fun maybeHideShowTextPart() {
        val prefrenceHelper = AppPreferences.getInstance(FragmentHelper.requireContext(this))
        // The group is only ever hidden here, never made visible again.
        if (prefrenceHelper.arabicTypeface == FontConfig.moshafFontFile) {
            binding.gpShowText.visibility = View.GONE
        }
    }

    private fun setupObservers() {
        observeResetSetting()
        observeDisplaySettingUiState()
    }

    private fun setOnclick() = with(binding) {
        ivZoomIn.setOnClickListener(this@BaseDisplaySettingFragment)
        ivZoomOut.setOnClickListener(this@BaseDisplaySettingFragment)
        pagingBtn.setOnClickListener(this@BaseDisplaySettingFragment)
        resetFactoryBtn.setOnClickListener(this@BaseDisplaySettingFragment)
        nightModeCb.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            displaySettingViewModel.changeNightMode(b)
        }
        sbAutoScrollSpeed.setOnSeekBarChangeListener(onSeekBarChangeListener())
        displayAdvanceSettingBtn.setOnClickListener(this@BaseDisplaySettingFragment)
    }

    private fun onSeekBarChangeListener(): OnSeekBarChangeListener {
        return object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {
                if (fromUser) {
                    //don't update all layout when seekBar changes
                    pendingAutoScrollSpeed = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The bar position is passed exactly as read, with no 300-minus step applied.
                val speedPosition = seekBar?.progress ?: pendingAutoScrollSpeed
                displaySettingViewModel.changeAutoScrollSpeed(speedPosition)
                displayQuickSettingListener.onSettingChanged()
            }
        }
    }


    companion object {
        const val STEP_AUTO_SCROLL = 10
        /**
         * 300 - 10 gives 290.
         */
        const val MAX = 300 - STEP_AUTO_SCROLL
    }
}
