/*
 * Shows and edits a user's profile form: name, phone, province, city, education, Quranic
 * expertise, gender and birth year. The form's values come in from PersonalInfoViewModel's
 * observables, and the user's changes go back to it as PersonalInfoEvent values. Most pick fields
 * open a ListBottomSheetFragment, and its callback writes the chosen text into the field. Choosing
 * a province, or the view model emitting one, rebuilds the city list through initCityList. When
 * the view is destroyed, the host activity's bottom navigation comes back, and then either the
 * ProfileFinishListener is notified or the activity is finished.
 */
package com.prilavel.personalInfo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.prilavel.bottomSheets.ListBottomSheetFragment
import com.prilavel.bottomSheets.SelectedItemModel
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentPersonalInfoBinding
import com.prilavel.home.ui.activity.HomeActivity
import calendar.CalendarConverter
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.InfoDialog
import progress.ProgressDialog
import config.ProfileFinishListener
import app.personalinfo.bindings.MessageType
import header.Header
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import app.ui.extensions.showToast
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.floor

@AndroidEntryPoint
class PersonalInfoFragment : Hilt_PersonalInfoFragment() {

    private var _binding: FragmentPersonalInfoBinding? = null
    /**
     * This getter throws if read outside the span from getBindView to onDestroyView, so every
     * listener and observer that reads it must be tied to the view lifecycle.
     */
    private val binding: FragmentPersonalInfoBinding
        get() = _binding!!

    /**
     * Set in onAttach. Used only when the view is destroyed, and only if
     * checkPermissionAfterActivation is true.
     */
    private var profileInfoListener: ProfileFinishListener? = null
    private var checkPermissionAfterActivation: Boolean = false
    private var progressMyDialog: ProgressDialog? = null

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject
    lateinit var infoDialog: InfoDialog

    private val personalViewModel: PersonalInfoViewModel by viewModels()
    private lateinit var cityList: Array<String>
    /**
     * Holds the provinceId of the selected province, or -1 until one is chosen. The state observer
     * sets it to 7 when the state is empty or has no match.
     */
    private var stateId = -1
    private val startYear = 1300
    /**
     * This is an index into cityList, not a city id. It is sent as the city value on submit.
     */
    private var cityIndex: Int = -1
    private var stateIndex: Int = 0
    private var cityName: String = ""
    private val birth = " متولد "
    /**
     * Built during construction, so startYear and birth must be declared above this line;
     * otherwise they would still be unset when buildYearList runs.
     */
    private var yearsList: List<String> = buildYearList()
    fun getLayoutId(): Int = R.layout.fragment_personal_info
    fun fetchViewModel(): PersonalInfoViewModel {
        return personalViewModel
    }

    fun getBindView(): ViewBinding {
        // The layout is inflated with the fragment's own layoutInflater, and no container is
        // passed, so onCreateView's inflater and container are ignored.
        _binding = FragmentPersonalInfoBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    private fun setupCollapseInformationButton() {
        binding.ftvCollapseOtherInformation.setOnClickListener {
            // The section has no separate flag for whether it is open. Its state is read back from
            // the toggle's label, so both label strings must stay distinct.
            if (isOtherInformationSectionVisible()) {
                hideOtherInformationSection()
            } else {
                showOtherInformationSection()
            }
        }
    }

    private fun showOtherInformationSection() {
        binding.apply {
            ftvCollapseOtherInformation.text = getString(R.string.close_other_information)
            clContainerOtherInformation.makeVisible()
        }
    }

    private fun hideOtherInformationSection() {
        binding.apply {
            ftvCollapseOtherInformation.text = getString(R.string.description_other_information)
            // INVISIBLE rather than gone, so the hidden section still takes up its layout space.
            clContainerOtherInformation.visibility = View.INVISIBLE
        }
    }

    private fun isOtherInformationSectionVisible(): Boolean {
        return binding.ftvCollapseOtherInformation.text == this@PersonalInfoFragment.getString(R.string.close_other_information)
    }

    @SuppressLint("SetTextI18n")
    private fun setupCitySection() {
        binding.edtCity.setOnClickListener {
            // A city can only be picked once a province has been chosen and initCityList has
            // filled cityList. Otherwise the error is shown on the province field instead.
            if (binding.edtState.text.toString().isEmpty() || !::cityList.isInitialized) setErrorForStateSection(R.string.please_select_state)
            else showListBottomSheet(cityList.toList(), R.string.city, cityIndex) {
                // If the list has duplicate names, indexOf gives the first one, so cityIndex
                // points at the first copy.
                cityIndex = cityList.indexOf(it.value)
                cityName = it.value
                binding.edtCity.setText(cityName)
            }
        }
    }

    private fun setupQuranicExpertiseSection() {
        binding.edtQuranicExpertise.setOnClickListener {
            showListBottomSheet(R.array.quranicExpertise, R.string.quranicExpertise, binding.edtQuranicExpertise.text.toString()) {
                binding.edtQuranicExpertise.setText(it.value)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupStateSection() {
        binding.edtState.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clears the province error that the city click sets, as soon as any province text
            // appears. This includes text set by the state observer.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.tilState.error = ""
                }
            }
        })

        binding.edtState.setOnClickListener {
            showListBottomSheet(stateNames, R.string.state, stateIndex) {
                // The sheet's list comes from stateNames, which maps the same stateName list, so a
                // match exists here. With duplicate names, the first entry wins.
                val provinceName = personalViewModel.stateName.first { item ->
                    item.name==it.value
                }
                stateId = provinceName.provinceId
                stateIndex = personalViewModel.stateName.indexOfFirst { item ->
                    item.name == it.value
                }
                binding.edtState.setText(it.value)
                // Rebuilds cityList for the new province. Any city name already shown is kept only
                // if it exists in that province; otherwise it becomes the first city.
                initCityList(stateId)
            }
        }
    }

