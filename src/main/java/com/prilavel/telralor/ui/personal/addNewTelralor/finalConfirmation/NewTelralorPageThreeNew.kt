/*
 * Shows the last page of adding a personal telralor as a read-only summary of name, period,
 * meeting count, way of holding, reminder and dates. The binding is inflated in onCreateView, and
 * onViewCreated then turns on marquee selection and starts observing the view model owned by the
 * parent fragment, so the binding must exist before setupView runs. Each value posted to that
 * shared LiveData rewrites the summary fields through setDataOnView.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.finalConfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentTelralorFinalConfirmationBinding
import app.telralor.model.TelralorFinalConfirmationModel
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewTelralorPageThreeNew : Hilt_NewTelralorPageThreeNew() {

    /**
     * Set by getBindView and read by setupView and setDataOnView, so those must run only after
     * onCreateView.
     */
    lateinit var mBinding: FragmentTelralorFinalConfirmationBinding

    private val mViewModel: AddPersonalTelralorSharedViewModel
        get() = viewModel

    /**
     * Not cached: each read calls fetchViewModel, which still yields one instance because the
     * provider keeps it per parent fragment.
     */
    private val viewModel: AddPersonalTelralorSharedViewModel
        get() = fetchViewModel()

    companion object

    // The view model is shared with the parent fragment that hosts the pages
    fun fetchViewModel(): AddPersonalTelralorSharedViewModel {
        // Throws IllegalStateException when this fragment is not nested in another fragment, so it
        // must be hosted as a child page.
        val fragment = requireParentFragment()
        return ViewModelProvider(fragment).get(AddPersonalTelralorSharedViewModel::class.java)
    }

    @LayoutRes
    fun getLayoutId(): Int = R.layout.fragment_telralor_final_confirmation

    fun getBindView(): ViewBinding {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is not
        // attached here; the fragment manager adds it to the container.
        mBinding = FragmentTelralorFinalConfirmationBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    fun setupView() {
        setUpTextViewTextMarquee()
        setUpObservers()
    }

    private fun setUpObservers() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // new view registers again; the current value is delivered once the view is started.
        mViewModel.telralorDataLiveData.observe(viewLifecycleOwner, ::setDataOnView)
    }

    private fun setDataOnView(model: TelralorFinalConfirmationModel) {
        mBinding.tvTelralorName.text = model.telralorName
        mBinding.tvTelralorPeriod.text = model.telralorPeriod
        mBinding.tvMeetingCount.text = model.meetingCount
        mBinding.tvHowToHold.text = model.howToHold
        // One flag drives both the reminder title and its text; for example, hasReminder false
        // hides both with GONE and frees their space, while the text is still set underneath.
        val visibility = if (model.hasReminder) View.VISIBLE else View.GONE
        mBinding.tvReminder.visibility = visibility
        mBinding.tvReminderTitle.visibility = visibility
        mBinding.tvReminder.text = model.reminder

        mBinding.tvFromDate.text = model.startDate
        mBinding.tvEndDate.text = model.endDate
    }

    private fun setUpTextViewTextMarquee() {
        // The selected state lets each of these views scroll long text when its layout asks for
        // marquee ellipsizing.
        mBinding.tvTelralorName.isSelected = true
        mBinding.tvTelralorPeriod.isSelected = true
        mBinding.tvMeetingCount.isSelected = true
        mBinding.tvHowToHold.isSelected = true
        mBinding.tvReminder.isSelected = true
        mBinding.tvFromDate.isSelected = true
        mBinding.tvEndDate.isSelected = true
    }
}
