/*
 * Binds each DrawData line of a translation into the custom text view of an item row and tints the
 * rows by aye. Every row shares the same font view and adapter model and gets the three tap
 * listeners, so all three must be set before the first bind. The playing aye is held in
 * playingAyeNumber and playingSureNumber. highlightPlayingAye and deSelectItem change that pair
 * and ask RecyclerView to rebind the rows around the aye, and the rebind then picks each row's
 * color through getBackgroundColor.
 */
package com.prilavel.drawTranslate.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.databinding.ItemTranslateLineBinding
import h4.DrawData
import h4.TranslateTextAdapterModel
import k4.TranslateFontView
import kd.SureAye

class DrawTranslateAdapter(
    private val translateFontView: TranslateFontView,
    private val translateTextAdapterModel: TranslateTextAdapterModel,
    private val data: ArrayList<DrawData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are lateinit, so binding any row before setSingleTapListener, setLongPressListener and
     * setDoubleTapListener have all run throws UninitializedPropertyAccessException.
     */
    private lateinit var singleTap: SingleTapListener
    private lateinit var longPressListener: LongPressListener
    private lateinit var doubleTap: DoubleTapListener
    /**
     * A value of -1 in both means no aye is playing; getBackgroundColor compares each row's
     * numbers against this pair.
     */
    var playingSureNumber = -1
    var playingAyeNumber = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: ItemTranslateLineBinding =
            ItemTranslateLineBinding.inflate(inflater, parent, false)
        return QuranTranslateLineModeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val translateHolder = holder as QuranTranslateLineModeViewHolder
        val binding = translateHolder.binding
        setTranslateTextView(binding, position)
    }

    private fun setTranslateTextView(binding: ItemTranslateLineBinding, position: Int) {
        val textView = binding.cvTranslateText
        textView.setLongPressListener(longPressListener)
        textView.setDoubleTapListener(doubleTap)
        textView.setSingleTapListener(singleTap)

        val translateDrawModel = data[position].translateDrawModel
        textView.translateFontView = translateFontView
        textView.translateTextAdapterModel = translateTextAdapterModel
        textView.translateFontDrawModel = translateDrawModel
        textView.lineIndex = position

        // The color is chosen from the model's single ayeNumber, not from its ayeNumbers list.
        textView.setBackgroundColor(
            getBackgroundColor(translateDrawModel.ayeNumber, translateDrawModel.sureNumber)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun highlightPlayingAye(ayeNumber: Int, sureNumber: Int) {
        // The old aye's rows are refreshed first. The rebind only runs during a later layout pass,
        // after the fields below have changed, so those rows fall back to even or odd colors.
        if (playingAyeNumber != -1)
            updateView()
        playingAyeNumber = ayeNumber
        playingSureNumber = sureNumber
        updateView()
    }

    /**
     * Gives the first row to refresh. Aye 0 or 1 starts at row 0. Any other aye starts at the
     * first row of the previous aye in the same sure, so a row shared with that aye is included;
     * if there is none, it starts at the aye's own first row. For aye 5 of sure 2 it first looks
     * for aye 4 of sure 2, and it yields -1 when neither is found.
     */
    private fun calculateNotifyBeginRange(
        ayeNumber: Int,
        sureNumber: Int
    ): Int = if (ayeNumber == 0 || ayeNumber == 1) 0 else {
        val index = getAyeAdapterFirstIndex(ayeNumber - 1, sureNumber)
        if (index != -1) index else getAyeAdapterFirstIndex(ayeNumber, sureNumber)
    }

    private fun getAyeAdapterFirstIndex(ayeNumber: Int, sureNumber: Int) =
        data.indexOfFirst {
            checkAyeNumberCondition(it, ayeNumber) &&
                    it.translateDrawModel.sureNumber == sureNumber
        }

    /**
     * Returns the index just past the last row of the aye in that sure. With no match, indexOfLast
     * gives -1, so this returns 0.
     */
    private fun calculateNotifyLastRange(
        ayeNumber: Int,
        sureNumber: Int,
    ): Int {
        val index = data.indexOfLast {
            checkAyeNumberCondition(it, ayeNumber) &&
                    it.translateDrawModel.sureNumber == sureNumber
        }
        return index + 1
    }

    /**
     * A row matches when its ayeNumbers list holds the aye or, when that list is empty, when its
     * single ayeNumber equals the aye.
     */
    private fun checkAyeNumberCondition(
        it: DrawData,
        ayeNumber: Int
    ): Boolean {
        val hasEvaluatedAyeNumber = if (it.translateDrawModel.ayeNumbers.isNotEmpty()) {
            val ayeNumberArray = it.translateDrawModel.ayeNumbers
            // A line with several aye numbers matches any of its aye numbers
            val hasNotNull = ayeNumberArray.firstOrNull { number -> number == ayeNumber } != null
            if (hasNotNull) true else false
        } else {
            val aye = it.translateDrawModel.ayeNumber
            if (aye == ayeNumber) true else false
        }
        return hasEvaluatedAyeNumber
    }

    fun deSelectItem() {
        // The old pair is copied before it is cleared, so the refresh still targets the rows that
        // were highlighted.
        val sureNumber = playingSureNumber
        val ayeNumber = playingAyeNumber
        playingAyeNumber = -1
        playingSureNumber = -1
        notifyItemRangeChanged(
            calculateNotifyBeginRange(ayeNumber, sureNumber),
            calculateNotifyLastRange(ayeNumber, sureNumber)
        )
    }

    private fun updateView(){
        notifyItemRangeChanged(
            calculateNotifyBeginRange(playingAyeNumber, playingSureNumber),
            calculateNotifyLastRange(playingAyeNumber, playingSureNumber)
        )
    }

    private fun getBackgroundColor(ayeNumber: Int, sureNumber: Int): Int {
        return with(translateTextAdapterModel.backgroundColors){
            when {
                // Example: with aye 7 of sure 3 playing, a row of aye 7 in sure 3 gets
                // playingAyeColor, a row of aye 7 in sure 4 gets oddLineColor, and a row of aye 8
                // gets evenLineColor.
                ayeNumber == playingAyeNumber && sureNumber == playingSureNumber -> playingAyeColor
                ayeNumber%2 == 0 -> evenLineColor
                else -> oddLineColor
            }
        }
    }

    fun setDoubleTapListener(doubleTap: DoubleTapListener) {
        this.doubleTap = doubleTap
    }

    fun setSingleTapListener(singleTap: SingleTapListener) {
        this.singleTap = singleTap
    }

    fun setLongPressListener(longPressListener: LongPressListener) {
        this.longPressListener = longPressListener
        // Only the aye number is cleared here; playingSureNumber keeps its value.
        playingAyeNumber = -1
    }

    interface DoubleTapListener {

        fun onItemDoubleTap(sureAye: SureAye)
    }

    interface LongPressListener {
        fun onItemLongPress(sureAye: SureAye)
    }

    interface SingleTapListener {
        fun onQuranItemSingleTap()
    }

    internal inner class QuranTranslateLineModeViewHolder(val binding: ItemTranslateLineBinding) :
        RecyclerView.ViewHolder(binding.root)

}