    private fun setupEducationSection() {
        binding.edtEducation.setOnClickListener {
            showListBottomSheet(R.array.education, R.string.education, binding.edtEducation.text.toString()) {
                binding.edtEducation.setText(it.value)
            }
        }
    }

    private fun setupGenderSection() {
        binding.edtGenderSection.setOnClickListener {
            showListBottomSheet(R.array.gender, R.string.gender, binding.edtGenderSection.text.toString()) {
                binding.edtGenderSection.setText(it.value)
            }
        }
    }

    private fun setupYearOfBirthSection() {
        binding.edtYearOfBirth.setOnClickListener {
            showListBottomSheet(yearsList, R.string.year_of_birth, yearsList.indexOf(binding.edtYearOfBirth.text.toString())) {
                binding.edtYearOfBirth.setText(it.value)
            }
        }
    }

    private fun setupSubmitButton() {
        binding.btnSubmit.setOnClickListener {
            // The name is the only field checked before submitting. Every other field may be
            // empty.
            if (binding.edtNameAndUsername.text.toString().trim().isEmpty()) {
                setErrorForUserNameSection(R.string.please_enter_username)
                return@setOnClickListener
            }

            val phoneNumber = binding.edtPhoneNumber.text.toString()
            val education = binding.edtEducation.text.toString()
            val quranicExpertise = binding.edtQuranicExpertise.text.toString()
            val gender = binding.edtGenderSection.text.toString()
            val yearOfBirth = binding.edtYearOfBirth.text.toString()
            val city = cityIndex
            val state = stateId
            val cityName = cityName
            val fullname = binding.edtNameAndUsername.text.toString()
            // The province name is looked up again by stateId rather than read from the text
            // field. It stays empty until the province list has loaded, an id is set and the field
            // shows text.
            val stateName = if (personalViewModel.stateName.isNotEmpty() && stateId != -1 && binding.edtState.text.toString().isNotEmpty())
                personalViewModel.stateName.first { item ->
                    item.provinceId == stateId
                }.name
            else ""

            personalViewModel.onEvent(
                PersonalInfoEvent.OnSubmitButtonClick(
                    phoneNumber, city, state, stateName, cityName, fullname, education, quranicExpertise, gender, yearOfBirth
                )
            )

        }
    }

    private fun setupListeners() {
        // Each call only attaches listeners, so the order does not matter beyond the binding
        // already existing.
        setupUsernameSection()
        setupCollapseInformationButton()
        setupStateSection()
        setupRetrySection()
        setupCitySection()
        setupEducationSection()
        setupQuranicExpertiseSection()
        setupGenderSection()
        setupYearOfBirthSection()
        setupSubmitButton()
    }

    private fun initBundle() {
        arguments?.let {
            checkPermissionAfterActivation =
                it.getBoolean("check_permission_key", false)
        }
    }

