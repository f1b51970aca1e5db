/*
 * Shows a read-only summary of the telralor being added, taken from a view model scoped to the
 * parent fragment, so this page reads the same instance the parent fills in. setupView first turns
 * on marquee scrolling for the text rows and then observes the confirmation LiveData. Each value
 * it emits is written into the binding, and the reminder row and its title are shown or hidden
 * together. Both helpers read mBinding, which getBindView assigns, so getBindView has to have run
 * before setupView.
 */
package com.prilavel.telralor.personal.addNewTelralor.finalConfirmation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentTelralorFinalConfirmationBinding;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel;

import p8.TelralorConfirmationData;

/**
 * Final confirmation page of the add-telralor flow. It only displays the data already held in the
 * view model it shares with its parent fragment.
 */
public final class NewTelralorPageThreeNew extends Hilt_NewTelralorPageThreeNew<AddPersonalTelralorSharedViewModel> {
    public static final Companion Companion = new Companion();
    public FragmentTelralorFinalConfirmationBinding mBinding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_telralor_final_confirmation;
    }

    @Override
    public ViewBinding getBindView() {
        mBinding = FragmentTelralorFinalConfirmationBinding.inflate(getLayoutInflater());
        return mBinding;
    }

    @Override
    public void setupView() {
        setUpTextViewTextMarquee();
        setUpObservers();
    }

    @Override
    public AddPersonalTelralorSharedViewModel getViewModel() {
        // requireParentFragment throws IllegalStateException if this fragment is not nested inside
        // another one, so the page only works hosted inside the parent flow fragment.
        Fragment parentFragment = requireParentFragment();
        // Asking the parent's ViewModelProvider returns the parent's existing instance, not a new
        // one, so data entered on earlier pages is visible here.
        return new ViewModelProvider(parentFragment).get(AddPersonalTelralorSharedViewModel.class);
    }

    private void setUpObservers() {
        // setDataOnView runs again for every new value while this fragment's lifecycle is active,
        // so later edits to the shared data refresh the summary.
        mViewModel.getTelralorDataLiveData().observe(this, this::setDataOnView);
    }

    private void setUpTextViewTextMarquee() {
        // A TextView set to marquee ellipsizing scrolls only while it is selected, so each long
        // value row is selected here.
        mBinding.tvTelralorName.setSelected(true);
        mBinding.tvTelralorPeriod.setSelected(true);
        mBinding.tvMeetingCount.setSelected(true);
        mBinding.tvHowToHold.setSelected(true);
        mBinding.tvReminder.setSelected(true);
        mBinding.tvFromDate.setSelected(true);
        mBinding.tvEndDate.setSelected(true);
    }

    private void setDataOnView(TelralorConfirmationData telralorConfirmationData) {
        mBinding.tvTelralorName.setText(telralorConfirmationData.telralorName);
        mBinding.tvTelralorPeriod.setText(telralorConfirmationData.telralorPeriod);
        mBinding.tvMeetingCount.setText(telralorConfirmationData.meetingCount);
        mBinding.tvHowToHold.setText(telralorConfirmationData.howToHold);
        // With hasReminder false the value is GONE, so both the reminder text and its title
        // collapse and take no space; the reminder text is still set just below either way.
        int visibility = (telralorConfirmationData.hasReminder ? View.VISIBLE : View.GONE);
        mBinding.tvReminder.setVisibility(visibility);
        mBinding.tvReminderTitle.setVisibility(visibility);
        mBinding.tvReminder.setText(telralorConfirmationData.reminder);
        mBinding.tvFromDate.setText(telralorConfirmationData.fromDate);
        mBinding.tvEndDate.setText(telralorConfirmationData.endDate);
    }

    public final FragmentTelralorFinalConfirmationBinding getMBinding() {
        return mBinding;
    }

    public final void setMBinding(FragmentTelralorFinalConfirmationBinding mBinding) {
        this.mBinding = mBinding;
    }

    public static final class Companion {}
}
