/*
 * Shows a bottom-sheet menu for one archived telralor history entry, offering reminder, share and
 * bookmark actions. Once the view exists it asks the view model to load the entry by its id, wires
 * the click handlers, then observes the view model's live data to fill in the title, bookmark
 * label and reminder row and to react to share or reminder requests. Clicks are passed to the view
 * model, which answers through those live data. Share opens a system chooser, and reminder opens a
 * TelralorAlarmDialog after a notification check. When that dialog reports result 1, the entry is
 * reloaded and the listener refreshes the caller.
 */
package com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.chart.TelralorModel
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetArchiveGroupTelralorItemListMenuBinding
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showFeatureDialog
import dagger.hilt.android.AndroidEntryPoint
import dialog.WarningDialog
import javax.inject.Inject
import telralor.reminder.TelralorAlarmDialog
import refresh.RefreshListener

@AndroidEntryPoint
class ArchiveGroupTelralorItemMenuBottomSheet(
    val listener:RefreshListener,
    val telralorHistoryId: Int,
) : Hilt_ArchiveGroupTelralorItemMenuBottomSheet(),View.OnClickListener, TelralorAlarmDialog.ReminderListener {

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(object : RefreshListener {
        override fun onRefresh() {}
    }, 0)

    /**
     * Scoped to this sheet. It loads the entry and emits every value the observers below react to.
     */
    private val _viewModel by viewModels<ArchiveGroupTelralorItemMenuBottomSheetViewModel>()
    /**
     * Set in onCreateView, so reading it before the view is inflated throws.
     */
    private lateinit var binding: BottomSheetArchiveGroupTelralorItemListMenuBinding

    /**
     * Filled by Hilt through the generated base class, and handed to showFeatureDialog when
     * notifications are off.
     */
    @Inject
    lateinit var notificationPermissionDialog: WarningDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and the plan come only through the constructor and are not saved, so a
        // sheet the system makes again is closed; the plan's menu opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetArchiveGroupTelralorItemListMenuBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun getData(){
        _viewModel.getTelralorHistoryById(telralorHistoryId)
    }
    /**
     * The load request, click handlers and observers all use the sheet itself as lifecycle owner.
     * LiveData passes its latest value to a new active observer, so a result that arrives before
     * observing still reaches the view.
     */
    private fun setupView() {
        getData()
        setOnClickListeners()
        setUpObservers()
    }

    private fun setUpObservers() {
        _viewModel.shareTelralorLiveData.observe(this){
            shareTelralor(it)
        }
        _viewModel.setTitleLiveData.observe(this){
            setTitle(it)
        }
        _viewModel.telralorIsActiveLiveData.observe(this){
            // The reminder row is offered only for an active telralor.
            binding.llReminder.visibility = if (it) View.VISIBLE else View.GONE
        }
        _viewModel.telralorIsBookmarkLiveData.observe(this){
            // An entry that is already bookmarked shows the delete label; otherwise it shows the
            // add label.
            binding.fitBookmark.setText(resources.getString(if (it) R.string.favorite_bookmark_delete_item else R.string.favorite_bookmark_add) )
        }
        _viewModel.showRemindAlertLiveData.observe(this){
            manageAlertForRemind(it)
        }
        _viewModel.showRemindValueLiveData.observe(this){
            binding.tvReminder.text = it
        }
    }
    /**
     * A new dialog is built for each request. Setting bottomSheet to this is what lets the dialog
     * call back ButtonPressedInRemindAlert.
     */
    private fun manageAlertForRemind(telralorHistory: TelralorModel) {
        val telralorAlarmDialog = TelralorAlarmDialog(
            requireActivity(),
            R.layout.dialog_setting_notificatioin_telralor
        )
        telralorAlarmDialog.currentYear = 1394
        telralorAlarmDialog.reminder = telralorHistory
        telralorAlarmDialog.mode = 1
        telralorAlarmDialog.bottomSheet = this
        // Called only after every field above is set, so the dialog starts with the reminder, mode
        // and callback in place.
        telralorAlarmDialog.onCreateDialog()
    }
    /**
     * Sends the text as plain text with the app name as subject. The chooser lets the user pick
     * the target app.
     */
    private fun shareTelralor(content: String) {
        val intent = Intent(android.content.Intent.ACTION_SEND);
        intent.type = "text/plain";
        intent.putExtra(
            android.content.Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name)
        );
        intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        startActivity(
            Intent.createChooser(
                intent,
                resources.getString(R.string.PLSshare)
            )
        );
    }
    private fun setOnClickListeners() {
        binding.llReminder.setOnClickListener(this)
        binding.llShare.setOnClickListener(this)
        binding.llBookmark.setOnClickListener(this)
    }
    // Shows the title up to its '-' separator, or the whole title when that fails
    private fun setTitle(title: String) {
        try {
            // For "abc-def" this shows "abc". With no '-', indexOf returns -1 and substring
            // throws, so the catch shows the whole title.
            binding.tvTitle.text = title.substring(0, title.indexOf('-'))
        } catch (e: Exception) {
            binding.tvTitle.text = title
        }
    }

    override fun onClick(v: View) {
        // Matches against the ids of the three rows. Any other id does nothing.
        when (v.id) {
            binding.llReminder.id -> {
                manageRemindClick()
            }
            binding.llShare.id -> {
                _viewModel.getDataForShareTelralor()
            }
            binding.llBookmark.id -> {
                _viewModel.changeBookmarkStatus()
            }
        }
    }

    private fun manageRemindClick() {
        // Without notification permission only the permission dialog appears and no reminder
        // dialog opens.
        if (!hasNotificationPermission())
            showPermissionDialog()
        else {
            _viewModel.showRemindAlert()
        }
    }
    private fun hasNotificationPermission(): Boolean {
        // The string resource holds the permission name that hasNotificationChannelEnabled checks.
        val hasPermission = getString(R.string.permissionName_notification)
        return hasNotificationChannelEnabled(hasPermission)
    }
    private fun showPermissionDialog() {
        showFeatureDialog(
            requireActivity(), notificationPermissionDialog,
            requireContext().getString(R.string.permission_notification_message)
        )
    }

    /**
     * Only result 1 does anything. It reloads the entry so the reminder text and row update, then
     * lets the caller refresh. Other results are ignored.
     */
    override fun ButtonPressedInRemindAlert(result: Int) {
        when (result) {
            1 -> {
               getData()
                listener.onRefresh()
            }
        }
    }
}
