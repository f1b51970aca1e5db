/*
 * Shows a bottom sheet with a title and five action buttons. A tap on any button passes the
 * button's tag as an integer to mListener, then closes the sheet. title and mListener are plain
 * fields that the caller sets, and title is read only when the view is first built.
 */
package com.prilavel.quranShow.translate.ui.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomsheetTranslateLongPressBinding

class LongPressBottomSheet : BaseBottomSheetFragment(), View.OnClickListener {

    companion object
    private var mBinding: BottomsheetTranslateLongPressBinding? = null
    @JvmField
    var mListener: ItemClickListener? = null
    @JvmField
    var title: String? = null
    private fun setOnClick()
    {
        mBinding?.let {
            it.longPressShare.setOnClickListener(this)
            it.longPressCopy.setOnClickListener(this)
            it.longPressRemind.setOnClickListener(this)
            it.longPressTafsir.setOnClickListener(this)
            it.longPressDictionary.setOnClickListener(this)
        }
    }

    private fun setupView() {
        mBinding?.let {
            it.tvTitle?.text = title
        }
        setOnClick()
    }

    override fun onClick(v: View) {
        // Each button's tag must parse as an integer, or toInt throws NumberFormatException.
        mListener?.onItemClick(v.tag.toString().toInt())
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If currView is already set, it is returned unchanged, and title and clicks are not wired
        // again.
        if (currView == null) {
            mBinding = BottomsheetTranslateLongPressBinding.inflate(layoutInflater)
            setLayoutView(mBinding, R.layout.bottomsheet_translate_long_press, "")
            setupView()
        }
        return currView
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded. The safe call skips this when no behavior is returned.
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