    fun setupView() {
        // Reads the arguments first, so that checkPermissionAfterActivation is set before anything
        // else runs.
        initBundle()

        setupListeners()
        setupObservers()
        setupToolbar()
        // Hides the host's bottom navigation while this form is open. onDestroyView shows it
        // again.
        manageBottomNavigationVisibility(false)
    }

    private fun setupRetrySection() {
        binding.btnRetry.setOnClickListener {
            // Sending Idle is how a retry is asked of the view model, from both the retry button
            // and the error dialog.
            personalViewModel.onEvent(PersonalInfoEvent.Idle)
        }
    }

    private fun buildYearList(): List<String> {
        val years = ArrayList<String>()
        // Today's date from the device calendar in the default time zone. The month is zero-based
        // in Calendar, hence the plus one.
        val date = Calendar.getInstance(TimeZone.getDefault())
        val jYear = date.get(Calendar.YEAR)
        val jMonth = date.get(Calendar.MONTH) + 1
        val jDay = date.get(Calendar.DAY_OF_MONTH)
        val year = jYear.toDouble()
        // Turns today's Gregorian date into a Julian day number and hands it to CalendarConverter.
        // The first component of the converter's date is taken as the last year in the list. A
        // year below 1000 gets 1900 added first.
        var jd = CalendarConverter.toJulianDay(
            if (year < 1000.0) year + 1900.0 else year,
            jMonth.toDouble(),
            jDay.toDouble()
        )

        jd += floor(0.5) / 86400.0

        val endYear = CalendarConverter.getInstance()
        endYear.julianDay = jd
        val endYear2 = endYear.date.first

        // The list runs from startYear up to that last year, inclusive. Each entry is the birth
        // prefix followed by the number, e.g. birth + 1300 for the first one.
        for (i in startYear..endYear2) {
            years.add(birth + i)
        }
        return years
    }

