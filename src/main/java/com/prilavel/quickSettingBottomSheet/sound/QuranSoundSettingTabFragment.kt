/*
 * Shows the sound tab of a quick-settings sheet: a horizontal list of play-combination modes, one
 * or two rows of sound lists, and repeat on/off and count controls. setupView reads the sure
 * number, wires the click handlers and collects the view model's uiState. Each emission rebuilds
 * the combination list only when playMixMode differs from selectedCombinationTag, then syncs the
 * checkbox, count text and button states. User actions write to the view model and call
 * mListener.onSettingChanged, and the next emission redraws the controls. Locked items open
 * dialogs whose positive button starts PaymentActivity with the subscription target.
 */
package com.prilavel.quickSettingBottomSheet.sound

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentQuickSoundSettingBinding
import com.prilavel.hablolmatin.databinding.IncludePlayCombinationBinding
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.quickSettingBottomSheet.bottomSheet.QuickSettingBottomSheet
import com.prilavel.quickSettingBottomSheet.sound.adapter.PlayCombinationAdapter
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingSoundAdapter
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingTafsirSoundAdapter
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingTarjomehSoundAdapter
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingTartilSoundAdapter
import combination.PlayCombinationItem
import app.config4.FontConfig
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogFactory
import dialog.InfoDialog
import app.ui.tabs.SoundSettingListener
import app.ui.tabs.SoundSettingsUiState
import helper.AppHelper

