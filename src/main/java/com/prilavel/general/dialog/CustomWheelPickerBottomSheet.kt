/*
 * Shows a non-draggable, fully expanded bottom sheet with two wheel pickers and reports the chosen
 * positions of both to a listener when the user confirms. Callers must pass the lists and the
 * listener through setData, and optionally the texts through setDialogText, before the view is
 * created, because onViewCreated reads those fields once to fill the pickers and labels. The
 * binding is inflated in onCreateView, handed to the base class, then rebound to currView in
 * onViewCreated.
 */
package com.prilavel.general.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.general.dialog.adapter.WheelPickerAdapter
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.DialogWheelpickerMaterialBinding

class CustomWheelPickerBottomSheet : BaseBottomSheetFragment(), View.OnClickListener {

    private var mListener: WheelPickerListener? = null
    private var surahList: List<String> = ArrayList()
    private var soundList: List<String> = ArrayList()
    private var title: String? = null
    private var columnNameLeft: String? = null

    private var _binding: DialogWheelpickerMaterialBinding? = null
    /**
     * This getter throws if it is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private fun initialWheelPicker() {
        //surah
        binding.wheelPickerSurah.adapter = WheelPickerAdapter(surahList as MutableList<String>)
        binding.wheelPickerSurah.c(0, true)

        //sound
        binding.wheelPickerSound.adapter = WheelPickerAdapter(soundList as MutableList<String>)
        binding.wheelPickerSound.c(0, true)
    }

    private fun onCancel() {
        dismiss()
        mListener!!
    }

    /**
     * The listener is required here: a null passed to setData makes confirm throw. The positions
     * are read after dismiss, which still works because _binding is not cleared.
     */
    private fun onConfirm() {
        dismiss()
        mListener!!.onSelected(
            binding.wheelPickerSurah.currentPosition,
            binding.wheelPickerSound.currentPosition
        )
    }

    /**
     * The confirm label is always set to R.string.ok. The title and the left column header are
     * replaced only when the given text is non-empty; otherwise the layout's own text stays.
     */
    private fun setCustomText() {
        binding.layoutButtons.confirmBtn.text = getString(R.string.ok)
        if (!title.isNullOrEmpty()) {
            binding.dialogTitleTv.text = title
        }

        if (!columnNameLeft.isNullOrEmpty()) {
            binding.dialogWheelPickerTvColumnNameLeft.text = columnNameLeft
        }
    }

    private fun setOnClickListener() {
        binding.layoutButtons.cancelBtn.setOnClickListener(this)
        binding.layoutButtons.confirmBtn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Clicks from any view other than the two buttons are ignored.
        when (view.id) {
            R.id.confirm_btn -> onConfirm()
            R.id.cancel_btn -> onCancel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogWheelpickerMaterialBinding.inflate(inflater, container, false)
        // setLayoutView comes from the base class and is expected to set currView, which becomes
        // the returned root. If it stays null, the fragment has no view.
        setLayoutView(binding, R.layout.dialog_wheelpicker_material, "")
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (currView != null) {
            // When currView exists, the binding is rebuilt from it, so the views touched below
            // belong to the view actually shown.
            _binding = DialogWheelpickerMaterialBinding.bind(currView!!)
        }
        // Dragging is disabled, so the sheet can only be closed through the buttons or other
        // dismiss paths. The state is set to expanded only after the content is filled in.
        getBottomSheetBehavior()?.isDraggable = false

        setOnClickListener()
        setCustomText()
        initialWheelPicker()

        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setData(
        mListener: WheelPickerListener?,
        surahNames: List<String>,
        soundNames: List<String>
    ) {
        // These values are not pushed to the pickers here. They take effect only if this is called
        // before onViewCreated runs.
        this.mListener = mListener
        this.surahList = surahNames
        this.soundList = soundNames
    }

    fun setDialogText(title: String?, columnNameLeft: String?) {
        this.title = title
        this.columnNameLeft = columnNameLeft
    }

    interface WheelPickerListener {

        fun onSelected(pointPosition: Int, soundPosition: Int)

    }

}
