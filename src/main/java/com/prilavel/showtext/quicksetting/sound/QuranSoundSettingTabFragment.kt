/*
 * Hosts the sound options of a quick-setting bottom sheet: a horizontal list of play combinations
 * (modes), one or two rows of sound choices, a repeat switch with a count, a reset button and a
 * link to the full settings screen. Clicks go to the view model's setters. The view model sends
 * back a SoundSettingState through uiState, and the observer redraws the views from it and tells
 * mListener that settings changed. The play-combination list is rebuilt only when the mode in a
 * state differs from selectedCombinationTag, and that rebuild has to happen before the adapter is
 * used. Locked premium choices open a dialog that leads to PaymentActivity.
 */
package com.prilavel.showtext.quicksetting.sound

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentQuickSoundSettingBinding
import com.prilavel.payment.PaymentActivity
import com.prilavel.showtext.quicksetting.bottomSheet.QuickSettingBottomSheet
import com.prilavel.showtext.quicksetting.sound.adapter.PlayCombinationAdapter
import com.prilavel.showtext.quicksetting.sound.adapter.sound.QuickSettingSoundAdapter
import com.prilavel.showtext.quicksetting.sound.adapter.sound.QuickSettingTafsirSoundAdapter
import com.prilavel.showtext.quicksetting.sound.adapter.sound.QuickSettingTarjomehSoundAdapter
import com.prilavel.showtext.quicksetting.sound.adapter.sound.QuickSettingTartilSoundAdapter
import d9.PaymentTarget
import dagger.hilt.android.AndroidEntryPoint
import h6.FeatureFlags
import javax.inject.Inject
import pd.SoundQuickSettingListener
import pd.SoundSettingState
import qd.PlayCombinationItem
import q6.observe
import wf.AnalyticsLogger
import com.prilavel.core.dialog.MessageDialog
import y7.BaseDialog.DialogBuilder

/**
 * The fragment is its own listener for view clicks, for play-combination picks and for
 * sound-adapter callbacks, so every adapter it builds reports back to this class.
 */
