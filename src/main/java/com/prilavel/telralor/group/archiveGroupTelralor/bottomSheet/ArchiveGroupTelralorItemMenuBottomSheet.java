/*
 * Bottom sheet that acts on one archived telralor, looked up by telralorHistoryId. The constructor
 * builds a lazy view model through the provider classes in this package, with the sheet itself as
 * owner. setupView loads the record, attaches the three row click handlers and subscribes to the
 * view model's LiveData. Those LiveData values then drive the title, reminder row, bookmark label,
 * reminder text, share chooser and reminder dialog. When the reminder dialog reports button id 1,
 * the record is loaded again and listener.onRefresh is called.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetArchiveGroupTelralorItemListMenuBinding;

import d8.MenuListener;

import f9.ReminderAlert;

import m8.TelralorModel;

import kotlin.jvm.internal.Reflection;

import qb.NotificationPermission;

import ui.StringUtils;

/**
 * Menu sheet for one archived telralor, identified by telralorHistoryId. It offers reminder, share and
 * bookmark actions and reports reminder changes back through listener.
 */
public final class ArchiveGroupTelralorItemMenuBottomSheet extends Hilt_ArchiveGroupTelralorItemMenuBottomSheet<ArchiveGroupTelralorItemMenuBottomSheetViewModel> implements View.OnClickListener, ReminderAlert.ReminderAlertCallback {

    private final MenuListener listener;
    private final int telralorHistoryId;
    private BottomSheetArchiveGroupTelralorItemListMenuBinding binding;
    /**
     * The view model is resolved on the first get_viewModel call. It then lives in the
     * ViewModelStore of the owner produced through OwnerProvider.
     */
    private final Lazy _viewModel$delegate;

    public ArchiveGroupTelralorItemMenuBottomSheet(MenuListener listener, int telralorHistoryId) {
        super();
        this.listener = listener;
        this.telralorHistoryId = telralorHistoryId;
        // The owner lazy takes no lock and yields this fragment. The store, extras and factory
        // providers all read it, so the view model is kept in this sheet's own store.
        Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        // createViewModelLazy does not build the view model here. That happens on the first
        // getValue call.
        _viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.a(ArchiveGroupTelralorItemMenuBottomSheetViewModel.class),
            new ViewModelStoreProvider(viewModelLazy),
            new CreationExtrasProvider(viewModelLazy),
            new ViewModelFactoryProvider(this, viewModelLazy)
        );
    }

    private ArchiveGroupTelralorItemMenuBottomSheetViewModel get_viewModel() {
        return (ArchiveGroupTelralorItemMenuBottomSheetViewModel) _viewModel$delegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return 2131558444;
    }

    @Override
    public ViewBinding getBindView() {
        // Inflated without a parent. binding stays null until this runs, and the click and
        // observer helpers called from setupView dereference it.
        binding = BottomSheetArchiveGroupTelralorItemListMenuBinding.inflate(getLayoutInflater(),null, false);
        return binding;
    }

    @Override
    public ArchiveGroupTelralorItemMenuBottomSheetViewModel getViewModel() {
        return get_viewModel();
    }

    @Override
    public void setupView() {
        // The record request goes out before the observers are attached. A newly active LiveData
        // observer still receives the latest value, so a result posted earlier is not lost.
        getData();
        setOnClickListeners();
        setUpObservers();
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id, so the three rows need distinct ids. A click on any
        // other view is ignored.
        if (v.getId() == binding.llReminder.getId()) {
            manageRemindClick();
        } else if (v.getId() == binding.llShare.getId()) {
            get_viewModel().getDataForShareTelralor();
        } else if (v.getId() == binding.llBookmark.getId()) {
            get_viewModel().changeBookmarkStatus();
        }
    }

    private void manageRemindClick() {
        // Without notification permission for the telralor channel, this only asks for permission.
        // The user has to tap again once it is granted.
        if (!hasNotificationPermission()) {
            showPermissionDialog();
            return;
        }
        get_viewModel().showRemindAlert();
    }

    /**
     * Sends shareDetail as plain text, with the app name as subject, through the system chooser.
     */
    private void shareTelralor(String shareDetail) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareDetail);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.shareWith)));
    }

    @Override
    public void ButtonPressedInRemindAlert(int reminderId) {
        // Only id 1 reloads the record and refreshes the caller. Any other id changes nothing.
        if (reminderId == 1) {
            get_viewModel().getTelralorHistoryById(telralorHistoryId);
            listener.onRefresh();
        }
    }

    private void getData() {
        get_viewModel().getTelralorHistoryById(telralorHistoryId);
    }

    private void setOnClickListeners() {
        binding.llReminder.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.llBookmark.setOnClickListener(this);
    }

    private void setUpObservers() {
        // Each observer uses this fragment as its lifecycle owner, so updates stop once the sheet
        // is destroyed.
        get_viewModel().getShareTelralorLiveData().observe(this, this::shareTelralor);

        get_viewModel().getSetTitleLiveData().observe(this, this::setTitle);

        // The reminder row shows only while the view model reports the telralor as active.
        get_viewModel().getTelralorIsActiveLiveData().observe(this, isVisible -> binding.llReminder.setVisibility(isVisible ? View.VISIBLE : View.GONE));

        get_viewModel().getTelralorIsBookmarkLiveData().observe(this, isBookmark -> binding.fitBookmark.setText(getResources().getString(isBookmark ? R.string.remove_bookmark : R.string.set_bookmark)));

        get_viewModel().getShowRemindAlertLiveData().observe(this, this::manageAlertForRemind);

        get_viewModel().getShowRemindValueLiveData().observe(this, value -> binding.tvReminder.setText(value));
    }

    private void setTitle(String title) {
        String titleTelralor = title;

        // If indexOfChar or substring throws, for instance substring on a negative index, the full
        // title is shown. "Alpha-Beta" gives "Alpha".
        try {
            int titleIndex = StringUtils.indexOfChar(titleTelralor, '-');
            binding.tvTitle.setText(titleTelralor.substring(0, titleIndex));
        } catch (Exception e) {
            binding.tvTitle.setText(titleTelralor);
        }
    }

    private void manageAlertForRemind(TelralorModel telralorModel) {
        // A new dialog is built each time the LiveData emits. This sheet receives its button
        // callback.
        ReminderAlert aReminder = new ReminderAlert(this.requireActivity());
        aReminder.telralor = telralorModel;
        aReminder.reminderType = 1;
        aReminder.callback = this;
        aReminder.show();
    }


    /**
     * Permission is checked for the telralor notification channel, whose id is read from
     * resources.
     */
    private boolean hasNotificationPermission() {
        String channelId = getString(R.string.telralor_notify_channel_id);
        return NotificationPermission.isEnabled(channelId);
    }

    private void showPermissionDialog() {
        NotificationPermission.request(requireActivity(), requireContext().getString(R.string.addReminder));
    }

    public int getTelralorHistoryId() {
        return telralorHistoryId;
    }

    public MenuListener getListener() {
        return listener;
    }
}
