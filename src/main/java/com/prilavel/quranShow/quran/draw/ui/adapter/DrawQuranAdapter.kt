/*
 * Binds Quran lines to RecyclerView rows, where each item in data is an Arabic line or a
 * translation line, chosen by its textViewType key. The aye currently playing is held in
 * playingAyeNumber and playingSureNumber. The bound views and getBackgroundColor both read these
 * fields. A highlight change refreshes only the rows found by searching data for lines that
 * contain the affected aye in the same sura. The three tap listeners are lateinit, so each must be
 * set through its setter before any row is bound, or binding throws.
 */
package com.prilavel.quranShow.quran.draw.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.arabic.layout.QuranAdapterModel
import app.arabic.layout.QuranItemAdapter
import app.layout.CellState
import app.quran.touch.ArabicTextDraw
import app.text.arabic.ShowTextMode
import app.text.arabic.TextType
import com.prilavel.hablolmatin.databinding.ItemQuranArabicLineBinding
import com.prilavel.hablolmatin.databinding.ItemQuranTranslateLineBinding
import quran.translate.draw.TranslateTextDrawer

class DrawQuranAdapter(
    private val arabicTextDraw: ArabicTextDraw,
    private val translateFontView: TranslateTextDrawer,
    private val translateTextAdapterModel: QuranAdapterModel,
    private val quranAdapterModel: QuranAdapterModel,
    private val data: ArrayList<QuranItemAdapter>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no aye is playing. These values are handed to each Arabic view at bind time and
     * compared in getBackgroundColor.
     */
    var playingAyeNumber: Int = -1
    var playingSureNumber: Int = -1

    private lateinit var longPressListener: LongPressListener
    private lateinit var doubleTap: DoubleTapListener
    private lateinit var singleTap: SingleTapListener

    @SuppressLint("NotifyDataSetChanged")
    fun deSelectItem() {

        // The old numbers are kept so the refresh range covers the rows that were highlighted,
        // while those rows rebind with -1.
        val lastPlayingAyeNumber = playingAyeNumber
        val lastPlayingSureNumber = playingSureNumber

        playingAyeNumber = -1
        playingSureNumber = -1

        val rangeStart = calculateNotifyBeginRange(lastPlayingAyeNumber, lastPlayingSureNumber)
        // The count is the end minus the start. For example, if aye 4 first appears at index 7 and
        // aye 5 last appears at index 10, refreshing aye 5 covers 11 - 7 = 4 rows, indices 7 to
        // 10.
        notifyItemRangeChanged(
            rangeStart,
            calculateNotifyLastRange(lastPlayingAyeNumber, lastPlayingSureNumber) - rangeStart
        )

    }

    /**
     * Returns one past the last row that contains the aye in this sura. If no row matches,
     * indexOfLast gives -1, so the result is 0.
     */
    private fun calculateNotifyLastRange(ayeNumber: Int, sureNumber: Int): Int {
        return data.indexOfLast {
            checkAyeNumberCondition(it, ayeNumber)
                    && it.quranFontDrawModel.sureNumber == sureNumber
        } + 1
    }

    /**
     * Ayes 0 and 1 start from row 0. A later aye starts at the first row of the previous aye in
     * the same sura. If the previous aye is not in data, it starts at the aye's own first row,
     * which is -1 if that aye is missing too.
     */
    private fun calculateNotifyBeginRange(ayeNumber: Int, sureNumber: Int): Int {
        return when (ayeNumber) {
            0, 1 -> {
                0
            }
            else -> {
                val index = getAyeAdapterFirstIndex(ayeNumber - 1, sureNumber)
                if (index == -1) getAyeAdapterFirstIndex(ayeNumber, sureNumber)
                else index
            }
        }
    }

    /**
     * Linear scan that returns the first matching index, or -1.
     */
    private fun getAyeAdapterFirstIndex(ayeNumber: Int, sureNumber: Int): Int {
        data.forEachIndexed { index, it ->
            if (checkAyeNumberCondition(it, ayeNumber)
                && it.quranFontDrawModel.sureNumber == sureNumber
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * A line with lineAyeData matches if any of its entries has the aye. A line with empty
     * lineAyeData matches on its single ayeNumber.
     */
    private fun checkAyeNumberCondition(
        it: QuranItemAdapter,
        ayeNumber: Int
    ): Boolean {

        return if (it.quranFontDrawModel.lineAyeData.isEmpty())
            it.quranFontDrawModel.ayeNumber == ayeNumber
        else
            it.quranFontDrawModel.lineAyeData.find { lineAye -> lineAye.ayeNumber == ayeNumber } != null

    }

    override fun getItemCount(): Int = data.size

    /**
     * onCreateViewHolder maps the ARABIC_TEXT key to the Arabic holder and any other key to the
     * translation holder.
     */
    override fun getItemViewType(position: Int): Int = data[position].textViewType.key

    @SuppressLint("NotifyDataSetChanged")
    fun highlightPlayingAye(ayeNumber: Int, sureNumber: Int) {

        // The first updateView marks the previous aye's rows as changed while the old numbers are
        // still set. Those rows read the fields again when rebound, so they pick up the new
        // numbers and lose the old highlight.
        if (playingAyeNumber != -1)
            updateView()

        playingAyeNumber = ayeNumber
        playingSureNumber = sureNumber
        updateView()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TextType.ARABIC_TEXT.key -> {
                // The cast relies on onCreateViewHolder having built the holder class that matches
                // the view type.
                setArabicTextView((holder as QuranArabicLineModeViewHolder).binding, position)
            }
            TextType.TRANSLATE_TEXT.key -> {
                setTranslateTextView(
                    (holder as QuranTranslateLineModeViewHolder).binding,
                    position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TextType.ARABIC_TEXT.key) {
            val binding: ItemQuranArabicLineBinding = ItemQuranArabicLineBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            QuranArabicLineModeViewHolder(binding)
        } else {
            val binding: ItemQuranTranslateLineBinding = ItemQuranTranslateLineBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            QuranTranslateLineModeViewHolder(binding)
        }
    }

    private fun setArabicTextView(binding: ItemQuranArabicLineBinding, position: Int) {
        // Listeners are reattached on every bind because holders are reused across positions.
        val cArabicTextView = binding.cvQuranText.apply {
            setLongPressListener(this@DrawQuranAdapter.longPressListener)
            setDoubleTapListener(doubleTap)
            setSingleTapListener(singleTap)
        }
        cArabicTextView.setArabicArg(
            arabicTextDraw,
            quranAdapterModel,
            data[position].quranFontDrawModel,
            playingAyeNumber,
            playingSureNumber
        )
        // lineIndex is the adapter position of the bound row.
        cArabicTextView.lineIndex = position
        cArabicTextView.setBackgroundColor(
            getBackgroundColor(
                TextType.ARABIC_TEXT,
                quranAdapterModel.modeShowTextQuran,
                data[position].quranFontDrawModel.ayeNumber,
                data[position].quranFontDrawModel.sureNumber
            )
        )

    }

    private fun setTranslateTextView(binding: ItemQuranTranslateLineBinding, position: Int) {
        val cTranslateTextView = binding.cvTranslateText.apply {
            setLongPressListener(this@DrawQuranAdapter.longPressListener)
            setDoubleTapListener(doubleTap)
            setSingleTapListener(singleTap)
        }
        cTranslateTextView.setTranslateArg(
            translateFontView, translateTextAdapterModel,
            data[position].quranFontDrawModel
        )

        cTranslateTextView.lineIndex = position
        cTranslateTextView.setBackgroundColor(
            getBackgroundColor(
                TextType.TRANSLATE_TEXT,
                quranAdapterModel.modeShowTextQuran,
                data[position].quranFontDrawModel.ayeNumber,
                data[position].quranFontDrawModel.sureNumber
            )
        )

    }

    /**
     * In LINE_SHOW_TEXT mode the colour depends only on text type: Arabic rows get the odd colour
     * and translation rows get the even colour. In other modes the playing aye in BLOCK_SHOW_TEXT
     * mode gets the selected colour, and the remaining rows alternate by aye parity, so aye 4 gets
     * the even colour and aye 7 the odd colour. Colours come from translateTextAdapterModel, even
     * for Arabic rows.
     */
    private fun getBackgroundColor(
        textType: TextType,
        showTextMode: Int,
        ayeNumber: Int,
        sureNumber: Int
    ): Int {

        return if (showTextMode == ShowTextMode.LINE_SHOW_TEXT.key) {
            val colorModel = translateTextAdapterModel.quranBackgroundColorModel
            if (textType == TextType.ARABIC_TEXT)
                colorModel.oddBackgroundColor
            else
                colorModel.evenBackgroundColor
        } else {
            val colorModel = translateTextAdapterModel.quranBackgroundColorModel

            if (ayeNumber == playingAyeNumber &&
                sureNumber == playingSureNumber &&
                quranAdapterModel.modeShowTextQuran == ShowTextMode.BLOCK_SHOW_TEXT.key
            ) {
                colorModel.selectedItemBackgroundColor
            } else {
                if (ayeNumber % 2 == 0){
                    colorModel.evenBackgroundColor
                }else{
                    colorModel.oddBackgroundColor
                }
            }

        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateView() {
        val rangeStart = calculateNotifyBeginRange(playingAyeNumber, playingSureNumber)
        notifyItemRangeChanged(
            rangeStart,
            calculateNotifyLastRange(playingAyeNumber, playingSureNumber) - rangeStart
        )
    }

    fun setDoubleTapListener(doubleTap: DoubleTapListener) {
        this.doubleTap = doubleTap
    }

    fun setLongPressListener(longPressListener: LongPressListener) {
        this.longPressListener = longPressListener
        // Resets only the aye number and sends no notification, so already bound rows keep their
        // highlight until they are rebound.
        this.playingAyeNumber = -1
    }

    fun setSingleTapListener(singleTap: SingleTapListener) {
        this.singleTap = singleTap
    }

    inner class QuranArabicLineModeViewHolder(val binding: ItemQuranArabicLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class QuranTranslateLineModeViewHolder(val binding: ItemQuranTranslateLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface SingleTapListener {
        fun onQuranItemSingleTap()
    }

    interface LongPressListener {
        fun onLongPressAt(pageNumber: Int, textType: TextType)
        fun onLongPressItem(cellState: CellState)
    }

    interface DoubleTapListener {
        fun onDoubleTapAt(pageNumber: Int, textType: TextType)
        fun onDoubleTapItem(cellState: CellState)
    }
}
