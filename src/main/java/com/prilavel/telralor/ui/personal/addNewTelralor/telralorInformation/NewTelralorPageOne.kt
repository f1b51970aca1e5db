/*
 * A form page that collects a name, a type and either a numeric part range or a start/end sure and
 * aye range, and writes each value into a view model shared through the parent fragment. The user
 * picks the type and the sures from bottom sheets; this fragment receives those picks through the
 * listener interfaces it implements. Text watchers write each keystroke into the model, and
 * LiveData observers push prefilled ranges, edit-mode data and validation errors back into the
 * fields. The setup order matters: the binding is inflated first, then the default type is
 * applied, then click listeners, observers and finally the watchers are attached.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentTelralorInformationBinding
import app.telralor.model.TelralorEditeModeDataModel
import app.telralor.model.TelralorPartitionAyeTypeModel
import app.telralor.model.TelralorPartition
import app.telralor.model.SureRangeBound
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.SelectSureBottomSheet
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel
import app.config4.GlobalFunction
import app.telralor.listeners.TelralorItemTypeClickListener
import app.telralor.listeners.SureClickListener

/**
 * First page of the personal telralor form. It mirrors name, type and range input into the shared
 * view model and shows the errors the view model reports.
 */
class NewTelralorPageOne :
    Hilt_NewTelralorPageOne(),
    View.OnClickListener,
    TelralorItemTypeClickListener,
    SureClickListener {

    companion object {

        /**
         * Number of leading characters kept when a typed number is too long to parse as an Int:
         * for example, "123456789012" overflows, so only "1234" is parsed, giving 1234.
         */
        const val MAX_LENGTH_OF_NUMBERS = 4
    }

    private lateinit var mBinding: FragmentTelralorInformationBinding

    private var bottomSheetTelralorType: TelralorTypeBottomSheet? = null

    /**
     * Records which bound the open sure sheet is choosing, so that setSureName knows whether to
     * fill the start fields or the end fields; onClick sets it just before it shows the sheet.
     */
    private var selectSure: SureRangeBound = SureRangeBound.FROM_SURE

    private var bottomSheetSelectSure: SelectSureBottomSheet? = null

    val layoutId: Int
        get() = R.layout.fragment_telralor_information

    /**
     * This getter calls fetchViewModel on every access. ViewModelProvider returns the instance
     * already stored for the parent fragment, so every read reaches the same shared model.
     */
    private val viewModel: AddPersonalTelralorSharedViewModel
        get() = fetchViewModel()

    private val mViewModel: AddPersonalTelralorSharedViewModel
        get() = viewModel

    /**
     * Inflates with the fragment's own layoutInflater and no container, and stores the result in
     * mBinding, which every other method reads. It must therefore run before setupView, and each
     * call replaces the binding with a new one.
     */
    fun getBindView(): ViewBinding {
        mBinding = FragmentTelralorInformationBinding.inflate(this.layoutInflater)
        return mBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    /**
     * Watchers are attached last, so text set while the default type is applied does not reach
     * them. LiveData delivers values only once the view lifecycle is started, so observed values
     * arrive after the watchers exist.
     */
    fun setupView() {
        initDefaultValueOnView()
        setOnClicks()
        setUpObservers()
        setEditeTextCheckChangeListener()
    }

    /**
     * Runs the model's default type through the same path as a user pick, so the reset and
     * default-range steps run on first display too.
     */
    private fun initDefaultValueOnView() {
        val defaultTelralorType = mViewModel.defaultTelralorType
        onTelralorItemTypeClick(defaultTelralorType)
    }

    /**
     * Dispatches on the clicked view's id. Both sure fields share one sheet and differ only in the
     * selectSure value set before it opens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mBinding.edtTelralorType.id -> {
                showBottomSheetTelralorType()
            }

            mBinding.edtFromSure.id -> {
                selectSure = SureRangeBound.FROM_SURE
                showBottomSheetSelectSure()
            }

            mBinding.edtToSure.id -> {
                selectSure = SureRangeBound.TO_SURE
                showBottomSheetSelectSure()
            }
        }
    }

    /**
     * Each click builds a new sheet. The field keeps only the latest one, and that is the one the
     * dismiss call closes.
     */
    private fun showBottomSheetTelralorType() {
        bottomSheetTelralorType = TelralorTypeBottomSheet(this)
        bottomSheetTelralorType?.show(childFragmentManager, null)
    }

    private fun dismissTelralorTypeBottomSheet() {
        bottomSheetTelralorType?.dismiss()
    }

    /**
     * Updates the views first, then saves the old type before writing the new one, because the
     * model's reset and default-range calls that follow depend on the new type. On the first call
     * no sheet exists yet, so the dismiss does nothing.
     */
    override fun onTelralorItemTypeClick(telralorType: Int) {
        dismissTelralorTypeBottomSheet()
        setViewChangeBySelectTelralorType(telralorType)
        val previousTelralorType = mViewModel.personalTelralor.telralorType
        mViewModel.personalTelralor.telralorType = telralorType

        mViewModel.setResetValue()
        mViewModel.setRangeTelralorByDefaultValue()
        mViewModel.getOnDependedOnRadioButtonTextByTelralorType()
        mViewModel.updateTelralorProgramTitle()

        // The part-range errors are cleared only on a real change: picking type 2 again while 2 is
        // stored leaves them, while going from 0 to 3 clears both.
        if (previousTelralorType != telralorType) {
            mBinding.edtLayoutToPart.let {
                it.isErrorEnabled = false
                // Turns off the error and also blanks its text, so an old message does not come
                // back when errors are enabled again.
                it.error = ""
            }

            mBinding.edtLayoutFromPart.let {
                it.isErrorEnabled = false
                it.error = ""
            }
        }
    }

    /**
     * The callers always pass opposite values, so at any time only one of the part-range block and
     * the sure/aye block is shown.
     */
    private fun setViewVisibilityByTelralorType(fromPartVisibility: Int, ayeTypeVisibility: Int) {
        mBinding.llFromPart.visibility = fromPartVisibility
        mBinding.clAyeTypePartition.visibility = ayeTypeVisibility
    }

    private fun setViewChangeBySelectTelralorType(itemPosition: Int) {
        // itemPosition indexes telralor_type directly, so it must lie within that array.
        val arrayTelralorTypes = resources.getStringArray(R.array.telralor_type)
        mBinding.edtTelralorType.setText(arrayTelralorTypes[itemPosition])
        // The choice rests on the array label, not the index. When it matches the aye-number
        // string, the part fields are hidden; every other type gets hints formatted with its own
        // label.
        if (arrayTelralorTypes[itemPosition].equals(resources.getString(R.string.telralor_aye_number))) {
            setViewVisibilityByTelralorType(View.GONE, View.VISIBLE)
        } else {
            setViewVisibilityByTelralorType(View.VISIBLE, View.GONE)
            mBinding.edtLayoutFromPart.hint = resources.getString(R.string.setFromPart, arrayTelralorTypes[itemPosition])
            mBinding.edtLayoutToPart.hint = resources.getString(R.string.setToPart, arrayTelralorTypes[itemPosition])
        }
    }

    private fun showBottomSheetSelectSure() {
        bottomSheetSelectSure = SelectSureBottomSheet(this)
        bottomSheetSelectSure?.show(childFragmentManager, null)
    }

    /**
     * position comes from the sure sheet, and the sheet is closed before the fields change.
     */
    override fun onSureClick(position: Int) {
        dismissSureBottomSheet()
        setSureName(position)
    }

    private fun dismissSureBottomSheet() {
        bottomSheetSelectSure?.dismiss()
    }

    /**
     * position is a zero-based index into suraNames, while the model stores it one-based: picking
     * the first entry stores 1.
     */
    private fun setSureName(position: Int) {
        val suras = resources.getStringArray(R.array.suraNames)
        val sureName = suras[position]
        if (selectSure == SureRangeBound.FROM_SURE) {
            mBinding.edtFromSure.setText(sureName)
            // Clears the field's own error. The layout-level error is cleared separately by this
            // field's text watcher once the text is non-empty.
            mBinding.edtFromSure.setError(null)
            mViewModel.personalTelralor.StartSure = position + 1
        } else {
            mBinding.edtToSure.setText(sureName)
            mBinding.edtToSure.setError(null)
            mViewModel.personalTelralor.EndSure = position + 1
        }
    }
    private fun setOnClicks() {
        mBinding.edtTelralorType.setOnClickListener(this)
        mBinding.edtFromSure.setOnClickListener(this)
        mBinding.edtToSure.setOnClickListener(this)
    }

    /**
     * Turns the typed text into the end aye: blank text gives 0, "45" gives 45, and an overflowing
     * value is cut to its first four characters.
     */
    private fun setEndAye(endAyeh: String) {
        var endAye = 0
        if (endAyeh.isBlank()) {
            endAye = 0
        } else {
            try {
                endAye = endAyeh.toInt()
            } catch (e: Exception) {
                // Too long to parse: keep only the leading digits
                val endAyeh4 = endAyeh.substring(0, MAX_LENGTH_OF_NUMBERS)
                endAye = endAyeh4.toInt()
            }
        }
        mViewModel.personalTelralor.EndAyeh = endAye
    }

    /**
     * Parses like setEndAye but passes the result through the model's setter rather than writing
     * the field directly.
     */
    private fun setFromPart(telralorStartRange: String) {
        var startRange = 0

        if (telralorStartRange.isBlank()) {
            startRange = 0
        } else {
            try {
                startRange = telralorStartRange.toInt()
            } catch (e: Exception) {
                // Too long to parse: keep only the leading digits
                val telralorNumbers4 = telralorStartRange.substring(0, MAX_LENGTH_OF_NUMBERS)
                startRange = telralorNumbers4.toInt()
            }
        }

        mViewModel.setTelralorStartRange(startRange)
    }

    /**
     * Same parsing as setFromPart, for the end of the part range; cleared text stores 0.
     */
    private fun setToPart(telralorEndRange: String) {
        var endRange = 0

        if (telralorEndRange.isBlank()) {
            endRange = 0
        } else {
            try {
                endRange = telralorEndRange.toInt()
            } catch (e: Exception) {
                // Too long to parse: keep only the leading digits
                val telralorNumbers4 = telralorEndRange.substring(0, MAX_LENGTH_OF_NUMBERS)
                endRange = telralorNumbers4.toInt()
            }
        }

        mViewModel.setTelralorEndRange(endRange)
    }

    /**
     * Every watcher acts in onTextChanged, so the model follows each keystroke. A field's layout
     * error is switched off only once the field has text.
     */
    private fun setEditeTextCheckChangeListener() {
        mBinding.edtTelralorName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text clears the title in the model without hiding the name error.
                if (s.toString().isNotEmpty()) {
                    setTelralorName(s.toString())
                } else {
                    mViewModel.personalTelralor.title = ""
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        mBinding.edtFromPart.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The parse runs even on empty text, so clearing the field stores 0 in the model
            // rather than keeping the previous value.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val fromPart = s.toString()
                setFromPart(fromPart)
                if (s.isNotEmpty()
                    && mBinding.edtLayoutFromPart.isErrorEnabled
                ) {
                    mBinding.edtLayoutFromPart.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        mBinding.edtToPart.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val toPart = s.toString()
                setToPart(toPart)
                if (s.isNotEmpty()
                    && mBinding.edtLayoutToPart.isErrorEnabled
                ) {
                    mBinding.edtLayoutToPart.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        mBinding.edtFromAyeh.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val startAyeh = s.toString()
                setStartAye(startAyeh)
                if (s.isNotEmpty()
                    && mBinding.edtLayoutFromAyeh.isErrorEnabled
                ) {
                    mBinding.edtLayoutFromAyeh.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        mBinding.edtToAyeh.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val endAyeh = s.toString()
                setEndAye(endAyeh)
                if (s.isNotEmpty()
                    && mBinding.edtLayoutToAyeh.isErrorEnabled
                ) {
                    mBinding.edtLayoutToAyeh.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        // The sure watchers only clear errors. The sure numbers reach the model only through
        // setSureName, not through typed or set text.
        mBinding.edtFromSure.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty() && mBinding.edtLayoutFromSure.isErrorEnabled) {
                    mBinding.edtLayoutFromSure.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        mBinding.edtToSure.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty() && mBinding.edtLayoutToSure.isErrorEnabled) {
                    mBinding.edtLayoutToSure.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * Stores the name and switches off any name error, so the message disappears on the first
     * non-empty keystroke.
     */
    private fun setTelralorName(telralorName: String) {
        mViewModel.personalTelralor.title = telralorName

        if (mBinding.edtLayoutTelralorName.isErrorEnabled) {
            mBinding.edtLayoutTelralorName.isErrorEnabled = false
        }
    }

    /**
     * Same rules as setEndAye: blank gives 0, otherwise the whole text is parsed, or its first
     * four characters if that fails.
     */
    private fun setStartAye(startAyeh: String) {
        var startAye = if (startAyeh.isBlank()) {
            0
        } else {
            try {
                startAyeh.toInt()
            } catch (e: Exception) {
                // Too long to parse: keep only the leading digits
                val startAyeh4 = startAyeh.substring(0, MAX_LENGTH_OF_NUMBERS)
                startAyeh4.toInt()
            }
        }

        mViewModel.personalTelralor.StartAyeh = startAye
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again on the next setupView.
     */
    private fun setUpObservers() {
        mViewModel.telralorPartitionLiveDate.observe(viewLifecycleOwner) {
            setUpTelralorPartitionView(it)
        }

        mViewModel.telralorPartitionAteTypeLiveDate.observe(viewLifecycleOwner) {
            setUpTelralorPartitionAyeTypeView(it)
        }

        // Name, range and sure errors arrive as string resource ids; the aye count errors arrive
        // as plain numbers.
        mViewModel.telralorNameError.observe(viewLifecycleOwner) {
            setTelralorNameError(it)
        }

        mViewModel.startTelralorRangeError.observe(viewLifecycleOwner) {
            startTelralorRangeError(it)
        }

        mViewModel.endTelralorRangeError.observe(viewLifecycleOwner) {
            endTelralorRangeError(it)
        }

        mViewModel.startAyeCountError.observe(viewLifecycleOwner) {
            setStartAyeCountError(it)
        }

        mViewModel.endAyeCountError.observe(viewLifecycleOwner) {
            setEndAyeCountError(it)
        }

        mViewModel.startAyeRangeError.observe(viewLifecycleOwner) {
            setStartAyeRangeError(it)
        }

        mViewModel.endAyeRangeError.observe(viewLifecycleOwner) {
            setEndAyeRangeError(it)
        }

        mViewModel.startSureRangeError.observe(viewLifecycleOwner) {
            setStartSureRangeError(it)
        }

        mViewModel.telralorDataInEditeMode.observe(viewLifecycleOwner) {
            setDataInViewInEditType(it)
        }
    }

    /**
     * Fills the form from a saved item. Type 3 uses the sure and aye fields; for other types,
     * startSure goes into the from-part field and startAye into the to-part field.
     */
    private fun setDataInViewInEditType(telralorPersonalListItemModel: TelralorEditeModeDataModel) {
        val globalFunction = GlobalFunction.getInstance()
        mBinding.edtTelralorName.setText(telralorPersonalListItemModel.title)

        val fromAyeh: Int = telralorPersonalListItemModel.startAye
        val fromSure: Int = telralorPersonalListItemModel.startSure

        if (telralorPersonalListItemModel.telralorType == 3) {
            // The sure names shown here pass only through the sure watchers, which clear errors
            // and do not set StartSure or EndSure.
            mBinding.edtFromSure.setText(globalFunction.getSureName(requireContext(), fromSure))

            mBinding.edtToSure.setText(
                globalFunction.getSureName(
                    requireContext(),
                    telralorPersonalListItemModel.endSure,
                ),
            )

            // setText fires the TextWatchers registered in setEditeTextCheckChangeListener, so
            // these values are also written back into personalTelralor.
            mBinding.edtFromAyeh.setText(fromAyeh.toString())
            mBinding.edtToAyeh.setText(telralorPersonalListItemModel.endAye.toString())
        } else {
            // These setText calls fire the part watchers, which send the values through
            // setFromPart and setToPart into the model.
            mBinding.edtFromPart.setText(fromSure.toString())
            mBinding.edtToPart.setText(fromAyeh.toString())
        }
    }

    /**
     * Shows a partition pushed by the model. The aye setText calls fire the aye watchers, which
     * write the same numbers back into personalTelralor.
     */
    private fun setUpTelralorPartitionAyeTypeView(telralorPartition: TelralorPartitionAyeTypeModel) {
        mBinding.edtFromAyeh.setText(telralorPartition.fromAye.toString())
        mBinding.edtFromSure.setText(telralorPartition.fromSure)
        mBinding.edtToAyeh.setText(telralorPartition.toAye.toString())
        mBinding.edtToSure.setText(telralorPartition.toSure)
    }

    /**
     * These setText calls also trigger the part watchers, so the range goes back through the
     * model's range setters.
     */
    private fun setUpTelralorPartitionView(telralorPartition: TelralorPartition) {
        mBinding.edtFromPart.setText(telralorPartition.fromPart.toString())
        mBinding.edtToPart.setText(telralorPartition.toPart.toString())
    }

    /**
     * message is a string resource id that is resolved here; the layout shows it whether or not
     * errors were previously disabled.
     */
    private fun setTelralorNameError(message: Int) {
        mBinding.edtLayoutTelralorName.error = resources.getString(message)
    }

    private fun startTelralorRangeError(message: Int) {
        mBinding.edtLayoutFromPart.error = resources.getString(message)
    }

    private fun endTelralorRangeError(message: Int) {
        mBinding.edtLayoutToPart.error = resources.getString(message)
    }

    /**
     * count is formatted into error_aye_count. For example, a count of 7 fills that string's
     * placeholder with 7.
     */
    private fun setStartAyeCountError(count: Int) {
        mBinding.edtLayoutFromAyeh.error = resources.getString(R.string.error_aye_count, count)
    }

    private fun setEndAyeCountError(count: Int) {
        mBinding.edtLayoutToAyeh.error = resources.getString(R.string.error_aye_count, count)
    }

    private fun setStartAyeRangeError(message: Int) {
        mBinding.edtLayoutFromAyeh.error = resources.getString(message)
    }

    private fun setEndAyeRangeError(message: Int) {
        mBinding.edtLayoutToAyeh.error = resources.getString(message)
    }

    /**
     * Only the start sure has an error observer; the end-sure layout error is cleared by its
     * watcher but never set here.
     */
    private fun setStartSureRangeError(message: Int) {
        mBinding.edtLayoutFromSure.error = resources.getString(message)
    }

    /**
     * Scopes the model to the parent fragment, so every page under that parent shares one
     * instance. requireParentFragment throws if this fragment has no parent.
     */
    fun fetchViewModel(): AddPersonalTelralorSharedViewModel {
        val parentViewModel: Fragment = requireParentFragment()
        return ViewModelProvider(parentViewModel)[AddPersonalTelralorSharedViewModel::class.java]
    }
}
