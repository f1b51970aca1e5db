/*
 * Bottom sheet that asks for a new group name, rejects blank names and names already used as a
 * title in the caller's list, and saves the group through NotesDatabase. It then reopens a
 * BookmarkBottomSheet with the updated list. setData must be called before the sheet is shown,
 * because the lateinit list and listener are read on confirm. When the view is created, the sheet
 * expands, wires its buttons and text watcher, and asks for the keyboard after a short delay.
 */
package com.prilavel.note.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ReminderAddGroupDialogBinding
import com.prilavel.note.ui.dialog.BookmarkBottomSheet.RemindDialogListener as BookmarkListener
import app.font.FontLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reminder.ReminderModel
import storage.notes.NotesDatabase
import kotlin.time.Duration.Companion.milliseconds

class AddBookMarkGroupBottomSheet : BaseBottomSheetFragment() {

    /**
     * Used as given when setData is not called, and passed to the database insert, the broadcast
     * and the list sheet.
     */
    private var typeOfRemind = 2
    /**
     * This is the same ArrayList the caller passed in, so adding the new group here also changes
     * the caller's list.
     */
    private lateinit var dataList: ArrayList<ReminderModel>
    private lateinit var mListener: BookmarkListener
    private lateinit var binding: ReminderAddGroupDialogBinding

    fun setData(
        dataList: ArrayList<ReminderModel>,
        typeOfRemind: Int,
        mListener: BookmarkListener,
    ) {
        this.dataList = dataList
        this.typeOfRemind = typeOfRemind
        this.mListener = mListener
    }

    /**
     * The match is exact and case-sensitive with no trimming, so "Work" and " work" both count as
     * new names.
     */
    private fun isGroupNameAlreadyExist(groupName: String): Boolean {
        return dataList.any { it.title == groupName }
    }

    private fun onCancel() {
        dismiss()
    }

    private fun onConfirm() {
        val groupName = binding.etGroupName.text.toString()

        // isBlank rejects both empty and whitespace-only input, and the watcher clears the error
        // on the next edit.
        if (groupName.isBlank()) {
            binding.tilGroupName.error = getString(R.string.no_empty_name)
            return
        }

        if (isGroupNameAlreadyExist(groupName)) {
            Toast.makeText(
                activity,
                getString(R.string.already_exit_group_name),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val notesDatabase = NotesDatabase.getInstance(activity)
        // The returned row id is narrowed to Int when it is stored on the new model.
        val groupId = NotesDatabase.insertGroup(
            typeOfRemind,
            groupName,
        )

        val newReminderModel = ReminderModel(groupName, -1, true)
        newReminderModel.groupId = groupId.toInt()
        // Adding at index 0 puts the new group first in the list sheet opened below.
        dataList.add(0, newReminderModel)

        dismiss()
        // The broadcast carries typeOfRemind, so receivers of this action can tell which list type
        // changed.
        sendBroadCast()
        showBookmarkListBottomSheet()
    }

    private fun openKeyboard() {
        lifecycleScope.launch {
            // Wait briefly so the view can take focus before the keyboard is shown
            delay(100.milliseconds)
            val context = requireContext()
            val etGroupName = binding.etGroupName
            // The keyboard is only requested if the field actually took focus.
            if (etGroupName.requestFocus()) {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.let {
                    it.showSoftInput(etGroupName, InputMethodManager.SHOW_IMPLICIT)
                    // The forced toggle follows the implicit request, which the system may ignore.
                    it.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
            }
        }
    }

    private fun sendBroadCast() {
        val intent = Intent().also {
            it.action = "addRemoveItemRemindOrPersonalList"
            it.putExtra("re_type", typeOfRemind)
        }
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    private fun setOnclick() = with(binding.layoutButtons) {
        confirmBtn.setOnClickListener { onConfirm() }
        cancelBtn.setOnClickListener { onCancel() }
    }

    private fun setupBottomSheet() {
        // Starts fully expanded. Clearing the parent's background lets the layout's own background
        // show.
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setupHeader() {
        binding.tvHeader.setText(R.string.new_group)
    }

    private fun setupViews() {
        setupHeader()
        setOnclick()

        binding.etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                // Any edit removes an error left by a rejected blank name.
                binding.tilGroupName.error = ""
            }

        })
        binding.layoutButtons.confirmBtn.apply {
            text = getString(R.string.save)
        }
    }

    /**
     * The new sheet receives the same listener and the list that now holds the new group.
     */
    private fun showBookmarkListBottomSheet() = FontLoader.getIranSansLight().let { typeFace ->
        val bottomSheet = BookmarkBottomSheet(mListener, typeFace)
        bottomSheet.setData(requireActivity().getString(R.string.groups), dataList, typeOfRemind)
        bottomSheet.show(requireActivity().supportFragmentManager, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflation and binding assignment only happen while currView is null, so later calls
        // return the existing view.
        if (currView == null) {
            binding = ReminderAddGroupDialogBinding.inflate(layoutInflater).also {
                setLayoutView(it, R.layout.reminder_add_group_dialog, "")
            }
        }

        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupBottomSheet needs the created view, and the buttons are wired before the keyboard
        // request is started.
        setupBottomSheet()
        setupViews()
        openKeyboard()
    }
}
