/*
 * Shows a bottom sheet with two wheel pickers that opens fully expanded and cannot be dragged,
 * then reports the chosen positions to a listener. The caller must call setData, and optionally
 * setDialogText, before the sheet is shown, because onViewCreated reads those fields to fill the
 * wheels and labels. Cancel only dismisses. Confirm dismisses and then passes both wheel positions
 * to the listener.
 */
package com.prilavel.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.core.dialog.adapter.WheelPickerAdapter
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.DialogWheelpickerMaterialBinding

class CustomWheelPickerBottomSheet : BaseBottomSheetFragment(), View.OnClickListener {

    /**
     * Receives zero-based positions in the surah and sound lists, not the chosen strings.
     */
    interface WheelSelectionListener {
        fun onSelectionConfirmed(surahValue: Int, soundValue: Int)
    }

    private var mListener: WheelSelectionListener? = null
    /**
     * Empty by default, so a sheet shown without setData gets two empty wheels.
     */
    private var surahList: List<String> = ArrayList()
    private var soundList: List<String> = ArrayList()
    private var title: String? = null
    private var columnNameLeft: String? = null
    private var _binding: DialogWheelpickerMaterialBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener and lists are never saved in the bundle, so a recreated sheet would have
        // none of them; it closes itself instead of showing empty wheels.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogWheelpickerMaterialBinding.inflate(inflater, container, false)
        setLayoutView(binding, R.layout.dialog_wheelpicker_material, "")
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds to currView, the view the base class set up, so binding points at what is on
        // screen.
        currView?.let { _binding = DialogWheelpickerMaterialBinding.bind(it) }

        // Dragging is turned off and the state is set to expanded only after the content is filled
        // in, so the sheet opens at full height and only the buttons close it.
        getBottomSheetBehavior()?.isDraggable = false
        setOnClickListener()
        setCustomText()
        initialWheelPicker()
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initialWheelPicker() {
        binding.wheelPickerSurah.apply {
            // The cast needs the passed list to be a MutableList at runtime, as the ArrayList
            // default is.
            this.adapter = WheelPickerAdapter(surahList as MutableList<String>)
            // Each wheel starts at its first entry, so confirming without scrolling reports 0 and
            // 0.
            setSelection(0, true)
        }
        binding.wheelPickerSound.apply {
            this.adapter = WheelPickerAdapter(soundList as MutableList<String>)
            setSelection(0, true)
        }
    }

    fun setData(
        listener: WheelSelectionListener?,
        surahNames: List<String>,
        soundNames: List<String>
    ) {
        mListener = listener
        surahList = surahNames
        soundList = soundNames
    }

    fun setDialogText(title: String?, columnNameLeft: String?) {
        this.title = title
        this.columnNameLeft = columnNameLeft
    }

    private fun onCancel() {
        dismiss()
    }

    private fun onConfirm() {
        dismiss()
        // currentPosition is the index under the wheel's selector; for example, scrolling the
        // surah wheel to its third name gives 2.
        mListener?.onSelectionConfirmed(
            binding.wheelPickerSurah.currentPosition,
            binding.wheelPickerSound.currentPosition
        )
    }

    private fun setCustomText() {
        binding.layoutButtons.confirmBtn.text = getString(R.string.ok)
        // A null or empty text keeps the layout's default.
        if (!title.isNullOrEmpty()) binding.dialogTitleTv.text = title
        if (!columnNameLeft.isNullOrEmpty()) binding.dialogWheelPickerTvColumnNameLeft.text =
            columnNameLeft
    }

    private fun setOnClickListener() {
        binding.layoutButtons.cancelBtn.setOnClickListener(this)
        binding.layoutButtons.confirmBtn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.confirmBtn -> onConfirm()
            R.id.cancelBtn -> onCancel()
        }
    }
}