@AndroidEntryPoint
class QuranSoundSettingTabFragment : Hilt_QuranSoundSettingTabFragment<BaseSoundSettingTabViewModel>(),
    View.OnClickListener,
    PlayCombinationAdapter.OnPlayCombinationChangeListener,
    QuickSettingSoundAdapter.QuickSettingSoundListener {

    /**
     * viewModels() scopes the view model to this fragment, and the viewModel override passes that
     * same instance to the base class.
     */
    private val _viewModel: BaseSoundSettingTabViewModel by viewModels()
    override val viewModel: BaseSoundSettingTabViewModel
        get() = _viewModel
    /**
     * Set in getBindView; until then, reading binding throws a NullPointerException through the !!
     * below.
     */
    private var _binding: FragmentQuickSoundSettingBinding? = null
    @Inject
    lateinit var infoDialog: MessageDialog

    val binding: FragmentQuickSoundSettingBinding get() = _binding!!
    /**
     * Stays 0 until setupView reads the arguments; it is passed only to the tartil adapter.
     */
    var sureNumber: Int = 0

    private lateinit var mCombinationAdapter: PlayCombinationAdapter
    /**
     * Replaced with a new list each time the play mode changes; item index i stands for mode i.
     */
    private lateinit var combinationItemList: MutableList<PlayCombinationItem>

    /**
     * Starts at -1, which matches no index, so the first state always builds the combination list.
     */
    private var selectedCombinationTag = -1

    /**
     * Assigned only in newInstance; calling onSettingChanged on a fragment built any other way
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: SoundQuickSettingListener

    companion object {
        /**
         * The listener is assigned only here and is not stored in the arguments. Any other way of
         * creating this fragment leaves mListener uninitialized, so onCreate closes the sheet of a
         * tab the system makes again.
         */
        fun newInstance(listener: SoundQuickSettingListener, sureNumber: Int): QuranSoundSettingTabFragment {
            val fragment = QuranSoundSettingTabFragment()
            fragment.mListener = listener
            val args = Bundle()
            // The key must match the one read in setupView.
            args.putInt("key_sure_number", sureNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is not saved, so a tab the system makes again closes its sheet before its
        // first state reaches mListener; the reader opens the sheet anew.
        if (savedInstanceState != null) (parentFragment as? QuickSettingBottomSheet)?.dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int = R.layout.fragment_quick_sound_setting

    override fun getBindView(): ViewBinding {
        _binding = FragmentQuickSoundSettingBinding.inflate(layoutInflater)
        return binding
    }

    override fun setupView() {
        // Falls back to 1 both when the key is missing and when there are no arguments.
        sureNumber = arguments?.getInt("key_sure_number", 1) ?: 1
        setOnclick()
        // Observers are set up last, so sureNumber and the click listeners are ready before any
        // state arrives.
        setupObservers()
    }

    private fun setupObservers() {
        // Each state notifies mListener twice, once in setRepeatStatus and once in setRepeatCount.
        observe(viewModel.uiState) { state ->
            //init play combination items
            if (state.playMixMode != selectedCombinationTag)
                // Must run before setDefaultValues, which calls the lateinit mCombinationAdapter
                // that this call creates.
                initPlayCombination(state)

            setDefaultValues(state)
            setRepeatStatus(state)
            setRepeatCount(state)
        }
    }


    // soundTag 1: tartil (qari), 4: translation, anything else: tafsir
    private fun initSoundList(soundTag: Int, rvSound: RecyclerView) {
        rvSound.isNestedScrollingEnabled = false
        // All branches use the same horizontal layout and differ only in the adapter. Only the
        // tartil adapter gets sureNumber, and the tafsir adapter gets no tag at all.
        val adapterSound: RecyclerView.Adapter<*>?
        val layoutManager: RecyclerView.LayoutManager?
        if (soundTag == 1) {
            // set horizontal layout manager to sound RV
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapterSound =
                QuickSettingTartilSoundAdapter(mContext, soundTag, this@QuranSoundSettingTabFragment, sureNumber)
        } else if (soundTag == 4) {
            // set horizontal layout manager to sound RV
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapterSound = QuickSettingTarjomehSoundAdapter(mContext, soundTag, this@QuranSoundSettingTabFragment)

        } else {
            // set horizontal layout manager to sound RV
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapterSound = QuickSettingTafsirSoundAdapter(mContext, this@QuranSoundSettingTabFragment)
        }

        // Each call replaces the row's adapter, so switching modes rebuilds the lists from
        // scratch.
        rvSound.adapter = adapterSound
        rvSound.layoutManager = layoutManager
        rvSound.setHasFixedSize(true)
    }

    /**
     * Arguments go in row order: first title, first list, second title, second list.
     */
    private fun manageShowingSoundList(
        firstTitleViewVisibility: Int,
        firstSoundViewVisibility: Int,
        secondTitleViewVisibility: Int,
        secondSoundViewVisibility: Int,
    ) {
        binding.includeQariList.apply {
            firstRowSoundTitleTv.visibility = firstTitleViewVisibility
            firstRowSoundRv.visibility = firstSoundViewVisibility
            secondRowSoundTitleTv.visibility = secondTitleViewVisibility
            secondRowSoundRv.visibility = secondSoundViewVisibility
        }
    }

    private fun setSoundListTitle(firstTitleId: Int, secondTitleId: Int) {
        binding.includeQariList.apply {
            firstRowSoundTitleTv.setText(firstTitleId)
            secondRowSoundTitleTv.setText(secondTitleId)
        }
    }

    /**
     * Mode 0 shows only the first row, filled with qari sounds.
     */
    private fun handleQuran() {
        initSoundList(1, binding.includeQariList.firstRowSoundRv)
        manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE)
        binding.includeQariList.firstRowSoundTitleTv.text = getString(R.string.qari)
    }

    private fun handleTranslateSound() {
        // Translation-only fills the second row and hides the first.
        initSoundList(4, binding.includeQariList.secondRowSoundRv)
        manageShowingSoundList(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE)
        binding.includeQariList.secondRowSoundTitleTv.text = getString(R.string.tarjome)
    }

    private fun handleQuranAndTranslateSound() {
        initSoundList(1, binding.includeQariList.firstRowSoundRv)
        initSoundList(4, binding.includeQariList.secondRowSoundRv)
        manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE)
        setSoundListTitle(R.string.qari, R.string.tarjome)
    }

    private fun handleTranslateSoundAndQuran() {
        // Same two lists as mode 2 but with the rows swapped, so translation is on top.
        initSoundList(4, binding.includeQariList.firstRowSoundRv)
        initSoundList(1, binding.includeQariList.secondRowSoundRv)
        manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE)
        setSoundListTitle(R.string.tarjome, R.string.qari)
    }

    private fun handleTafsirSound() {
        // Tag 5 is neither 1 nor 4, so initSoundList falls to the tafsir adapter.
        initSoundList(5, binding.includeQariList.firstRowSoundRv)
        manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE)
        binding.includeQariList.firstRowSoundTitleTv.text = getString(R.string.tafsir)
    }

    // Init items of play combination list
    private fun initPlayCombination(state: SoundSettingState) {
        // Stored before the items are built, because constructCombinationItems reads it to set
        // isChecked.
        selectedCombinationTag = state.playMixMode
        constructCombinationItems()
        setupPlayCombinationList()
    }

    // set data of list of play combination
    private fun setupPlayCombinationList() {
        // A new adapter is built on each rebuild. The mode number doubles as the list position, so
        // mode 2 checks and scrolls to the item at index 2.
        mCombinationAdapter = PlayCombinationAdapter(mContext, combinationItemList, this@QuranSoundSettingTabFragment)
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.includePlayCombination.rvPlayCombination.run {
            adapter = mCombinationAdapter
            mCombinationAdapter.setSelectedItem(selectedCombinationTag)
            this.layoutManager = layoutManager
            smoothScrollToPosition(selectedCombinationTag)
        }
    }

    private fun constructCombinationItems() {
        combinationItemList = ArrayList()

        // Items follow the order of the string array, and that index is the position passed back
        // to onChangePlayCombination.
        val resourceList: List<String> = mContext.resources.getStringArray(R.array.list_item_sound).toList()
        for (i in resourceList.indices) {
            val item = PlayCombinationItem()
            item.text = resourceList[i]
            item.isChecked = i == selectedCombinationTag
            // Index 0 is never locked. With lockPremiumFeatures true, every other index is locked,
            // so only the first combination can be picked.
            item.isLock = if (i == 0) false else FeatureFlags.lockPremiumFeatures
            combinationItemList.add(item)
        }
    }

    private fun setOnclick() {
        binding.apply {
            resetFactoryBtn.setOnClickListener(this@QuranSoundSettingTabFragment)
            repeatDecrementFi.setOnClickListener(this@QuranSoundSettingTabFragment)
            repeatIncrementFi.setOnClickListener(this@QuranSoundSettingTabFragment)
            repeatLl.setOnClickListener(this@QuranSoundSettingTabFragment)
            soundAdvanceSettingBtn.setOnClickListener(this@QuranSoundSettingTabFragment)
        }
    }

    override fun onClick(view: View) {
        // Ids not listed here do nothing.
        when (view.id) {
            R.id.sound_advance_setting_btn -> {
                logClickForFireBase()
                manageSettingPage()
            }
            R.id.repeat_decrement_fi -> {
                repeatDecrease()
            }
            R.id.repeat_increment_fi -> {
                repeatIncrease()
            }
            R.id.repeat_ll -> {
                changeRepeatStatus()
            }
            R.id.reset_factory_btn -> {
                resetFactorySetting()
            }

        }
    }

    override fun onChangePlayCombination(position: Int, isLock: Boolean) {

        // A locked pick only shows the dialog, and the mode stays as it was.
        if (isLock) {
            showBuySubscriptionDialog()
        } else {
            // Positions other than 0 to 4 still set the mode but leave the sound rows unchanged.
            when (position) {
                0 -> handleQuran()
                1 -> handleTranslateSound()
                2 -> handleQuranAndTranslateSound()
                3 -> handleTranslateSoundAndQuran()
                4 -> handleTafsirSound()
            }

            // If the view model emits this new mode, it differs from selectedCombinationTag, so
            // the observer rebuilds the combination list with the new item checked.
            viewModel.setPlayMixMode(position)
            mListener.onSettingChanged()
        }
    }

    // if combination item is lock then show buy subscription dialog
    private fun showBuySubscriptionDialog() {
        // The injected dialog's builder is reused, so every field is set again on each call. Its
        // submit button opens payment and also closes the parent sheet.
        val builder = infoDialog.builder
        builder.title = getString(R.string.remain_parent_account)
        builder.subTitle = getString(R.string.available_in_credit_version)
        builder.dismiss = getString(R.string.later)
        builder.submit = getString(R.string.register)
        builder.submitClick = {
            openAuthenticationPage()
            (parentFragment as? QuickSettingBottomSheet)?.dismiss()
        }
        builder.build().showDialog()
    }

    private fun resetFactorySetting() {
        // Defaults are repeat off, count 2 and mode 0; 2 is also the lower limit used when dimming
        // the decrement button.
        viewModel.apply {
            setRepeatStatus(false)
            setRepeatCount(2)
            setPlayMixMode(0)
        }

        mListener.onSettingChanged()
    }

    private fun changeRepeatStatus() {
        // The current value comes from the checkbox, not the state, and the flip is written both
        // to the view and to the view model.
        val repeatCountIsEnable = binding.repeatCb.isChecked
        binding.repeatCb.isChecked = !repeatCountIsEnable
        viewModel.setRepeatStatus(!repeatCountIsEnable)
    }

    private fun setDefaultValues(state: SoundSettingState) {

        binding.apply {
            repeatCb.isChecked = state.repeatStatus
            // This text is later parsed back as an integer by repeatIncrease and repeatDecrease.
            repeatCountTv.text = String.format(state.repeatCount.toString())
        }

        val selectedCombinationIndex = state.playMixMode
        // Keeps the checked item and the scroll position in sync even when the list was not
        // rebuilt.
        mCombinationAdapter.setSelectedItem(selectedCombinationIndex)
        binding.includePlayCombination.rvPlayCombination.smoothScrollToPosition(selectedCombinationIndex)

    }

    private fun setRepeatStatus(state: SoundSettingState) {
        val repeatStatus = state.repeatStatus
        binding.apply {
            // Both buttons are enabled only while repeat is on.
            setRepeatIconOpacity(repeatStatus, state)
            repeatCountTv.isSelected = repeatStatus
        }
        mListener.onSettingChanged()

    }

    private fun setRepeatIconOpacity(isEnable: Boolean, state: SoundSettingState) {
        binding.apply {

            repeatIncrementFi.apply {
                this.isEnabled = isEnable
                // Alpha is only a visual hint: at a count of 20 the increment button is dimmed to
                // 0.4 but stays enabled if repeat is on.
                this.alpha = if (isEnable && state.repeatCount < 20) 1f else 0.4f
                this.isSelected = isEnable
            }

            repeatDecrementFi.apply {
                this.isEnabled = isEnable
                this.alpha = if (isEnable && state.repeatCount > 2) 1f else 0.4f
                this.isSelected = isEnable
            }

        }
    }

    private fun repeatIncrease() {
        // Parses the shown count, so the text must be a plain integer or toInt throws
        // NumberFormatException. No bound is applied here; any limit is left to setRepeatCount.
        val stringRepeatCount = binding.repeatCountTv.text.toString().toInt()
        viewModel.setRepeatCount(stringRepeatCount + 1)
    }

    private fun repeatDecrease() {
        val stringRepeatCount = binding.repeatCountTv.text.toString().toInt()
        // _viewModel is the same instance that viewModel returns.
        _viewModel.setRepeatCount(stringRepeatCount - 1)
    }

    private fun setRepeatCount(state: SoundSettingState) {
        binding.repeatCountTv.text = String.format(state.repeatCount.toString())
        mListener.onSettingChanged()
    }

    override fun onLockTartilSoundItemClick(soundIsLock: Boolean) {
        // Does nothing unless premium features are locked. A locked sound asks for a subscription;
        // otherwise the denied dialog is shown with its own message.
        if (FeatureFlags.lockPremiumFeatures) {
            if (soundIsLock) {
                showBuySubscriptionDialog()
            } else {
                showQariSelectionDeniedDialog(R.string.qari_selection_not_allowed_dialog_description)
            }
        }
    }

    /**
     * Created on first use with requireActivity, so the first show must happen while the fragment
     * is attached.
     */
    private val qariSelectionDeniedDialog: MessageDialog by lazy {
        MessageDialog(requireActivity(), DialogBuilder())
    }

    fun showQariSelectionDeniedDialog(@StringRes stringRIdDialogDescription: Int) {
        val builder = qariSelectionDeniedDialog.builder
        builder.title = requireContext().getString(R.string.remain_parent_account)
        builder.subTitle = requireContext().getString(stringRIdDialogDescription)
        // This dialog cannot be cancelled by tapping outside it. Unlike the subscription dialog,
        // its submit button opens payment without closing the sheet.
        builder.isCancelable = false
        builder.dismiss = requireContext().getString(R.string.learn_more)
        builder.submit = requireContext().getString(R.string.register)
        builder.submitClick = {
            openAuthenticationPage()
        }
        builder.build().showDialog()
    }

    private fun openAuthenticationPage() {
        mContext.startActivity(
            Intent(mContext, PaymentActivity::class.java)
                .apply {
                    // PaymentActivity gets a subscription target and the name of the page to open.
                    putExtra("url_target_key", PaymentTarget.SUBSCRIPTION)
                    putExtra(
                        "keyFragment",
                        "web_view_page"
                    )
                }
        )
    }

    override fun onSoundChanged() {
        // Sound adapters call this when a sound is picked, and the change is only passed on to
        // mListener.
        mListener.onSettingChanged()
    }

    private fun manageSettingPage() {
        // The listener is told first, then the sheet is closed, then the deep link opens the sound
        // tab of settings. startActivity throws ActivityNotFoundException if no activity handles
        // the URI.
        mListener.onOpenSettingPage()
        (parentFragment as? QuickSettingBottomSheet)?.dismiss()
        val uri = Uri.parse("hablolmatin://setting?tab=sound")
        val settingIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(settingIntent)
    }


    private fun logClickForFireBase() {
        // Logged only from the advanced-settings button, before the settings page opens.
        AnalyticsLogger.logEvent("QuranAudioPanel", "setting_sound_screen")
    }
}
