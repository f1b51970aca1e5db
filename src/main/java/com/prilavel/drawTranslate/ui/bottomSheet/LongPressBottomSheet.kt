/*
 * Shows a bottom sheet with a title and five action buttons, and reports which action was tapped.
 * The view is built only once, in onCreateView while currView is still null, so title must be set
 * before then; later changes to title are not shown. Each tap passes the tapped view's tag, read
 * as an integer, to mListener and then closes the sheet.
 */
package com.prilavel.drawTranslate.ui.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomsheetTranslateLongPressBinding

class LongPressBottomSheet : BaseBottomSheetFragment(), View.OnClickListener {

    var title: String? = null
    var mListener: OnActionSelectedListener? = null

    private var mBinding: BottomsheetTranslateLongPressBinding? = null

    interface OnActionSelectedListener {
        fun onActionSelected(id: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // On later calls the view already held by the base class is reused instead of being
        // inflated again.
        if (currView == null) {
            mBinding = BottomsheetTranslateLongPressBinding.inflate(
                layoutInflater
            )
            setLayoutView(mBinding, R.layout.bottomsheet_translate_long_press, "")
            setupView()
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded rather than at peek height. The ?. skips this step when
        // bottomSheetBehavior is null.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupView() {
        mBinding?.tvTitle?.text = title
        setOnClick()
    }

    private fun setOnClick() {
        mBinding?.let {
            with(it) {
                longPressShare.setOnClickListener(this@LongPressBottomSheet)
                longPressCopy.setOnClickListener(this@LongPressBottomSheet)
                longPressRemind.setOnClickListener(this@LongPressBottomSheet)
                longPressTafsir.setOnClickListener(this@LongPressBottomSheet)
                longPressDictionary.setOnClickListener(this@LongPressBottomSheet)
            }
        }
    }

    override fun onClick(v: View) {
        // The tag of every clickable view must be the text of an integer, or toInt throws
        // NumberFormatException before dismiss runs. When the listener is null, the report is
        // skipped but the sheet still closes.
        mListener?.onActionSelected(v.tag.toString().toInt())
        dismiss()
    }

    companion object

}
