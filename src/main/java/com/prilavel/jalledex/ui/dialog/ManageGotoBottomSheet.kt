/*
 * Shows a bottom sheet for jumping to a page, joz or hezb number, then opens QuranActivity at the
 * matching sura and aye. The number can be picked on a seek bar or typed into an edit field, and
 * each one updates the other. They share currPos, a 1-based value, while status picks which of the
 * three kinds is meant and so the range (604, 30 or 120). prepare, and setStatus if used, must be
 * called before the view is built, because setInitComponent reads status to size the range and
 * okBtn casts the listener. Confirming turns currPos into a sura and aye through JozoHezbManager
 * and starts the activity with them.
 */
package com.prilavel.jalledex.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.animation.JozoHezbManager
import app.dratalor.DratalorMenuController
import app.font.FontLoader
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.DratalorGotoBinding
import com.prilavel.quranShow.quran.QuranActivity

class ManageGotoBottomSheet : BaseBottomSheetFragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Given only through prepare; okBtn needs it to reach an activity from which to start
     * QuranActivity.
     */
    private var mListener: GotoListener? = null
    /**
     * Upper end of the chosen range; the seek bar runs 0..max-1 while the edit field accepts
     * 1..max.
     */
    private var max = 0
    // 1 = page, 2 = joz, 3 = hezb
    private var status = 0
    /**
     * 1-based position within the chosen range; the seek bar shows it as progress currPos - 1, so
     * progress 0 is position 1.
     */
    private var currPos = 0
    /**
     * Used as the sura in okBtn only when status matches none of the three kinds; otherwise the
     * lookup overwrites it.
     */
    private var sureNO = 0
    private lateinit var binding: DratalorGotoBinding

    /**
     * Inflates only when the base class holds no view yet, so a later call returns the same view
     * and binding keeps its first value.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (currView == null) {
            binding = DratalorGotoBinding.inflate(layoutInflater)
            setLayoutView(binding, R.layout.dratalor_goto, "")
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet cannot be dragged and opens fully expanded.
        getBottomSheetBehavior()?.isDraggable = false
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED

        setInitComponent(binding)
    }

    /**
     * Resets to page mode at position 1; a later setStatus call replaces both values.
     */
    fun prepare(listener: GotoListener?) {
        mListener = listener
        status = 1
        currPos = 1
    }

    /**
     * Takes effect on the range only if called before the view is created, since setInitComponent
     * reads status just once, at that point.
     */
    fun setStatus(status: Int, currPos: Int, sureNO: Int) {
        this.status = status
        this.currPos = currPos
        this.sureNO = sureNO
    }

    private fun setInitComponent(dratalorGotoBinding: DratalorGotoBinding) {
        dratalorGotoBinding.dialogTitleTv.typeface = FontLoader.lightTypeface
        dratalorGotoBinding.edtNumber.typeface = FontLoader.regularTypeface

        dratalorGotoBinding.layoutActionButtons.confirmBtn.text = getString(R.string.ok)
        dratalorGotoBinding.layoutActionButtons.confirmBtn.apply {
            setOnClickListener(this@ManageGotoBottomSheet)
            typeface = FontLoader.lightTypeface
        }
        dratalorGotoBinding.layoutActionButtons.cancelBtn.apply {
            setOnClickListener(this@ManageGotoBottomSheet)
            typeface = FontLoader.lightTypeface
        }

        // Every child of the radio group is cast to IranSansRegularRadioButton, so a child of
        // another type throws here; clicks go to onClick, which switches the kind.
        for (rb in dratalorGotoBinding.rgTypePlay.children) {
            val clickedButton = rb as IranSansRegularRadioButton
            clickedButton.typeface = FontLoader.regularTypeface
            clickedButton.setOnClickListener(this)
        }
        // Runs before the text watcher and seek bar listener are attached, so its setText("1")
        // does not overwrite currPos and setting max reports no progress.
        setTitleAndMinMax(dratalorGotoBinding)
        dratalorGotoBinding.sbGoto.setOnSeekBarChangeListener(this)

        dratalorGotoBinding.edtNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                updateSeekBarAfterTextChange(str)
            }
        })
        // Writes currPos into the field, and the watcher then moves the seek bar to currPos - 1;
        // with currPos 7 the field shows 7 and progress becomes 6.
        setTextOfTitle(dratalorGotoBinding, true)
    }

    /**
     * Empty text, as left when the user clears the field, keeps currPos and the seek bar as they
     * are; non-empty text has passed MaxRangeInputFilter, so it parses to 1..max.
     */
    private fun updateSeekBarAfterTextChange(str: String) {
        if (str.isNotEmpty()) {
            currPos = Integer.parseInt(str)
            binding.sbGoto.progress = (currPos - 1)
        }
    }

    private fun setTitleAndMinMax(dratalorGotoBinding: DratalorGotoBinding) {
        // Only 1 and 3 have their own ranges; 2 and any other value give 30.
        max = when (status) {
            1 -> 604
            3 -> 120
            else -> 30
        }
        dratalorGotoBinding.sbGoto.max = max - 1

        dratalorGotoBinding.edtNumber.apply {
            // On a kind switch this reset fires the attached watcher, which sets currPos to 1 and
            // progress to 0.
            setText("1")
            setSelection(text?.length ?: 0)
            // The filter is swapped after the reset, so "1" is checked against the old range, and
            // 1 lies in each of the three ranges.
            filters = arrayOf<InputFilter>(MaxRangeInputFilter(max))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Maps progress back to a 1-based position: progress 0 gives 1 and progress 603 gives 604.
     * Only user drags rewrite the edit field; changes made by code, as from the watcher, only
     * update the labels, which keeps the field and the seek bar from feeding each other without
     * end.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        currPos = progress + 1
        setTextOfTitle(binding, fromUser)
    }

    /**
     * The radio buttons set status as rb_0 hezb (3), rb_1 joz (2) and rb_2 page (1), which matches
     * the labels that setTextOfTitle picks by checked id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rb_0 -> {
                status = 3
                setTitleAndMinMax(binding)
            }
            R.id.rb_1 -> {
                status = 2
                setTitleAndMinMax(binding)
            }
            R.id.rb_2 -> {
                status = 1
                setTitleAndMinMax(binding)
            }
            R.id.confirmBtn -> okBtn()
            R.id.cancelBtn -> cancelBtn()
        }
    }

    private fun setTextOfTitle(dratalorGotoBinding: DratalorGotoBinding, changeEdt: Boolean) {
        // Picks the label by the checked radio button, not by status, and blanks the other two so
        // only one count shows; with no button checked no label changes.
        when (dratalorGotoBinding.rgTypePlay.checkedRadioButtonId) {
            R.id.rb_2 -> {
                dratalorGotoBinding.tvCountPage.text = currPos.toString()
                dratalorGotoBinding.tvCountJoz.text = ""
                dratalorGotoBinding.tvCountHezb.text = ""
            }
            R.id.rb_0 -> {
                dratalorGotoBinding.tvCountHezb.text = currPos.toString()
                dratalorGotoBinding.tvCountJoz.text = ""
                dratalorGotoBinding.tvCountPage.text = ""
            }
            R.id.rb_1 -> {
                dratalorGotoBinding.tvCountJoz.text = currPos.toString()
                dratalorGotoBinding.tvCountHezb.text = ""
                dratalorGotoBinding.tvCountPage.text = ""
            }
        }

        if (changeEdt) {
            dratalorGotoBinding.edtNumber.apply {
                setText(currPos.toString())
                setSelection(text?.length ?: 0)
            }
        }
    }

    private fun cancelBtn() {
        dismiss()
    }

    /**
     * The sheet is dismissed first, and the rest does not need its views. Each lookup returns the
     * sura at index 0 and the aye at index 1. For hezb and joz the pair is also passed to
     * setSureAndAye; for page it is not.
     */
    private fun okBtn() {
        dismiss()
        val resultArr: IntArray
        var aye = 1
        when (status) {
            3 -> {
                resultArr = JozoHezbManager.getInstance().getSureAyeOfHezb(currPos)
                sureNO = resultArr[0]
                aye = resultArr[1]
                JozoHezbManager.getInstance().setSureAndAye(sureNO, aye)
            }
            1 -> {
                resultArr = JozoHezbManager.getInstance().getSureAyeOfPage(currPos)
                sureNO = resultArr[0]
                aye = resultArr[1]
            }
            2 -> {
                val hamekha = JozoHezbManager.getInstance()
                resultArr = hamekha.getSureAyeOfJoz(currPos)
                sureNO = resultArr[0]
                aye = resultArr[1]
                JozoHezbManager.getInstance().setSureAndAye(sureNO, aye)
            }
        }
        // Throws if no listener was given to prepare or if it is not a DratalorMenuController.
        val mContext = (mListener!! as DratalorMenuController).activity
        val intent = Intent(mContext, QuranActivity::class.java)
        // QuranActivity receives the sura under "current" and the aye under "aye"; aye stays 1
        // when status matched no case.
        intent.putExtra("current", sureNO)
        intent.putExtra("aye", aye)
        mContext.startActivity(intent)
    }

    /**
     * Interface listener show goto dialog
     *
     */
    interface GotoListener

    /**
     * An edit is kept (null) only when the text that the edit would leave parses to a value in
     * 1..maxValue. Anything else, including text that does not parse, is dropped (""). With
     * maxValue 120, "12" + "0" is kept and "12" + "1" is dropped.
     */
    inner class MaxRangeInputFilter(private val maxValue: Int) : InputFilter {

        override fun filter(src: CharSequence, start: Int, end: Int, dest: Spanned, dStart: Int, dEnd: Int): CharSequence? {
            try {
                // Builds the text the field would hold after the edit: the kept part before
                // dStart, the new text, then the kept part after dEnd, so typing "5" after "6"
                // gives "65". Returning "" drops only the new text, so a pure deletion still goes
                // through; clearing the field gives "", which fails to parse but is still applied.
                val input = (dest.subSequence(0, dStart).toString() + src.subSequence(start, end).toString() +
                        dest.subSequence(dEnd, dest.length).toString()).toInt()
                if (maxValue > 1) {
                    if (1 <= input && input <= maxValue)
                        return null
                } else {
                    if (maxValue <= input && input <= 1)
                        return null
                }
            } catch (nfe: NumberFormatException) {
            }

            return ""
        }
    }
}
