/*
 * Binds a flat list of Quran lines into RecyclerView rows, where each line is either Arabic text
 * or translation. Each custom line view receives its drawing helper, adapter model, line info,
 * position, tap listeners and the currently playing aye. Binding reads the playing aye and sure
 * from two fields. highlightPlayingAye and deSelectItem change those fields, then notify only the
 * span of positions that covers the affected aye. All three listener setters must run before the
 * first bind, because the listener fields are lateinit.
 */
package com.prilavel.quran.drawQuran.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cb.DisplayMode
import cb.ItemType
import com.prilavel.hablolmatin.databinding.ItemQuranArabicLineBinding
import com.prilavel.hablolmatin.databinding.ItemQuranTranslateLineBinding
import hb.AdapterModel
import hb.DrawItem
import kb.ArabicTextDraw
import kd.SureAye
import lb.TranslateFontView

class DrawQuranAdapter(
    private val arabicTextDraw: ArabicTextDraw,
    private val translateFontView: TranslateFontView,
    private val translateTextAdapterModel: AdapterModel,
    private val quranAdapterModel: AdapterModel,
    private val data: ArrayList<DrawItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is playing. Binding reads these values, so assigning them directly shows
     * nothing until the rows are notified.
     */
    var playingAyeNumber = -1
    var playingSureNumber = -1
    /**
     * Binding any row before the matching setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var longPressListener: LongPressListener
    private lateinit var doubleTap: DoubleTapListener
    private lateinit var singleTap: QuranAdapterListener

    /**
     * Returns the index of the first line that holds ayeNumber within sure sureNumber, or -1 when
     * no line does.
     */
    private fun getAyeAdapterFirstIndex(ayeNumber: Int, sureNumber: Int): Int {
        data.forEachIndexed { index, drawItem ->
            if (checkAyeNumberCondition(drawItem, ayeNumber)) {
                if (drawItem.ayeInfo.sureNumber == sureNumber)
                    return index
            }
        }
        return -1
    }

    /**
     * A line covering several ayes lists them in ayeNumbers. The single ayeNumber is compared only
     * when that list is empty.
     */
    private fun checkAyeNumberCondition(drawItem: DrawItem, ayeNumber: Int): Boolean {
        if (drawItem.ayeInfo.ayeNumbers.isNotEmpty())
            return drawItem.ayeInfo.ayeNumbers.any { it.number == ayeNumber }

        return drawItem.ayeInfo.ayeNumber == ayeNumber
    }

    /**
     * Aye 0 or 1 starts the span at position 0. Otherwise the span starts at the first line of the
     * previous aye: for aye 5 of sure 2, that is the first line holding aye 4 of sure 2. When aye
     * 4 is absent, it falls back to the first line of aye 5.
     */
    private fun calculateNotifyBeginRange(ayeNumber: Int, sureNumber: Int): Int {

        var firstIndex = 0

        if (!(ayeNumber == 0 || ayeNumber == 1)) {

            firstIndex = getAyeAdapterFirstIndex(ayeNumber - 1, sureNumber)

            if (firstIndex == -1)
                firstIndex = getAyeAdapterFirstIndex(ayeNumber, sureNumber)
        }

        return firstIndex
    }

    private fun calculateNotifyLastRange(ayeNumber: Int, sureNumber: Int): Int {

        // One past the last matching line, searched from the end; 0 when nothing matches
        val iterator = data.listIterator(data.size)
        while (iterator.hasPrevious()) {
            val drawItem = iterator.previous()
            if (checkAyeNumberCondition(drawItem, ayeNumber))
                if (drawItem.ayeInfo.sureNumber == sureNumber)
                    // previous() has just returned the item at nextIndex(), so adding 1 makes the
                    // end exclusive. A last match at index 14 returns 15.
                    return iterator.nextIndex() + 1
        }

        return 0
    }

    /**
     * Line mode colors rows only by kind: Arabic gets the odd color and translation the even
     * color. Otherwise the playing aye gets the playing color in block mode only, and other rows
     * alternate by aye parity, so aye 7 gets the odd color.
     */
    private fun getBackgroundColor(
        itemType: ItemType,
        displayMode: Int,
        ayeNumber: Int,
        sureNumber: Int
    ): Int {
        return if (displayMode == DisplayMode.LINE_SHOW_TEXT.key) {
            if (itemType == ItemType.ARABIC_TEXT) translateTextAdapterModel.colorSet.oddColor
            else translateTextAdapterModel.colorSet.evenColor
        } else {
            val colorSet = translateTextAdapterModel.colorSet
            if (ayeNumber == playingAyeNumber && sureNumber == playingSureNumber &&
                quranAdapterModel.displayMode == DisplayMode.BLOCK_SHOW_TEXT.key
            ) colorSet.playingColor
            else if (ayeNumber % 2 == 0) colorSet.evenColor else colorSet.oddColor
        }
    }

    /**
     * Listeners, model and background are all set on each bind, because a recycled view may last
     * have shown another position.
     */
    private fun setArabicTextView(binding: ItemQuranArabicLineBinding, position: Int) {
        binding.cvQuranText.apply {
            setLongPressListener(longPressListener)
            setDoubleTapListener(doubleTap)
            setSingleTapListener(singleTap)
            setArabicTextModel(
                arabicTextDraw,
                quranAdapterModel,
                data[position].ayeInfo,
                position,
                playingAyeNumber,
                playingSureNumber
            )
            setBackgroundColor(
                getBackgroundColor(
                    ItemType.ARABIC_TEXT,
                    quranAdapterModel.displayMode,
                    data[position].ayeInfo.ayeNumber,
                    data[position].ayeInfo.sureNumber
                )
            )
        }
    }

    private fun setTranslateTextView(binding: ItemQuranTranslateLineBinding, position: Int) {
        binding.cvTranslateText.apply {
            setLongPressListener(longPressListener)
            setDoubleTapListener(doubleTap)
            setSingleTapListener(singleTap)
            setTranslateModel(
                translateFontView,
                translateTextAdapterModel,
                data[position].ayeInfo,
                position
            )
            setBackgroundColor(
                getBackgroundColor(
                    ItemType.TRANSLATE_TEXT,
                    quranAdapterModel.displayMode,
                    data[position].ayeInfo.ayeNumber,
                    data[position].ayeInfo.sureNumber
                )
            )
        }
    }

    /**
     * Notifies from start inclusive to end exclusive. For start 10 and end 15, it refreshes 5
     * rows, 10 through 14.
     */
    private fun updateView() {
        val rangeStart = calculateNotifyBeginRange(playingAyeNumber, playingSureNumber)
        val rangeEnd = calculateNotifyLastRange(playingAyeNumber, playingSureNumber)
        notifyItemRangeChanged(rangeStart, rangeEnd - rangeStart)
    }

    /**
     * The old values are kept because the fields are cleared first. Rows rebound in the old span
     * then read -1 and lose the playing color.
     */
    fun deSelectItem() {
        val oldPlaying = Pair(playingAyeNumber, playingSureNumber)
        playingAyeNumber = -1
        playingSureNumber = -1

        val rangeStart = calculateNotifyBeginRange(oldPlaying.first, oldPlaying.second)
        val rangeEnd = calculateNotifyLastRange(oldPlaying.first, oldPlaying.second)
        notifyItemRangeChanged(rangeStart, rangeEnd - rangeStart)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return data[position].type.key
    }

    /**
     * The old span is notified before the fields change. Rebinding happens later, so those rows
     * read the new values and drop the old highlight.
     */
    fun highlightPlayingAye(ayeNumber: Int, sureNumber: Int) {
        if (playingAyeNumber !=-1)
            updateView()

        playingAyeNumber = ayeNumber
        playingSureNumber = sureNumber

        updateView()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ItemType.ARABIC_TEXT.key -> {
                setArabicTextView((holder as QuranArabicLineModeViewHolder).binding, position)
            }
            ItemType.TRANSLATE_TEXT.key -> {
                setTranslateTextView((holder as QuranTranslateLineModeViewHolder).binding, position)
            }
        }
    }

    /**
     * Any viewType other than the Arabic key gets a translation row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.ARABIC_TEXT.key) {
            val binding = ItemQuranArabicLineBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            QuranArabicLineModeViewHolder(binding)
        } else {
            val binding = ItemQuranTranslateLineBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            QuranTranslateLineModeViewHolder(binding)
        }
    }

    fun setDoubleTapListener(doubleTap: DoubleTapListener) {
        this.doubleTap = doubleTap
    }

    /**
     * Also clears playingAyeNumber without notifying any rows.
     */
    fun setLongPressListener(longPressListener: LongPressListener) {
        this.longPressListener = longPressListener
        this.playingAyeNumber = -1
    }

    fun setSingleTapListener(singleTap: QuranAdapterListener) {
        this.singleTap = singleTap
    }

    inner class QuranArabicLineModeViewHolder(val binding: ItemQuranArabicLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class QuranTranslateLineModeViewHolder(val binding: ItemQuranTranslateLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface LongPressListener {
        fun onAyeLongPress(sureAye: SureAye)
        fun onLineLongPress(position: Int, itemType: ItemType)
    }

    interface DoubleTapListener {
        fun onAyeDoubleTap(sureAye: SureAye)
        fun onLineDoubleTap(position: Int, itemType: ItemType)
    }

    interface QuranAdapterListener {
        fun onQuranItemSingleTap()
    }
}
