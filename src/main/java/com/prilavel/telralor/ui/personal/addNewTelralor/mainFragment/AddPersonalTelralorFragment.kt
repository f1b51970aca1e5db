/*
 * Runs a three-step wizard that creates a new personal telralor or edits a stored one, using a
 * ViewPager2 whose swiping is turned off so that only the Next and Previous buttons change pages.
 * onCreate reads the id and title arguments. onViewCreated builds the toolbar, pager and observer,
 * then fills the shared view model either from the stored telralor or with defaults. Each page
 * change restyles the step indicator and buttons according to the page's type; Next checks the
 * current step through the view model before moving on, and on the last step it asks the view
 * model to save. The save result comes back through an observer that shows either a success
 * dialog, which pops the fragment and posts an update event, or an error dialog that offers a
 * retry.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentAddPersonalTelralorBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.telralor.ui.personal.PersonalTelralorStruct
import com.prilavel.telralor.ui.personal.addNewTelralor.finalConfirmation.NewTelralorPageThreeNew
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.NewTelralorPageOne
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.adapter.TelralorFragmentPagerAdapter

import dagger.hilt.android.AndroidEntryPoint

import dialog.DialogClickListener
import dialog.ErrorDialog
import dialog.InfoDialog2

import app.model3.StringPair
import app.event.bus.EventBus
import javax.inject.Inject
import app.config4.KeyboardHelper
import app.chart.TelralorModel
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class AddPersonalTelralorFragment : Hilt_AddPersonalTelralorFragment(),
    View.OnClickListener, BackClickListener {

    /**
     * Assigned in getBindView, which onCreateView calls, so it must not be read before the view is
     * created.
     */
    private lateinit var mBinding: FragmentAddPersonalTelralorBinding
    private lateinit var pagerAdapter: TelralorFragmentPagerAdapter
    /**
     * The order of this list fixes the page positions 0 to 2 that goToNextStep, onPageSelected and
     * managePageChanged rely on.
     */
    private val fragments = arrayListOf<Fragment>()
    private var title: String = ""
    private var idTelralor: Int = -1
    private var isModeEdit = false

    @Inject
    lateinit var builder: ShowcaseClickListener.Builder

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject
    lateinit var successDialog: InfoDialog2

    @Inject
    lateinit var keyBoardManager: KeyboardHelper

    /**
     * Holds the last result reported by the view model; the success dialog's OK button leaves the
     * wizard only while this is true.
     */
    private var saveTelralorStatus = true

    private val _viewModel: AddPersonalTelralorSharedViewModel by viewModels()
    /**
     * Set once a save succeeds and never cleared in this fragment, so later presses of the final
     * button do not save again.
     */
    private var isDataSaved = false

    /**
     * Filled only in edit mode, and stays null when the lookup by id finds nothing.
     */
    private var strukhtTelralor: TelralorModel? = null

    fun getLayoutId(): Int {
        return R.layout.fragment_add_personal_telralor
    }

    /**
     * Inflates a new binding on every call and replaces mBinding, so the root that is returned and
     * the stored binding always match.
     */
    fun getBindView(): ViewBinding {
        mBinding = FragmentAddPersonalTelralorBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is the "no telralor" marker: an absent argument, or -1 passed in, opens the wizard for a
        // new telralor, and any other id opens it in edit mode.
        idTelralor = requireArguments().getInt(idTelralorTag, -1)
        // When no title argument is given, as with newInstance, the resource id falls back to the
        // add-new title.
        title = resources.getString(requireArguments().getInt(idTelralorTitle, R.string.telralorTitleAddNew))
        isModeEdit = idTelralor != -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    /**
     * Each time the view is created, personalTelralor is replaced with a fresh struct and then
     * refilled from the stored telralor or from defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView()
        super.onViewCreated(view, savedInstanceState)
        _viewModel.personalTelralor = PersonalTelralorStruct()
        if (isModeEdit) {
            strukhtTelralor = _viewModel.getTelralorModelByID(idTelralor)
            // The flag is set before the lookup is checked and cleared again if nothing was found;
            // in that case no values are loaded, and isModeEdit stays true, so the last page still
            // shows the edit label.
            _viewModel.isEditMode = true
            strukhtTelralor?.let {
                _viewModel.setModeEdit(it)
            } ?: run { _viewModel.isEditMode = false }

        } else {
            _viewModel.setDefaultValue()
        }
    }

    fun setupView() {
        hideBottomNavigation()
        showTelralorContainer()
        setUpToolbar()
        setOnClicks()
        // The pager is set up before the observer, so the page list and adapter already exist when
        // a save result arrives.
        setUpViewPager()
        setUpObservers()
    }

    private fun hideBottomNavigation() {
        (requireActivity() as HomeActivity).hideBottomNavigation()
    }

    private fun setUpToolbar() {
        builder.setView(FragmentHelper.requireActivity(this).findViewById(R.id.toolbar))
        builder.title = title
        // Sends the toolbar's back action to onToolbarBackClick.
        builder.backListener = this
        builder.build()
    }

    private fun setOnClicks() {
        mBinding.btnNext.setOnClickListener(this)
        mBinding.btnPrevious.setOnClickListener(this)
    }

    private fun setUpViewPager() {
        pagerAdapter = TelralorFragmentPagerAdapter(this)
        makeFragmentList()
        // With swiping off, every forward move has to pass the validation in goToNextStep.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                managePageChanged(position)
                // The last page shows the final confirmation summary
                if (position == 2)
                    getData()
            }
        })
    }

    private fun getData() {
        _viewModel.getFinalConfirmationData()
    }

    /**
     * Chooses the styling by the type of the fragment at this position rather than by the number
     * itself. Each branch sets three step icons, two connector lines, Previous visibility, the
     * Next label and three tab colours. For example, page two marks step one as passed with
     * ic_edit, step two as active and step three as disabled, and it shows Previous.
     */
    private fun managePageChanged(position: Int) {
        KeyboardHelper.hideKeyboard(requireActivity())

        // Throws if position is outside the list's 0 to 2 range.
        when (fragments[position]) {
            is NewTelralorPageOne -> {
                setStepViewIcon(
                    R.drawable.ic_selected,
                    R.drawable.ic_un_selected,
                    R.drawable.ic_disable_icons
                )
                setStepViewLineColor(R.drawable.dr_actve, R.drawable.dr_actve)
                setUpButtonsView(View.GONE, R.string.telralor_add_next)
                setUpTextViewTextColor(
                    R.color.selectedTabTextColor,
                    R.color.unSelectedTabTextColor,
                    R.color.unSelectedTabTextColor
                )
            }
            is NewTelralorPageTwoNew -> {

                setStepViewIcon(
                    R.drawable.ic_edit,
                    R.drawable.ic_un_selected_active,
                    R.drawable.ic_disable_icons
                )
                setStepViewLineColor(R.drawable.dr_selected, R.drawable.dr_actve)
                setUpButtonsView(View.VISIBLE, R.string.telralor_add_next)
                setUpTextViewTextColor(
                    R.color.passedTabTextColor,
                    R.color.selectedTabTextColor,
                    R.color.unSelectedTabTextColor
                )
            }
            is NewTelralorPageThreeNew -> {
                setStepViewIcon(
                    R.drawable.ic_edit,
                    R.drawable.ic_edit,
                    R.drawable.ic_activation_icon
                )
                setStepViewLineColor(R.drawable.dr_selected, R.drawable.dr_selected)
                // The final button label depends on whether an existing telralor is being edited or a
                // new one activated.
                setUpButtonsView(View.VISIBLE, if (isModeEdit) R.string.editTitle else R.string.activationTitle)
                setUpTextViewTextColor(
                    R.color.passedTabTextColor,
                    R.color.passedTabTextColor,
                    R.color.selectedTabTextColor
                )
            }
        }
    }

    /**
     * The arguments are colour resource ids, which are resolved against the fragment's context.
     */
    private fun setUpTextViewTextColor(
        firstItemColor: Int,
        secondItemColor: Int,
        thirdItemColor: Int
    ) {
        mBinding.tvTelralorInfo.setTextColor(
            ContextCompat.getColor(
                FragmentHelper.requireContext(this),
                firstItemColor
            )
        )
        mBinding.tvMeetingInfo.setTextColor(
            ContextCompat.getColor(
                FragmentHelper.requireContext(this),
                secondItemColor
            )
        )
        mBinding.tvFinalConfirmation.setTextColor(
            ContextCompat.getColor(
                FragmentHelper.requireContext(this),
                thirdItemColor
            )
        )
    }

    /**
     * previousVisibility takes a View visibility constant, and textId is a string resource.
     */
    private fun setUpButtonsView(previousVisibility: Int, textId: Int) {
        mBinding.btnPrevious.visibility = previousVisibility
        mBinding.btnNext.text = resources.getString(textId)
    }

    private fun setStepViewLineColor(firstLineColor: Int, secondLineColor: Int) {
        mBinding.hLine1.setBackgroundResource(firstLineColor)
        mBinding.hLine2.setBackgroundResource(secondLineColor)
    }

    private fun setStepViewIcon(
        firstItemIcon: Int,
        secondItemIcon: Int,
        thirdItemIcon: Int,
    ) {
        mBinding.ivFirstStep.setImageResource(firstItemIcon)
        mBinding.ivSecondStep.setImageResource(secondItemIcon)
        mBinding.ivThirdStep.setImageResource(thirdItemIcon)
    }

    /**
     * The list is cleared first, so calling this again replaces the pages instead of appending
     * duplicates.
     */
    private fun makeFragmentList() {
        fragments.clear()
        fragments.add(NewTelralorPageOne())
        fragments.add(NewTelralorPageTwoNew())
        fragments.add(NewTelralorPageThreeNew())
        pagerAdapter.setData(fragments)
    }

    /**
     * Matches the clicked view by the id of each bound button.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mBinding.btnNext.id -> {
                goToNextStep()
            }
            mBinding.btnPrevious.id -> {
                goToPreviousStep()
            }
        }
    }

    /**
     * Steps 0 and 1 move forward only when the view model's check for that step returns true;
     * otherwise the pager stays where it is. Page changes jump without animation, and the page
     * callback then restyles the controls.
     */
    private fun goToNextStep() {
        when (mBinding.viewPager.currentItem) {
            0 -> {
                if (_viewModel.validationTelralorInfo()) {
                    mBinding.viewPager.setCurrentItem(1, false)
                }
            }
            1 -> {
                if (_viewModel.validationTelralorPlaning()) {
                    mBinding.viewPager.setCurrentItem(2, false)
                }
            }
            2 -> {
                // Once a save has succeeded, pressing the button again only shows the success
                // dialog, so the telralor is not saved a second time.
                if (!isDataSaved)
                    _viewModel.saveData()
                else
                    showSuccessActivationDialog(resources.getString(R.string.address_is_set_now))
            }
        }
    }

    /**
     * Does nothing on the first page, where Previous is also hidden.
     */
    private fun goToPreviousStep() {
        if (mBinding.viewPager.currentItem > 0) {
            mBinding.viewPager.setCurrentItem(mBinding.viewPager.currentItem - 1, false)
        }
    }

    /**
     * Passes the toolbar back action to the activity's normal back handling, with no confirmation
     * step.
     */
    override fun onToolbarBackClick() {
        requireActivity().onBackPressed()
    }



    /**
     * Unlike hideBottomNavigation, this skips the call when the fragment has no activity.
     */
    private fun showTelralorContainer() {
        (activity as HomeActivity?)?.makeTelralorContainerVisible()
    }

    /**
     * Bound to the view lifecycle, so the observer is removed when the view is destroyed and added
     * again when it is recreated.
     */
    private fun setUpObservers() {
        _viewModel.saveTelralorStatus.observe(viewLifecycleOwner) {
            saveTelralor(it)
        }
    }

    /**
     * A true result marks the data as saved and shows the success dialog; a false result shows the
     * error dialog with a retry button.
     */
    fun saveTelralor(it: Boolean) {
        saveTelralorStatus = it
        if (it) {
            isDataSaved = true
            showSuccessActivationDialog(resources.getString(R.string.address_is_set_now))
        } else showErrorDialog(resources.getString(R.string.telralor_insert_failed))
    }

    /**
     * The parameter is only the message text. The dialog cannot be cancelled, so OK is the only
     * way to close it; OK pops this fragment and registers the telralor_type/update pair with
     * EventBus, but only while the last save status is true.
     */
    private fun showSuccessActivationDialog(address: String) {
        val dialogBuilder = successDialog.dialogBuilder
        dialogBuilder.title = requireActivity().getString(R.string.operationSuccess)
        dialogBuilder.message = address
        dialogBuilder.btnText = getString(R.string.IsOk)
        dialogBuilder.onPositiveClick = DialogClickListener {
            if (saveTelralorStatus) {
                FragmentHelper.popBackStack(this)
                EventBus.getInstance().register(StringPair("telralor_type", "update"))
            }
        }
        // Setting this to null leaves the dialog with no negative action.
        dialogBuilder.onNegativeClick = null
        dialogBuilder.isCancelable = false
        dialogBuilder.show()
    }

    private fun showErrorDialog(message: String) {
        // The error dialog uses its own injected dialog instance and leaves cancelability
        // unchanged.
        val dialogBuilder = errorDialog.dialogBuilder
        dialogBuilder.title = requireActivity().getString(R.string.error)
        dialogBuilder.message = message
        dialogBuilder.btnText = getString(R.string.retry)
        dialogBuilder.onPositiveClick = DialogClickListener {
            // A retry goes through the same save path, and its result comes back through the
            // saveTelralorStatus observer.
            _viewModel.saveData()
        }
        dialogBuilder.onNegativeClick = null
        dialogBuilder.show()
    }

    /**
     * Argument keys shared by the factory methods and onCreate.
     */
    companion object {
        private const val idTelralorTag = "idTelralor"
        private const val idTelralorTitle = "telralorTitle"

        @JvmStatic
        fun newInstance(idTelralor: Int): Fragment {
            val fragment = AddPersonalTelralorFragment()
            val args = Bundle()
            args.putInt(idTelralorTag, idTelralor)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newEditInstance(idTelralor: Int, @StringRes telralorTitle: Int): Fragment {
            val fragment = AddPersonalTelralorFragment()
            val args = Bundle()
            args.putInt(idTelralorTag, idTelralor)
            args.putInt(idTelralorTitle, telralorTitle)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns the view model created by viewModels(), which is scoped to this fragment.
     */
    fun fetchViewModel(): AddPersonalTelralorSharedViewModel {
        return _viewModel
    }

}
