/*
 * Shows a bottom sheet where the user picks a verse number from 1 to maxAye, starting from
 * ayeNumber. An input filter checks each edit of the number field against that range. The confirm
 * button checks the final number again before handing it, with the unchanged sureNumber, to the
 * listener. Cancel closes the sheet and tells the listener.
 */
package com.prilavel.telralor.ui.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.TelralorPositionBottomsheetBinding

class GetEndAyeInPersonalTelralorBottomSheet(
    val maxAye: Int = 0,
    var ayeNumber: Int = 0,
    var sureNumber: Int = 0,
    val mListener: AyeSelectionListener
) : BaseBottomSheetFragment() {

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(mListener = object : AyeSelectionListener {
        override fun setAyeReadTelralor(sureNumber: Int, ayeNumber: Int) {}
        override fun cancelSaveAyeReadTelralor() {}
    })

    private var _binding: TelralorPositionBottomsheetBinding? = null
    /**
     * Valid only from onCreateView on; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and the verse come only through the constructor and are not saved, so a
        // sheet the system makes again is closed; leaving the reader asks anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TelralorPositionBottomsheetBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.telralor_position_bottomsheet, "")

        return currView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behavior may be absent, hence the safe call; when present, the sheet opens fully
        // rather than at its peek height.
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        initialView()
    }

    private fun initialView() {
        val maxmin = intArrayOf(1, maxAye)

        // The starting text is set before the filter is attached, so it is not checked against the
        // range.
        binding.etAyeNumber.setText(ayeNumber.toString())
        binding.etAyeNumber.filters =
            arrayOf<InputFilter>(AyeRangeFilter(maxmin[0], maxmin[1]))
        // Puts the cursor at the end.
        binding.etAyeNumber.setSelection(binding.etAyeNumber.text?.length ?: 0)

        binding.layoutButtons.confirmBtn.text = getString(R.string.telralor_last_verse_confirm)
        binding.layoutButtons.confirmBtn.setOnClickListener {
            manageSelectTime()
        }
        binding.layoutButtons.cancelBtn.setOnClickListener {
            manageCancel()
        }
    }

    private fun manageCancel() {
        dismiss()
        mListener.cancelSaveAyeReadTelralor()
    }

    private fun manageSelectTime() {
        ayeNumber = 1
        val ayeStr = "${binding.etAyeNumber.text}"
        // An empty field counts as 0 and is rejected below
        ayeNumber = if (ayeStr.isNotEmpty()) ayeStr.toInt() else 0

        // This second check is needed because the filter cannot block deletions. With maxAye 30,
        // deleting the 1 from "10" leaves "0", and clearing the field leaves nothing; both reach
        // here and get the toast.
        if (ayeNumber in 1..maxAye) {
            mListener.setAyeReadTelralor(sureNumber, ayeNumber)
            dismiss()
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.aye_number_range),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Accepts an edit only when the whole resulting text parses to an integer between the two
     * bounds.
     */
    class AyeRangeFilter(val minValue: Int, val maxValue: Int) :
        InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            try {
                // The check parses the text as it would read after this edit; e.g. "2" then "5" gives 25.
                val input = "${dest.subSequence(0, dstart)}${source.subSequence(start, end)}${dest.subSequence(dend, dest.length)}".toInt()
                // Either bound may be the larger; e.g. bounds 1 and 0 accept 0 and 1.
                if ((maxValue > minValue && input in minValue..maxValue) || (maxValue <= minValue && input in maxValue..minValue)) {
                    return null
                }
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
            // Returning an empty string drops the typed text. A deletion's source is already
            // empty, so this changes nothing and the deletion still goes through. Text that does
            // not parse, such as digits beyond the Int range, also ends here.
            return ""
        }
    }

    /**
     * Gets the chosen verse on confirm, or a cancel call after the sheet is dismissed.
     */
    interface AyeSelectionListener {
        fun setAyeReadTelralor(sureNumber: Int, ayeNumber: Int)
        fun cancelSaveAyeReadTelralor()
    }
}