@AndroidEntryPoint
class QuranSoundSettingTabFragment :
    Hilt_QuranSoundSettingTabFragment(),
    View.OnClickListener,
    PlayCombinationAdapter.PlayCombinationListener,
    QuickSettingSoundAdapter.SoundChangeListener {
    // -------------------------------------- region Global Constants --------------------------------------

    companion object {
        /**
         * Bundle key for the sure number. setupView reads it back and falls back to 1.
         */
        private const val SURE_NUMBER_ARG_KEY = "key_sure_number"

        /**
         * The sure number goes into the arguments Bundle, while the listener is only stored in a
         * field. newInstance is the only place mListener is assigned, and reading a lateinit
         * before assignment throws.
         */
        fun newInstance(
            listener: SoundSettingListener,
            sureNumber: Int
        ): QuranSoundSettingTabFragment {
            val quickSoundSettingFragment = QuranSoundSettingTabFragment()
            quickSoundSettingFragment.mListener = listener
            val args = Bundle()
            args.putInt(SURE_NUMBER_ARG_KEY, sureNumber)
            quickSoundSettingFragment.arguments = args
            return quickSoundSettingFragment
        }
    }

    // endregion

    // -------------------------------------- region Global Variables --------------------------------------

    private var _binding: FragmentQuickSoundSettingBinding? = null

    /**
     * viewModels() scopes this instance to the fragment. The viewModel getter below returns the
     * same object through fetchViewModel.
     */
    private val _viewModel: BaseSoundSettingTabViewModel by viewModels()

    /**
     * Built on the first showQariSelectionDeniedDialog call, so it needs an attached activity.
     * Each show overwrites the fields of the same builder.
     */
    private val qariSelectionDeniedDialog: InfoDialog by lazy {
        val activity = requireActivity()
        requireActivity()
        InfoDialog(activity, DialogFactory.Builder())
    }

    /**
     * Replaced with a new list by constructCombinationItems each time the play mode changes. A
     * position in the list equals the mode number.
     */
    private lateinit var combinationItemList: MutableList<PlayCombinationItem>

    private lateinit var mCombinationAdapter: PlayCombinationAdapter

    /**
     * Read by showBuySubscriptionDialog. As a lateinit it must be assigned before that call, or
     * the read throws.
     */
    lateinit var infoDialog: InfoDialog

    var sureNumber: Int = 0

    /**
     * Mode currently drawn in the combination list. The starting value -1 makes the first emission
     * with a mode of 0 or more build the list.
     */
    private var selectedCombinationTag = -1

    private lateinit var mListener: SoundSettingListener

    // endregion

    // -------------------------------------- region Global Properties --------------------------------------

    val binding: FragmentQuickSoundSettingBinding
        get() = _binding!!

    private val viewModel: BaseSoundSettingTabViewModel
        get() = fetchViewModel()

    // endregion

    // -------------------------------------- Override Methods --------------------------------------

    fun getBindView(): ViewBinding {
        // The binding stays valid from here until onDestroyView nulls it. The binding getter
        // throws through !! outside that window.
        _binding = FragmentQuickSoundSettingBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists because the click handlers and the observers both use
        // binding.
        setupView()
    }

    fun fetchViewModel(): BaseSoundSettingTabViewModel {
        return _viewModel
    }

    // endregion

    // -------------------------------------- Public Methods --------------------------------------

    fun getLayoutId(): Int {
        return R.layout.fragment_quick_sound_setting
    }

    fun setupView() {
        // Falls back to 1 both when there are no arguments and when the key is absent.
        sureNumber =
            arguments?.getInt(SURE_NUMBER_ARG_KEY, 1)
                ?: 1

        setOnclick()
        setupObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindView = getBindView()
        return bindView.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view goes away. Any read of binding after this
        // throws.
        _binding = null
    }

    /**
     * When withDrawableAlert is set, only the subscription dialog is shown and the mode is not
     * saved. Otherwise the rows are laid out for repeatType 0 to 4. For example, 2 puts the Tartil
     * list first and the translation list second. A value outside 0 to 4 leaves the rows unchanged
     * but is still saved.
     */
    override fun onChangePlayCombination(
        repeatType: Int,
        withDrawableAlert: Boolean
    ) {
        if (withDrawableAlert) {
            showBuySubscriptionDialog()
        } else {
            when (repeatType) {
                0 -> handleQuran()
                1 -> handleTranslateSound()
                2 -> handleQuranAndTranslateSound()
                3 -> handleTranslateSoundAndQuran()
                4 -> handleTafsirSound()
                else -> Unit
            }

            // Saving the mode produces a new uiState. Its playMixMode now differs from
            // selectedCombinationTag, so the observer rebuilds the combination list with the new
            // selection.
            viewModel.setPlayMixMode(repeatType)
            mListener.onSettingChanged()
        }
    }

    /**
     * Does nothing when FontConfig.isFontEnabled is false. When it is true, withDrawableAlert
     * picks the subscription dialog over the denied-selection dialog.
     */
    override fun onLockTartilSoundItemClick(withDrawableAlert: Boolean) {
        val fontEnabled = FontConfig.isFontEnabled
        if (fontEnabled) {
            if (withDrawableAlert) {
                showBuySubscriptionDialog()
            } else {
                showQariSelectionDeniedDialog(R.string.qari_select_denied_message)
            }
        }
    }

    override fun onSoundChanged() {
        mListener.onSettingChanged()
    }

    // endregion

    // -------------------------------------- Private Methods --------------------------------------

    private fun setupObservers() {
        // The list is rebuilt only on a mode change; other emissions just move the selection and
        // scroll. setRepeatStatus and setRepeatCount each call onSettingChanged, so the listener
        // gets two calls per emission.
        FragmentHelper.collectWhileStarted(this, viewModel.uiState) {
            if (it.playMixMode != selectedCombinationTag) {
                initPlayCombination(it)
            }
            setDefaultValues(it)
            setRepeatStatus(it)
            setRepeatCount(it)
        }
    }

    private fun initPlayCombination(uiState: SoundSettingsUiState) {
        // The tag is set first because constructCombinationItems compares each index against it to
        // mark the selected item.
        selectedCombinationTag = uiState.playMixMode
        constructCombinationItems()
        setupPlayCombinationList()
    }

    /**
     * A new adapter is created on each rebuild. The scroll target is the mode number, which works
     * as a position because item positions equal mode indices.
     */
    private fun setupPlayCombinationList() {
        mCombinationAdapter =
            PlayCombinationAdapter(FragmentHelper.requireContext(this), combinationItemList, this)
        val layoutManager =
            LinearLayoutManager(
                FragmentHelper.requireContext(this),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        val includePlayCombination: IncludePlayCombinationBinding =
            binding.includePlayCombination
        includePlayCombination.rvPlayCombination.adapter = mCombinationAdapter
        mCombinationAdapter.setSelectedItem(selectedCombinationTag)
        includePlayCombination.rvPlayCombination.layoutManager = layoutManager
        includePlayCombination.rvPlayCombination.smoothScrollToPosition(selectedCombinationTag)
    }

    /**
     * Uses mCombinationAdapter, which initPlayCombination creates when an emission's mode differs
     * from the tag.
     */
    private fun setDefaultValues(uiState: SoundSettingsUiState) {
        binding.run {
            repeatCb.isChecked = uiState.repeatStatus
            // With only the digits as the format string, the text is the count unchanged, for
            // example "5". The repeat buttons parse this text back to an Int.
            repeatCountTv.text = String.format(
                uiState.repeatCount
                    .toString()
            )
            val repeatType = uiState.playMixMode
            mCombinationAdapter.setSelectedItem(repeatType)
            includePlayCombination.rvPlayCombination.smoothScrollToPosition(repeatType)
        }
    }

    /**
     * Builds one item per entry of the string array. The item's tag is its index as a string, and
     * an item is selected when its index equals selectedCombinationTag.
     */
    private fun constructCombinationItems() {
        combinationItemList = ArrayList()
        val combinationStringList = listOf(
            *FragmentHelper.requireContext(this).resources
                .getStringArray(R.array.soundCombinationDropDownListItems)
        )
        for ((index, title) in combinationStringList.withIndex()) {
            val isSelected = index == selectedCombinationTag
            // Only the first (Quran) item is always free
            val isFreeItem = index == 0
            // When FontConfig.isFontEnabled is true, every index except 0 is flagged locked. For
            // example, with 5 entries, indices 1 to 4 are locked. When it is false, no item is
            // locked.
            val isTartilSoundMenuLockEnabled = !isFreeItem && FontConfig.isFontEnabled
            combinationItemList.add(PlayCombinationItem(title, index.toString(), isSelected, isTartilSoundMenuLockEnabled))
        }
    }

    private fun setOnclick() {
        binding.run {
            resetFactoryBtn.setOnClickListener(this@QuranSoundSettingTabFragment)
            repeatDecrementFi.setOnClickListener(this@QuranSoundSettingTabFragment)
            repeatIncrementFi.setOnClickListener(this@QuranSoundSettingTabFragment)
            repeatLl.setOnClickListener(this@QuranSoundSettingTabFragment)
            soundAdvanceSettingBtn.setOnClickListener(this@QuranSoundSettingTabFragment)
        }
    }

    /**
     * The ids match the five views registered in setOnclick. Any other id is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.repeat_decrement_fi -> repeatDecrease()
            R.id.repeat_increment_fi -> repeatIncrease()
            R.id.repeat_ll -> changeRepeatStatus()
            R.id.reset_factory_btn -> resetFactorySetting()
            // The click is logged before navigating, because manageSettingPage may dismiss the
            // parent sheet.
            R.id.sound_advance_setting_btn -> {
                logClickForFireBase()
                manageSettingPage()
            }

            else -> Unit
        }
    }

    /**
     * Flips the checkbox at once, then saves the new state. The following emission sets the
     * checkbox to the same value.
     */
    private fun changeRepeatStatus() {
        val repeatStatus = binding.repeatCb.isChecked
        binding.repeatCb.isChecked = !repeatStatus
        viewModel.setRepeatStatus(!repeatStatus)
    }

    /**
     * Restores repeat off, count 2 and mode 0. A count of 2 is also the value at which the
     * decrement button is dimmed.
     */
    private fun resetFactorySetting() {
        viewModel.setRepeatStatus(false)
        viewModel.setRepeatCount(2)
        viewModel.setPlayMixMode(0)
        mListener.onSettingChanged()
    }

    /**
     * Notifies the listener, dismisses the parent sheet if it is a QuickSettingBottomSheet, then
     * fires an ACTION_VIEW deep link to the app's sound settings tab.
     */
    private fun manageSettingPage() {
        mListener.onOpenSetting()

        if (parentFragment is QuickSettingBottomSheet)
            (parentFragment as QuickSettingBottomSheet).dismiss()

        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("hablolmatin://setting?tab=sound"))
        startActivity(intent)
    }

    private fun logClickForFireBase() {
        AppHelper.logClickEvent(
            "QuranAudioPanel",
            "setting_sound_screen"
        )
    }

    /**
     * The count comes from the displayed text, not from uiState. Text "5" writes 4. The bounds
     * appear only through the button alpha set in setRepeatIconOpacity.
     */
    private fun repeatDecrease() {
        val repeatCount = binding.repeatCountTv.text.toString().toInt()
        _viewModel.setRepeatCount(repeatCount - 1)
    }

    private fun repeatIncrease() {
        val repeatCount = binding.repeatCountTv.text.toString().toInt()
        viewModel.setRepeatCount(repeatCount + 1)
    }

    /**
     * Runs on every emission, so the listener is notified even when the count is unchanged.
     */
    private fun setRepeatCount(uiState: SoundSettingsUiState) {
        binding.repeatCountTv.text = String.format(uiState.repeatCount.toString())
        mListener.onSettingChanged()
    }

    private fun setRepeatStatus(uiState: SoundSettingsUiState) {
        val activated = uiState.repeatStatus
        binding.run {
            setRepeatIconOpacity(activated, uiState)
            repeatCountTv.isSelected = activated
        }
        mListener.onSettingChanged()
    }

    /**
     * Both buttons are enabled only while repeat is on. Increment shows full alpha below 20, and
     * decrement shows full alpha above 2. For example, with repeat on and count 2, increment is 1f
     * and decrement is 0.4f. At 20, increment is dimmed but stays enabled.
     */
    private fun setRepeatIconOpacity(activated: Boolean, uiState: SoundSettingsUiState) {
        binding.run {
            repeatIncrementFi.apply {
                isEnabled = activated
                alpha = if (activated && uiState.repeatCount < 20) {
                    1f
                } else {
                    0.4f
                }
                isSelected = activated
            }
            repeatDecrementFi.apply {
                isEnabled = activated
                alpha = if (activated && uiState.repeatCount > 2) {
                    1f
                } else {
                    0.4f
                }
                isSelected = activated
            }
        }
    }

    /**
     * soundListType picks the adapter: 1 gives the Tartil adapter, which also gets sureNumber, 4
     * gives the Tarjomeh adapter, and any other value gives the Tafsir adapter. Nested scrolling
     * is turned off so this horizontal list does not pass nested scroll events to its parent.
     */
    private fun initSoundList(
        soundListType: Int,
        recyclerView: RecyclerView
    ) {
        recyclerView.isNestedScrollingEnabled = false
        val adapter =
            when (soundListType) {
                1 -> QuickSettingTartilSoundAdapter(
                    FragmentHelper.requireContext(this),
                    soundListType,
                    this,
                    sureNumber
                )

                4 -> QuickSettingTarjomehSoundAdapter(
                    FragmentHelper.requireContext(this),
                    soundListType,
                    this
                )

                else -> QuickSettingTafsirSoundAdapter(FragmentHelper.requireContext(this), this)
            }
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(FragmentHelper.requireContext(this), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
    }

    /**
     * Type 5 falls to the else branch, so the first row gets the Tafsir adapter and the second row
     * is hidden.
     */
    private fun handleTafsirSound() {
        val firstRowSoundRv: RecyclerView = binding.includeQariList.firstRowSoundRv
        initSoundList(5, firstRowSoundRv)
        manageShowingSoundList(
            View.VISIBLE,
            View.VISIBLE,
            View.GONE,
            View.GONE
        )
        binding.includeQariList.firstRowSoundTitleTv.text =
            getString(R.string.complete_sound_tafsir_title)
    }

    /**
     * Mode 3 puts translation in the first row and Tartil in the second. The titles follow the
     * same order.
     */
    private fun handleTranslateSoundAndQuran() {
        val firstRowSoundRv: RecyclerView = binding.includeQariList.firstRowSoundRv
        initSoundList(4, firstRowSoundRv)
        val secondRowSoundRv: RecyclerView = binding.includeQariList.secondRowSoundRv
        initSoundList(1, secondRowSoundRv)
        manageShowingSoundList(
            View.VISIBLE,
            View.VISIBLE,
            View.VISIBLE,
            View.VISIBLE
        )
        setSoundListTitle(
            R.string.complete_sound_ar_title,
            R.string.complete_sound_qari_title
        )
    }

    /**
     * Mode 2 uses the reverse of mode 3: Tartil first and translation second.
     */
    private fun handleQuranAndTranslateSound() {
        val firstRowSoundRv: RecyclerView = binding.includeQariList.firstRowSoundRv
        initSoundList(1, firstRowSoundRv)
        val secondRowSoundRv: RecyclerView = binding.includeQariList.secondRowSoundRv
        initSoundList(4, secondRowSoundRv)
        manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE)
        setSoundListTitle(
            R.string.complete_sound_qari_title,
            R.string.complete_sound_ar_title
        )
    }

    /**
     * Mode 1 fills only the second row. The first row keeps whatever adapter it had but is hidden.
     */
    private fun handleTranslateSound() {
        val secondRowSoundRv: RecyclerView = binding.includeQariList.secondRowSoundRv
        initSoundList(4, secondRowSoundRv)
        manageShowingSoundList(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE)
        binding.includeQariList.secondRowSoundTitleTv.text =
            getString(R.string.complete_sound_ar_title)
    }

    /**
     * Mode 0 fills only the first row, with Tartil.
     */
    private fun handleQuran() {
        val firstRowSoundRv: RecyclerView = binding.includeQariList.firstRowSoundRv
        initSoundList(1, firstRowSoundRv)
        manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE)
        binding.includeQariList.firstRowSoundTitleTv.text =
            getString(R.string.complete_sound_qari_title)
    }

    /**
     * Each argument is a View visibility constant, applied in order to the first title, first
     * list, second title and second list.
     */
    private fun manageShowingSoundList(
        firstSoundTitle: Int,
        firstSoundList: Int,
        secondSoundTitle: Int,
        secondSoundList: Int
    ) {
        binding.includeQariList.run {
            firstRowSoundTitleTv.visibility = firstSoundTitle
            firstRowSoundRv.visibility = firstSoundList
            secondRowSoundTitleTv.visibility = secondSoundTitle
            secondRowSoundRv.visibility = secondSoundList
        }
    }

    /**
     * Takes string resource ids and sets them through setText.
     */
    private fun setSoundListTitle(
        firstSoundTitle: Int,
        secondSoundTitle: Int
    ) {
        binding.includeQariList.run {
            firstRowSoundTitleTv.setText(firstSoundTitle)
            secondRowSoundTitleTv.setText(secondSoundTitle)
        }
    }

    private fun openAuthenticationPage() {
        // Opens PaymentActivity with the subscription target and a fragment key as extras. The
        // activity is started from the fragment's context.
        val intent = Intent(FragmentHelper.requireContext(this), PaymentActivity::class.java)
        intent.putExtra(
            "url_target_key",
            WebViewTargetEnum.SUBSCRIPTION
        )
        intent.putExtra("keyFragment", "web_view_page")
        FragmentHelper.requireContext(this).startActivity(intent)
    }

    /**
     * Overwrites the shared builder's texts and callback on each show. The positive callback opens
     * the payment screen and then dismisses the parent sheet if it is a QuickSettingBottomSheet.
     */
    private fun showBuySubscriptionDialog() {
        val dialog = infoDialog
        dialog.builder.title = getString(R.string.attention)
        dialog.builder.message = getString(R.string.use_pass_subscription_reason)
        dialog.builder.positiveText = getString(R.string.ok)
        dialog.builder.negativeText = getString(R.string.cancel)
        dialog.builder.callback =
            InfoDialog.InfoDialogCallback {
                openAuthenticationPage()
                if (parentFragment is QuickSettingBottomSheet) {
                    (parentFragment as QuickSettingBottomSheet).dismiss()
                }
            }
        dialog.builder.build().onCreateDialog()
    }

    /**
     * Cannot be cancelled by the user. Unlike the subscription dialog, its positive callback opens
     * the payment screen without dismissing the parent sheet.
     */
    fun showQariSelectionDeniedDialog(@StringRes messageResId: Int) {
        val dialog = qariSelectionDeniedDialog
        dialog.builder.title = requireContext().getString(R.string.attention)
        dialog.builder.message = requireContext().getString(messageResId)
        dialog.builder.isCancelable = false
        dialog.builder.positiveText = requireContext().getString(R.string.understood)
        dialog.builder.negativeText = requireContext().getString(R.string.cancel)
        dialog.builder.callback = InfoDialog.InfoDialogCallback {
            openAuthenticationPage()
        }
        dialog.builder.build().onCreateDialog()
    }

// endregion
}