    override
    /**
     * Setup runs here rather than in onCreateView, because the observers need viewLifecycleOwner.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun showListBottomSheet(
        list: List<String>,
        hintMessage: Int,
        valueIndex: Int,
        value: (selectedItem: SelectedItemModel) -> Unit
    ) {
        val text = getString(hintMessage)
        // valueIndex marks the preselected item. Callers pass -1 when nothing matches.
        ListBottomSheetFragment(list, text, valueIndex, value).show(
            childFragmentManager,
            null
        )
    }

    private fun showListBottomSheet(
        listOf: Int,
        hintMessage: Int,
        selectedValue: String,
        value: (selectedItem: SelectedItemModel) -> Unit
    ) {
        // Loads the string array resource and preselects the item equal to selectedValue. If that
        // value is missing, indexOf gives -1.
        val list = resources.getStringArray(listOf).toList()
        val hint = getString(hintMessage)
        val index = list.indexOf(selectedValue)
        ListBottomSheetFragment(
            list,
            hint,
            index,
            value
        ).show(childFragmentManager, null)
    }

    private fun initCityList(stateId: Int) {
        // The city data is read straight after this call, so the code relies on
        // getMinorInfoFromState having set minorInfoFromState by the time it returns. If that
        // value is null, cityList and the field are left as they were.
        personalViewModel.getMinorInfoFromState(stateId)
        val minorInfo = personalViewModel.minorInfoFromState ?: return

        cityList = minorInfo.names
        // No current city means the first city is chosen as the index. A city name that isn't
        // found gives -1, which the next step clamps to 0.
        cityIndex = if (cityName.isEmpty()) {
            0
        } else {
            cityList.indexOf(cityName)
        }
        cityList = minorInfo.names
        if (cityIndex == -1) {
            cityIndex = 0
        }

        // Resets a stale name to the clamped entry. Example: cityName "A" with a new list
        // ["B","C"] gives index -1, then 0, so cityName becomes "B". An empty cityName stays
        // empty, and the field is cleared.
        if (cityName.isNotBlank() && cityList.size > cityIndex) {
            cityName = cityList[cityIndex]
        }
        binding.edtCity.setText(cityName)
    }

    private fun setupObservers() {
        // Every observer is registered once, inside a coroutine that starts when the fragment
        // reaches CREATED. Each is bound to viewLifecycleOwner, so it stops with the view.
        lifecycleScope.launchWhenCreated {
            setupInternetConnectionObserver()
            setupMessageObserver()
            setupInternetErrorMessageObserver()
            setupStateObserver()
            setupCityObserver()
            setupPhoneNumberObserver()
            setupUserNameObserver()
            setupEducationObserver()
            setupQuranicExpertiseObserver()
            setupGenderObserver()
            setupYearOfBirthObserver()
            setupIsLoadingObserver()
            setupIsDataSendToServer()
        }
    }

    private fun setupUserNameObserver() {
        personalViewModel.userName.observe(viewLifecycleOwner) {
            binding.edtNameAndUsername.setText(it)
        }
    }

    private fun setupPhoneNumberObserver() {
        personalViewModel.phoneNumber.observe(viewLifecycleOwner) {
            binding.edtPhoneNumber.setText(it)
        }
    }

    private fun setupCityObserver() {
        personalViewModel.city.observe(viewLifecycleOwner) { city ->
            cityName = city
            // This does not rebuild cityList. If a state arrives later, initCityList checks this
            // name against that province's cities.
            binding.edtCity.setText(cityName)
        }
    }

    private fun setupStateObserver() {
        personalViewModel.state.observe(viewLifecycleOwner) { state ->
            stateId = if (state.isNotEmpty()) {
                personalViewModel.stateName.firstOrNull { item ->
                    item.name==state
                }?.provinceId ?: 7
            } else 7

            // Becomes -1 when the name is not in the list, so the province sheet opens with
            // nothing preselected.
            stateIndex = personalViewModel.stateName.indexOfFirst {
                it.name == state
            }
            binding.edtState.setText(state)
            // Setting the text above fires the province TextWatcher before the city list is
            // rebuilt here.
            initCityList(stateId)
        }
    }

    private fun setupIsLoadingObserver() {
        personalViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showProgressbar()
            } else {
                closeProgressBar()
            }
        }
    }

    private fun setupInternetConnectionObserver() {
        personalViewModel.isConnectToTheInternet.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected) {
                hideNoInternetConnectionError()
            } else {
                showNoInternetConnectionError()
            }
        }
    }

    private fun setupQuranicExpertiseObserver() {
        personalViewModel.quranicExpertise.observe(viewLifecycleOwner) {
            binding.edtQuranicExpertise.setText(it)
        }
    }

    private fun setupYearOfBirthObserver() {
        personalViewModel.yearOfBirth.observe(viewLifecycleOwner) {
            binding.edtYearOfBirth.setText(it)
        }
    }

    private fun setupGenderObserver() {
        personalViewModel.gender.observe(viewLifecycleOwner) {
            binding.edtGenderSection.setText(it)
        }
    }

    private fun setupEducationObserver() {
        personalViewModel.education.observe(viewLifecycleOwner) {
            binding.edtEducation.setText(it)
        }
    }

    private fun setupIsDataSendToServer() {
        personalViewModel.isDataSendToServer.observe(viewLifecycleOwner) {
            // Any emission at all, whatever its value, closes the screen through the activity's
            // back handling.
            requireActivity().onBackPressed()
        }
    }

    private fun setupInternetErrorMessageObserver() {
        personalViewModel.internetErrorMessage.observe(viewLifecycleOwner) {
            // The dialog only opens when consume returns a value; a null result does nothing.
            it.consume()?.let {
                internetConnectionErrorDialog()
            }
        }
    }

    private fun setupMessageObserver() {
        personalViewModel.message.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { result ->
                when (result.second as MessageType) {
                    MessageType.TOAST_MESSAGE -> {
                        showToast(requireContext(), result.first as String)
                    }
                    MessageType.INFO_DIALOG_MESSAGE -> {
                        showInfoDialog(result.first as String)
                    }
                    MessageType.ERROR_DIALOG_MESSAGE -> {
                        showErrorDialog(result.first as String)
                    }
                }
            }
        }
    }

    private fun hideNoInternetConnectionError() {
        binding.clgPersonalInfoContent.makeVisible()
        binding.llNoInternetConnection.makeGone()
    }

    private fun setupToolbar() {
        Header.Builder().apply {
            setView(binding.toolbar.root)
            title = getString(R.string.edit_profile)
            backListener = {
                requireActivity().onBackPressed()
            }
        }.build()
    }

    private fun internetConnectionErrorDialog() {
        errorDialog.builder.apply {
            title = this@PersonalInfoFragment.getString(R.string.connection_error)
            message = this@PersonalInfoFragment.getString(R.string.check_your_internet_connection)
            positiveText =  this@PersonalInfoFragment.getString(R.string.try_again)
            onPositiveClick = {
                personalViewModel.onEvent(PersonalInfoEvent.Idle)
            }

            // No negative button, so the only action offered is the retry that sends Idle.
            negativeText = null
        }.build().onCreateDialog()
    }

    private fun showNoInternetConnectionError() {
        binding.clgPersonalInfoContent.makeGone()
        binding.llNoInternetConnection.makeVisible()
    }

    private fun setupUsernameSection(): TextWatcher {
        // Returns the watcher, but the caller ignores it. The watcher only clears the name error
        // once non-blank text is entered.
        return binding.edtNameAndUsername.doAfterTextChanged { s ->
            if (s.toString().trim().isNotEmpty()) {
                binding.tilNameAndLastName.error = ""
            }
        }
    }

    private fun showProgressbar() {
        // The dialog cannot be cancelled. Its cancel listener would leave the screen through back
        // handling.
        progressMyDialog = ProgressDialog(requireActivity()).apply {
            setMessage(requireContext().getString(R.string.recvChallange))
            dialog?.setCancelable(false)
            setCancelable(false)
            dialog?.setOnCancelListener {
                requireActivity().onBackPressed()
            }
        }
        progressMyDialog?.show()
    }

    private fun closeProgressBar() {
        // Safe to call when no dialog is showing. onDestroyView relies on this.
        progressMyDialog?.dismiss()
        progressMyDialog = null
    }

    private fun showErrorDialog(message: String) {
        errorDialog.builder.apply {
            title = this@PersonalInfoFragment.getString(R.string.error)
            this.message = message
            this.cancelable = false
        }.build()
    }

    private fun showInfoDialog(message: String) {
        infoDialog.builder.apply {
            title = this@PersonalInfoFragment.getString(R.string.error)
            this.message = message
            this.cancelable = false
        }.build()
    }

    private fun setErrorForStateSection(@StringRes message: Int) {
        binding.tilState.error = getString(message)
    }

    /**
     * Returns the TextInputLayout from apply, but callers only use it for its side effect.
     */
    private fun setErrorForUserNameSection(@StringRes message: Int) =
        binding.tilNameAndLastName.apply {
            error = this@PersonalInfoFragment.getString(message)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement ProfileFinishListener; otherwise attaching throws a
            // ClassCastException.
            profileInfoListener = requireActivity() as ProfileFinishListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "$activity must implement OnHeadlineSelectedListener"
            )
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first, so nothing after this point may read binding. None of the three calls
        // below do.
        _binding = null

