/*
 * Second page of a form that creates or edits a personal telralor entry. It turns input from two
 * radio buttons, a meeting-count field, a start-date picker, a reminder switch and two bottom
 * sheets into calls on a view model owned by the parent fragment. Results come back through
 * LiveData observers that fill in text, hints, errors and the end date. The binding exists only
 * after onCreateView, so every method that touches mBinding must run after it. The
 * permission-dialog flag is state shared by the reminder switch and the two public flag methods.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.coords.IntPair
import app.coords.IntTriple
import app.telralor.model.TelralorEditeModeDataModel
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentTelralorPlaningInfoBinding
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.HowToHoldBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.ReminderBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showFeatureDialog
import dialog.WarningDialog
import javax.inject.Inject
import telralor.HowToHoldItemClickListener
import telralor.ReminderItemClickListener
import telralor.picker.TelralorDateTimeSetup
import telralor.picker.TelralorPageTwoPresenter

/**
 * The fragment is its own click, date, time, how-to-hold and reminder listener, and each callback
 * ends in a call on mViewModel.
 */
class NewTelralorPageTwoNew : Hilt_NewTelralorPageTwoNew(), View.OnClickListener, HowToHoldItemClickListener,
    TelralorDateTimeSetup.DateSelectedListener, TelralorDateTimeSetup.TimeSelectedListener,
    ReminderItemClickListener {

    /**
     * Assigned only inside the bindView getter, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentTelralorPlaningInfoBinding

    /**
     * This getter runs fetchViewModel() on every access. ViewModelProvider hands back the same
     * instance for the parent fragment each time, so this page and its sibling pages share one
     * AddPersonalTelralorSharedViewModel.
     */
    private val viewModel: AddPersonalTelralorSharedViewModel
        get() = fetchViewModel()

    /**
     * Holds the sheet opened most recently so onHowToHoldItemClick can dismiss it; each click on
     * the field replaces it with a new sheet.
     */
    private var bottomSheetHowToHold: HowToHoldBottomSheet? = null

    /**
     * Replaced by a new presenter each time showDatePicker runs.
     */
    private var dateTimePickerManager: TelralorDateTimeSetup? = null

    private var reminderBottomSheet: ReminderBottomSheet? = null

    /**
     * Supplied by Hilt and passed to showFeatureDialog when the notification channel is off.
     */
    @Inject
    lateinit var warningDialog: WarningDialog

    @get:LayoutRes
    val layoutId: Int
        get() = R.layout.fragment_telralor_planing_info

    /**
     * Each read inflates a new binding and overwrites mBinding, so it is read once, from
     * onCreateView; a later read would leave mBinding pointing at views that are not on screen.
     */
    val bindView: ViewBinding
        get() {
            mBinding = FragmentTelralorPlaningInfoBinding.inflate(layoutInflater)
            return mBinding
        }

    /**
     * Starts false and flips to true the first time isTelralorNotificationPermissionShowed() is
     * called.
     */
    private var isTelralorNotificationPermissionShowed = false

    /**
     * requireParentFragment() throws IllegalStateException when this fragment is not hosted inside
     * another fragment.
     */
    fun fetchViewModel(): AddPersonalTelralorSharedViewModel =
        ViewModelProvider(requireParentFragment())[AddPersonalTelralorSharedViewModel::class.java]

    /**
     * The layout is inflated without the container, and the caller attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindView.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Defaults are written before the observers attach. Edit-mode data delivered through
     * telralorDataInEditeMode then replaces them instead of being overwritten.
     */
    fun setupView() = mBinding.run {
        setDefaultValue()
        setUpRadioButtons()

        setOnClicks()
        setUpReminderSwitch()

        setUpObservers()
        setEditeTextCheckChangeListener()
    }

    private fun setDefaultValue() {
        // Index 0 of each array is the default label; the same arrays are indexed again in edit
        // mode and by the bottom-sheet callbacks.
        mBinding.edtHowToHold.setText(resources.getStringArray(R.array.how_to_hold)[0])
        mBinding.edtReminder.setText(resources.getStringArray(R.array.alarmText)[0])
    }

    private fun setUpRadioButtons() {
        // The text comes back through rafioButtonTextLiveData, which is observed later in
        // setupView; if the value is already set by then, LiveData still delivers it to the new
        // observer.
        mViewModel.getOnDependedOnRadioButtonTextByTelralorType()
    }

    fun setRadioBottonText(textResId: Int) = with(mBinding) {
        // The label chosen by telralor type fills the placeholder of the
        // pattern_flexible_telralor_session format string.
        val radioButtonText = getString(R.string.pattern_flexible_telralor_session, getString(textResId))
        rbOtherWay.text = radioButtonText
    }

    private fun setOnClicks() = with(mBinding) {
        // All five views share one listener, and onClick tells them apart by view id.
        edtHowToHold.setOnClickListener(this@NewTelralorPageTwoNew)
        edtTelralorStartDate.setOnClickListener(this@NewTelralorPageTwoNew)
        edtReminder.setOnClickListener(this@NewTelralorPageTwoNew)
        rbMeeting.setOnClickListener(this@NewTelralorPageTwoNew)
        rbOtherWay.setOnClickListener(this@NewTelralorPageTwoNew)
    }

    private fun setUpReminderSwitch() {
        // Turning the switch on can prompt for notifications, and either way it toggles the
        // reminder field and writes hasRemind to the shared model.
        mBinding.swReminder.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            requestNotificationPermissionIfNeeded(isChecked)
            setReminderEdtVisibility(isChecked)
            mViewModel.personalTelralor.run {
                hasRemind = isChecked
            }
        }
    }

    private fun requestNotificationPermissionIfNeeded(isChecked: Boolean) {
        // Turning the switch off never prompts.
        if (isChecked) {
            val channelName = getString(R.string.channel_name_personal_telralor)
            if (!hasNotificationChannelEnabled(channelName)) {
                // isTelralorNotificationPermissionShowed() checks the flag and sets it in one step.
                // The dialog therefore shows at most once per fragment instance, unless
                // setTelralorNotificationPermissionShowed(false) resets the flag.
                if (!isTelralorNotificationPermissionShowed()) {
                    showFeatureDialog(
                        requireActivity(), warningDialog,
                        getString(R.string.personal_telralor_notification_permission_message),
                    )
                }
            }
        }
    }

    // Returns whether the permission dialog was already shown and marks it as shown.
    fun isTelralorNotificationPermissionShowed(): Boolean {
        val isShowed = isTelralorNotificationPermissionShowed
        isTelralorNotificationPermissionShowed = true
        return isShowed
    }

    fun setTelralorNotificationPermissionShowed(isShowed: Boolean) {
        isTelralorNotificationPermissionShowed = isShowed
    }

    override fun onClick(view: View) {
        // Clicks from views with other ids are ignored.
        when (view.id) {
            mBinding.edtHowToHold.id -> showBottomSheetHowToHold()

            mBinding.edtTelralorStartDate.id -> showDatePicker()

            mBinding.edtReminder.id -> requestToShowReminderBottomSheet()

            // The radio buttons are checked and unchecked by hand here, one always opposite the
            // other.
            mBinding.rbMeeting.id -> setRadioSelected(mBinding.rbMeeting, mBinding.rbOtherWay)

            mBinding.rbOtherWay.id -> setRadioSelected(mBinding.rbOtherWay, mBinding.rbMeeting)
        }
    }

    private fun showBottomSheetHowToHold() {
        bottomSheetHowToHold = HowToHoldBottomSheet(this)
        bottomSheetHowToHold?.show(childFragmentManager, tag)
    }

    private fun requestToShowReminderBottomSheet() {
        // The sheet is not opened here; the view model emits an event, and the observer on
        // showReminderBottomSheet opens it with the index it carries.
        mViewModel.showReminderBottomSheet()
    }

    private fun setUpObservers() = with(mViewModel) {

        startDateLiveData.observe(viewLifecycleOwner) {
            setStartDate(it)
        }

        meetingCountError.observe(viewLifecycleOwner) {
            mBinding.edtLayoutMeetingCount.error = it
        }

        showReminderBottomSheet.observe(viewLifecycleOwner) { result ->
            result.consume()?.let {
                showReminderBottomSheet(it)
            }
        }

        startDateError.observe(viewLifecycleOwner) {
            // This LiveData carries a string resource id that is resolved here, whereas
            // meetingCountError is shown exactly as received.
            mBinding.edtLayoutTelralorStartDate.error = resources.getString(it)
        }

        endDateLiveData.observe(viewLifecycleOwner) {
            manageTelralorEndDate(it)
        }

        rafioButtonTextLiveData.observe(viewLifecycleOwner) {
            setRadioBottonText(it)
        }

        telralorProgramTitle.observe(viewLifecycleOwner) {
            mBinding.edtLayoutMeetingCount.hint = it
        }

        telralorProgramDetail.observe(viewLifecycleOwner) {
            setTelralorProgramDetail(it)
        }

        telralorDataInEditeMode.observe(viewLifecycleOwner) {
            setDataInViewInEditType(it)
        }
    }

    @Suppress("SameParameterValue")
    private fun setRadioSelected(selected: RadioButton, notSelected: RadioButton) {
        selected.isChecked = true
        notSelected.isChecked = false

        mViewModel.personalTelralor.apply {
            hasSessionLimit = mBinding.rbMeeting == selected
        }

        setMeetingCount(mBinding.edtMeetingCount.text.toString())
        mViewModel.updateTelralorProgramTitle()
        mViewModel.getTelralorDetailByProgramType()
        mViewModel.getEndDate()
    }

    fun setTelralorProgramDetail(detail: String) {
        // The view is set visible on every update.
        mBinding.tvTelralorProgramDetail.visibility = View.VISIBLE
        mBinding.tvTelralorProgramDetail.text = detail
    }

    /**
     * The indices in data select from the same arrays used for the defaults, and an index outside
     * an array throws ArrayIndexOutOfBoundsException. Setting swReminder also runs its change
     * listener when the state changes, and setting edtMeetingCount runs the TextWatcher.
     */
    fun setDataInViewInEditType(data: TelralorEditeModeDataModel) = with(mBinding) {
        val onDependedOnTextArrays = resources.getStringArray(R.array.how_to_hold)
        val remindArray = resources.getStringArray(R.array.alarmText)
        if (data.hasSessionLimit) {
            rbMeeting.isChecked = true
            rbOtherWay.isChecked = false
        } else {
            rbOtherWay.isChecked = true
            rbMeeting.isChecked = false
        }

        edtHowToHold.setText(onDependedOnTextArrays[data.howToHoldIndex])
        swReminder.isChecked = data.hasReminder
        edtReminder.setText(remindArray[data.hasReminderSelectedIndex])
        edtMeetingCount.setText(data.sessionCount)
    }

    override fun onDateSelected(selectedDate: IntTriple?) {
        // A null selection leaves the view model unchanged.
        if (selectedDate == null) return
        mViewModel.setStartDate(selectedDate)
    }

    override fun onTimeSelected(selectedTime: IntPair?) {
        if (selectedTime == null) return
        mViewModel.setStartTime(selectedTime)
    }

    /**
     * onDependedOn is both the value stored in the view model and the index of the label shown.
     */
    override fun onHowToHoldItemClick(onDependedOn: Int) {
        dismissBottomSheetHowToHold()
        mViewModel.setTelralorDaysCount(onDependedOn)
        setHowToHoldSelectedItemOnView(onDependedOn)
    }

    private fun setHowToHoldSelectedItemOnView(index: Int) {
        val items = resources.getStringArray(R.array.how_to_hold)
        mBinding.edtHowToHold.setText(items[index])
    }

    private fun dismissBottomSheetHowToHold() {
        bottomSheetHowToHold?.dismiss()
    }

    private fun showReminderBottomSheet(reminderItemSelectedIndex: Int) {
        // The index comes from the view model event, not from this fragment's own state.
        reminderBottomSheet = ReminderBottomSheet(this, reminderItemSelectedIndex)
        reminderBottomSheet?.show(
            childFragmentManager,
            tag,
        )
    }

    override fun onReminderItemClick(reminderSelectedIndex: Int) {
        dismissReminderBottomSheet()
        // The chosen index is written to the shared model and also picks the label from alarmText.
        mViewModel.personalTelralor.apply {
            this.reminderSelectedIndex = reminderSelectedIndex
        }
        mBinding.edtReminder.setText(resources.getStringArray(R.array.alarmText)[reminderSelectedIndex])
    }

    private fun dismissReminderBottomSheet() {
        reminderBottomSheet?.dismiss()
    }

    private fun showDatePicker() {
        // The presenter gets this fragment as both date and time listener, plus the current start
        // date and time from the view model; only its date picker is shown here.
        FragmentHelper.requireContext(this).run {
            TelralorPageTwoPresenter(
                requireActivity(),
                this@NewTelralorPageTwoNew,
                this@NewTelralorPageTwoNew,
                getString(R.string.choose_date),
                mViewModel.telralorStartDate,
                mViewModel.telralorStartTime,
            ).also { dateTimePickerManager = it }
        }.datePicker.show()
    }

    fun setStartDate(startDate: String) {
        // A stale start-date error is cleared before the new date is shown.
        removeError()
        mBinding.edtTelralorStartDate.setText(startDate)
    }

    private fun removeError() {
        mBinding.edtLayoutTelralorStartDate.run {
            if (isErrorEnabled) isErrorEnabled = false
        }
    }

    private fun setEditeTextCheckChangeListener() {
        // Every edit clears the count error and pushes the parsed count to the view model.
        mBinding.edtMeetingCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                clearMeetingCountError()
                setMeetingCount(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        },)
    }

    private fun clearMeetingCountError() {
        mBinding.edtLayoutMeetingCount.run {
            isErrorEnabled = false
            error = ""
        }
    }

    private fun setMeetingCount(meetingCount: String) {
        // Any text that fails to parse becomes -1: "12" gives 12, while "" or a value beyond Int
        // range throws and gives -1.
        val count = try {
            meetingCount.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }

        mViewModel.setMeetingCount(count)
    }

    fun manageTelralorEndDate(endDate: String) {
        mBinding.tvTelralorEndDate.apply {
            visibility = View.VISIBLE
            // The end date fills the placeholder of the personal_telralor_new_end_time format
            // string.
            text = resources.getString(R.string.personal_telralor_new_end_time, endDate)
        }
    }

    private fun setReminderEdtVisibility(isVisible: Boolean) {
        // GONE also removes the field from the layout, not just from sight.
        mBinding.edtLayoutReminder.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Resolves through viewModel, so each access asks ViewModelProvider again.
     */
    private val mViewModel: AddPersonalTelralorSharedViewModel
        get() = viewModel

    override fun onResume() {
        super.onResume()
        // Clears all four field errors whenever the page resumes, so errors from an earlier visit
        // are not shown.
        setErrorsDisabled()
    }

    private fun setErrorsDisabled() {
        mBinding.edtLayoutReminder.run {
            isErrorEnabled = false
            error = ""
        }
        clearMeetingCountError()
        mBinding.edtLayoutHowToHold.run {
            isErrorEnabled = false
            error = ""
        }
        mBinding.edtLayoutTelralorStartDate.run {
            isErrorEnabled = false
            error = ""
        }
    }

    companion object
}
