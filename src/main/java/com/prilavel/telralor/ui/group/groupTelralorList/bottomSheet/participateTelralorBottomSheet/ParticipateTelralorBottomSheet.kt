/*
 * Shows a bottom sheet where the user picks a page count from 1 to 20 for one plan, using plus and
 * minus buttons or by typing, and on OK passes the plan's telralorID and the count to the
 * listener. The plan goes to the view model, which publishes its name through titleLiveData; the
 * sheet observes that and trims the name for the title. All parts share pageCount: the text
 * watcher, the buttons and setPageCountOnView each update it and then redraw the label and button
 * colours. setupView needs the binding, so it runs from onViewCreated, after onCreateView has
 * inflated it.
 */
package com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetParticipateTelralorBinding
import dagger.hilt.android.AndroidEntryPoint
import app.config4.RangeInputFilter
import participate.ParticipatePageListener
import app.telralor.ParticipateTelralorDataModel

@AndroidEntryPoint
class ParticipateTelralorBottomSheet(val listener: ParticipatePageListener, private val participateTelralorDataModel: ParticipateTelralorDataModel) : Hilt_ParticipateTelralorBottomSheet(), View.OnClickListener {
    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(object : ParticipatePageListener {
        override fun onSelectParticipatePageCount(telralorId: Int, pageCount: Int) {}
    }, ParticipateTelralorDataModel(0, ""))

    private val _viewModel by viewModels<ParticipateTelralorBottomSheetViewModel>()
    private lateinit var binding: BottomSheetParticipateTelralorBinding

    /**
     * The single source for the label, the text field and the button colours; it can briefly fall
     * below MIN_PAGE_COUNT when the user types 0.
     */
    private var pageCount: Int = 1


    private fun setupView() {
        with(_viewModel) {
            // The title value is set here, before the observer exists, and LiveData hands that
            // latest value to the observer once the sheet is started.
            this.setData(participateTelralorDataModel)
        }

        setupEditText()

        setOnClickListeners()

        setUpObservers()
    }

    private fun setUpObservers() {
        with(_viewModel) {
            titleLiveData.observe(this@ParticipateTelralorBottomSheet) {
                setTitle(it)
            }
        }
    }

    private fun setOnClickListeners() {
        binding.fitMinus.setOnClickListener(this)
        binding.fitPlus.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)
        binding.btnCancell.setOnClickListener(this)
    }

    private fun setupEditText() {

        with(binding.edtPageCount) {
            filters = arrayOf<InputFilter>(RangeInputFilter())
            // This runs before the watcher is added, so writing the starting "1" into the field
            // does not pass through afterTextChanged.
            setPageCountOnView()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        val newVal = it.toString().toIntOrNull()
                        // Typing 25 sets pageCount to 20 and rewrites the field to "20". That
                        // rewrite fires this watcher again with 20, which takes the else branch
                        // and refreshes the label and the buttons.
                        if (newVal != null && newVal > MAX_PAGE_COUNT) {
                            pageCount = MAX_PAGE_COUNT
                            binding.edtPageCount.setText(MAX_PAGE_COUNT.toString())
                            // Moves the caret to the end of the rewritten text.
                            binding.edtPageCount.setSelection(binding.edtPageCount.text?.length ?: 0)
                        } else {
                            // Empty or non-numeric text leaves pageCount at 1 while the field
                            // stays empty, and checkValidation then rejects the blank field.
                            // Typing 0 sets pageCount to 0.
                            pageCount = newVal ?: 1
                            binding.tvReadCountPage.text = resources.getString(R.string.read_page_count, pageCount)
                            updateButtonsState()
                        }
                    }
                }

            })
        }

    }

    private fun setPageCountOnView() {
        binding.tvReadCountPage.text = resources.getString(R.string.read_page_count, pageCount)
        // The guard skips setText when the field already shows the count. When the plus or minus
        // button changes the count, setText does run and the watcher fires again with the same
        // number.
        if (binding.edtPageCount.text.toString() != pageCount.toString()) {
            binding.edtPageCount.setText(pageCount.toString())
            binding.edtPageCount.setSelection(binding.edtPageCount.text?.length ?: 0)
        }

        updateButtonsState()
    }

    private fun updateButtonsState() {
        // Only the colours change and the buttons stay clickable. For example, at 20 the plus text
        // turns grey and managePlusPage leaves the count at 20.
        if (pageCount >= MAX_PAGE_COUNT) {
            setPlusButtonViewEffect(R.color.gray_a1a1a1)
        } else {
            setPlusButtonViewEffect(R.color.blue_31b7b0)
        }

        if (pageCount <= MIN_PAGE_COUNT) {
            setButtonMinusColor(R.color.gray_a1a1a1)
        } else {
            setButtonMinusColor(R.color.blue_31b7b0)
        }
    }

    private fun removeError() {
        binding.edtPageCount.error = null
    }

    private fun setPlusButtonViewEffect(colorRes: Int) {
        binding.fitPlus.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    private fun setButtonMinusColor(colorRes: Int) {
        binding.fitMinus.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    override fun onClick(view: View) {
        if (view.id == binding.fitPlus.id) {
            managePlusPage()
        } else if (view.id == binding.fitMinus.id) {
            manageMinusPage()
        } else if (view.id == binding.btnOk.id) {
            checkValidation()
        } else if (view.id == binding.btnCancell.id) {
            dismiss()
        }
    }

    private fun managePlusPage() {
        removeError()
        if (pageCount < MAX_PAGE_COUNT) pageCount += 1
        setPageCountOnView()
    }

    private fun manageMinusPage() {
        removeError()
        if (pageCount > MIN_PAGE_COUNT) pageCount -= 1
        setPageCountOnView()
    }

    private fun checkValidation() {
        // A blank field shows the error, and the sheet stays open without calling the listener.
        if (binding.edtPageCount.text.isNullOrBlank()) {
            binding.edtPageCount.error = resources.getString(R.string.pro_error_edittext)
            return
        }

        // Clamps a typed 0 up to 1 before it is sent. The watcher already stops values above 20.
        if (pageCount > MAX_PAGE_COUNT) {
            pageCount = MAX_PAGE_COUNT
        } else if (pageCount < MIN_PAGE_COUNT) {
            pageCount = MIN_PAGE_COUNT
        }

        listener.onSelectParticipatePageCount(participateTelralorDataModel.telralorID, pageCount)
        dismiss()
    }

    // Shows the part of the title before the last '-', or the whole title if there is none
    internal fun setTitle(title: String) {
        try {
            // With no '-', lastIndexOf returns -1 and substring(0, -1) throws, so the catch shows
            // the whole title. For "Reading-3" the title shown is "Reading".
            val groupNameEndIndex = title.lastIndexOf('-')

            val groupName = title.substring(0, groupNameEndIndex)


            binding.tvTelralorName.text = groupName


        } catch (e: Exception) {

            binding.tvTelralorName.text = title
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and plan come only through the constructor and are not saved, so a sheet
        // the system makes again is closed; the plan's row opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetParticipateTelralorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    companion object {
        /**
         * These bounds apply to the buttons, the button colours, the watcher and the OK check.
         */
        private const val MAX_PAGE_COUNT = 20
        private const val MIN_PAGE_COUNT = 1
    }
}
