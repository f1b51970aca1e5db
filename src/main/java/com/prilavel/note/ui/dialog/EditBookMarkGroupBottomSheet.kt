/*
 * A bottom sheet for renaming a bookmark group. It pre-fills the name field with the current name,
 * puts the cursor at the end, and opens the keyboard shortly after the view appears. Confirm shows
 * an error on the input layout if the name is blank. Otherwise it passes the typed text to the
 * handler and dismisses. Cancel notifies the handler and dismisses, and any edit to the field
 * clears a shown error.
 */
package com.prilavel.note.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ReminderAddGroupDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EditBookMarkGroupBottomSheet(
    private val addGroupEventHandler: GroupEventHandler,
    private val currentGroupName: String,
) : BaseBottomSheetFragment() {

    private lateinit var binding: ReminderAddGroupDialogBinding

    interface GroupEventHandler {
        fun editGroupConfirmPressed(groupName: String)
        fun editGroupCancelPressed()
    }

    /**
     * Resets the input layout's error after each text change, so an error set by onConfirm goes
     * away as soon as the user edits.
     */
    class ErrorClearingTextWatcher(private val binding: ReminderAddGroupDialogBinding) : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
                binding.tilGroupName.error = ""

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned only in this branch, so this must run before onViewCreated reads
        // the lateinit binding.
        if (currView == null) {
            binding = ReminderAddGroupDialogBinding.inflate(layoutInflater)
            setLayoutView(binding, R.layout.reminder_add_group_dialog, "")
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        setupViews()
        openKeyboard()

    }

    private fun onCancel() {
        addGroupEventHandler.editGroupCancelPressed()
        dismiss()
    }

    private fun onConfirm() {
        val typedNewGroupName = binding.etGroupName.text.toString()
        // Blank means empty or only whitespace, so "   " is rejected while " a " passes and is
        // sent untrimmed.
        if ((typedNewGroupName).isBlank()){
            binding.tilGroupName.error = getString(R.string.only_persian_character)
            return
        }
        addGroupEventHandler.editGroupConfirmPressed(typedNewGroupName)
        dismiss()
    }

    private fun openKeyboard() {
        lifecycleScope.launch {
            // The wait runs in lifecycleScope, so the coroutine is cancelled if the fragment is
            // destroyed during these 100 ms.
            delay(100.toDuration(DurationUnit.MILLISECONDS))
            val context = requireContext()

            val requestedFocus = binding.etGroupName.requestFocus()

            // The keyboard is shown only if the field actually took focus.
            if (requestedFocus) {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(binding.etGroupName, InputMethodManager.SHOW_IMPLICIT)
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }

    private fun setOnclick() {
        with(binding.layoutButtons) {
            confirmBtn.setOnClickListener { onConfirm() }
            cancelBtn.setOnClickListener { onCancel() }
        }
    }


    private fun setupBottomSheet() {
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        // The parent of the fragment's root view exists only once the view is attached, which is
        // why this runs from onViewCreated.
        val parentView: View = requireView().parent as View
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setupHeader() {
        binding.tvHeader.setText(R.string.edit_group)
    }

    private fun setupViews() {
        setupHeader()
        setOnclick()
        binding.layoutButtons.confirmBtn.text = getString(R.string.change_info)
        binding.etGroupName.setText(currentGroupName)
        // Posted so the cursor is set after the new text is applied. For "Books" the selection
        // lands at index 5, and null text gives 0.
        binding.etGroupName.post {
            binding.etGroupName.setSelection(binding.etGroupName.text?.length ?:0)
        }
        binding.etGroupName.addTextChangedListener(ErrorClearingTextWatcher(binding))
    }

    companion object
}