        manageBottomNavigationVisibility(true)
        closeProgressBar()
        finish()
    }

    private fun finish() {
        checkPermissionActivation()
    }

    private fun checkPermissionActivation() {
        // When the fragment was opened with the permission flag, the listener is told the profile
        // finished. The flag is then cleared, so a second destroy does not notify again.
        if (checkPermissionAfterActivation) {
            profileInfoListener?.onFinishProfile(true)
            checkPermissionAfterActivation = false
            return
        }

        // Without the flag, a host other than HomeActivity is finished along with this screen.
        if (requireActivity() !is HomeActivity)
            requireActivity().finish()
    }

    private fun manageBottomNavigationVisibility(isShown: Boolean) {
        // Checks the nullable activity first, so nothing happens when the fragment is detached or
        // hosted elsewhere.
        if (activity is HomeActivity) {
            if (isShown) {
                (requireActivity() as HomeActivity).showBottomNavigation()
            } else {
                (requireActivity() as HomeActivity).hideBottomNavigation()
            }
        }
    }

    private val stateNames : List<String>
        get() = personalViewModel.stateName.map { it.name }.toList()

    companion object {
        /** Entry point of the shared click dispatcher (QuranClickDispatcher): the state field's click. */
        @JvmStatic
        fun onStateClick(fragment: PersonalInfoFragment, view: View) = fragment.binding.edtState.performClick()

        const val TEHRAN = 7

        // The flag is stored under the same key that initBundle reads, so the two strings must
        // match.
        fun newInstance(mustRunPermission: Boolean): PersonalInfoFragment {
            return PersonalInfoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "check_permission_key",
                        mustRunPermission
                    )
                }
            }
        }
    }
}
