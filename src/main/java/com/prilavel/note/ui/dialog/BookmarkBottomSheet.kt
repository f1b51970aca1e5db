/*
 * Shows a bottom sheet that is built once and then reused: the layout is inflated only while no
 * view is cached, and each view creation refills the header, fonts and rows from the fields that
 * setData stored. Taps go through shared click-dispatcher objects into the companion functions.
 * Confirm and cancel each call mListener first and dismiss after. The add-group row hands the same
 * list, type and listener to a new sheet, dismisses this one and then shows that one.
 */
package com.prilavel.note.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BookmarkBottomsheetBinding
import com.prilavel.note.adapter.ReminderAdapter
import com.prilavel.quranShow.quran.draw.ui.quran.QuranClickDispatcher
import com.prilavel.quranShow.quran.draw.ui.quran.QuranPanelClickDispatcher
import com.prilavel.quranShow.quran.font.ui.MultiScreenClickListener
import reminder.ReminderModel

/**
 * Sheet that lists the bookmark/note groups of one type as checkable rows (ReminderAdapter) so the
 * current aye can be saved into, or removed from, each of them. Confirm hands the checked list to
 * the listener; "add group" opens AddBookMarkGroupBottomSheet, which reopens this sheet with the
 * new group first.
 *
 * setData must be called before the sheet is shown.
 */
class BookmarkBottomSheet(
    private val mListener: RemindDialogListener,
    private val typeface: Typeface?,
) : BaseBottomSheetFragment() {

    /**
     * Exactly one of these runs per confirm or cancel tap, and it runs before the sheet is
     * dismissed.
     */
    interface RemindDialogListener {
        fun dialogRemindConfirmPressed(reminderItems: ArrayList<ReminderModel>)

        fun dialogRemindBackPressed()
    }

    /**
     * The empty defaults keep onViewCreated from failing when setData was skipped: the header is
     * then blank and the list has no rows.
     */
    private var header: String = ""
    /**
     * One list instance, not a copy, goes to the adapter, to the listener on confirm and to the
     * add-group sheet, so all three see the same items.
     */
    private var dataList: ArrayList<ReminderModel> = ArrayList()

    /** Group_Tbl / Re_Pe_tbl type: 0 tafsir, 1 translation, 2 Quran, 3 reminder */
    private var typeOfRemind = 2
    /**
     * Set only when onCreateView inflates; if currView was already present, the binding from the
     * earlier inflation stays in use.
     */
    private lateinit var binding: BookmarkBottomsheetBinding

    /**
     * Only stores the values, so a call after the view exists changes nothing on screen until the
     * view is created again.
     */
    fun setData(header: String, dataList: ArrayList<ReminderModel>, typeOfRemind: Int) {
        this.header = header
        this.dataList = dataList
        this.typeOfRemind = typeOfRemind
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (currView == null) {
            binding = BookmarkBottomsheetBinding.inflate(layoutInflater).also {
                setLayoutView(it, R.layout.bookmark_bottomsheet, "")
            }
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHeader.text = header
        typeface?.let {
            binding.tvHeader.typeface = it
            binding.tvAddGroup.typeface = it
        }
        binding.lvShowGroups.layoutManager = LinearLayoutManager(requireContext())
        binding.lvShowGroups.adapter = ReminderAdapter(requireContext(), dataList)
        binding.layoutButtons.confirmBtn.setOnClickListener(QuranClickDispatcher(this, 3))
        binding.layoutButtons.cancelBtn.setOnClickListener(QuranPanelClickDispatcher(this, 4))
        binding.llAddGroup.setOnClickListener(MultiScreenClickListener(this, 4))
    }

    private fun openAddGroup() {
        val addGroup = AddBookMarkGroupBottomSheet()
        addGroup.setData(dataList, typeOfRemind, mListener)
        // The sheet is dismissed before the new sheet is shown, so this one is already leaving
        // when the other appears.
        dismiss()
        addGroup.show(requireActivity().supportFragmentManager, "")
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(sheet: BookmarkBottomSheet, view: View?) {
            // The live list goes out, with any changes made to it while the sheet was open.
            sheet.mListener.dialogRemindConfirmPressed(sheet.dataList)
            sheet.dismiss()
        }

        @JvmStatic
        fun onCancelClick(sheet: BookmarkBottomSheet, view: View?) {
            sheet.mListener.dialogRemindBackPressed()
            sheet.dismiss()
        }

        /** The "add group" row. */
        @JvmStatic
        fun onBookmarkClick(sheet: BookmarkBottomSheet, view: View?) {
            sheet.openAddGroup()
        }
    }
}
