/*
 * Feeds rows of translated text to a RecyclerView and tints the rows of the aye and sura that are
 * playing. Each bind draws the row through TranslateTextView, then picks its background by
 * comparing the row's aye and sura with playingAyeNumber and playingSureNumber.
 * highlightPlayingAye and deSelectItem change that pair and ask for a rebind only of the rows tied
 * to the affected aye. Those rows are found by scanning data forward for the first match and
 * backward for the last.
 */
package com.prilavel.quranShow.translate.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import app.layout.CellState
import app.translate.TranslateAdapterModel
import app.translate.TranslateItemAdapter
import app.translate.view.TranslateTextDrawer
import com.prilavel.hablolmatin.databinding.ItemTranslateLineBinding
import com.prilavel.quranShow.translate.ui.view.translate.TranslateTextView

class DrawTranslateAdapter(
    private val translateFontView: TranslateTextDrawer,
    private val translateTextAdapterModel: TranslateAdapterModel,
    private val data: ArrayList<TranslateItemAdapter>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * A value of -1 in both fields means no aye is highlighted, so getBackgroundColor matches no
     * real row.
     */
    private var playingAyeNumber = -1
    private var playingSureNumber = -1
    fun getPlayingAyeNumber(): Int{
        return playingAyeNumber
    }

    fun getPlayingSureNumber(): Int{
        return playingSureNumber
    }

    fun setPlayingAyeNumber(playingAyeNumber: Int) {
        this.playingAyeNumber = playingAyeNumber
    }

    fun setPlayingSureNumber(playingSureNumber: Int) {
        this.playingSureNumber = playingSureNumber
    }

    /**
     * Returns the first row to refresh, which is the first row of the previous aye in the same
     * sura, or else the aye's own first row. For example, aye 5 of sura 2 uses the first row of
     * aye 4 in sura 2; if there is none, it uses the first row of aye 5; if neither exists, it
     * returns -1. Ayes 0 and 1 start at 0.
     */
    private fun calculateNotifyBeginRange(ayeNumber: Int, sureNumber: Int): Int {
        return when (ayeNumber) {
            0, 1 -> {
                0
            }
            else -> {
                val index = getAyeAdapterFirstIndex(ayeNumber - 1, sureNumber)
                if (index == -1) {
                    getAyeAdapterFirstIndex(ayeNumber, sureNumber)
                }else{
                    index
                }
            }
        }
    }

    /**
     * Walks data from the end. After previous(), nextIndex() is the index of the row just read, so
     * the result is one past the last row of this aye in this sura. For example, a last match at 9
     * gives 10, and no match gives 0.
     */
    private fun calculateNotifyLastRange(ayeNumber: Int, sureNumber: Int): Int {
        val iterator = data.listIterator(data.size)
        while (iterator.hasPrevious()){
            val item = iterator.previous()
            if (checkAyeNumberCondition(item, ayeNumber)){
                if (item.translateFontDrawModel.sureNumber == sureNumber){
                    return iterator.nextIndex() + 1
                }
            }
        }

        return 0
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTranslateLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuranTranslateLineModeViewHolder(binding)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only this holder type.
        val viewHolder = holder as QuranTranslateLineModeViewHolder
        setTranslateTextView(viewHolder.binding, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun setTranslateTextView(binding: ItemTranslateLineBinding, position: Int) {
        val cvTranslateText: TranslateTextView = binding.cvTranslateText
        // Reading these lateinit listeners throws UninitializedPropertyAccessException unless all
        // three setters were called before the first bind.
        cvTranslateText.longPressListener = longPressListener
        cvTranslateText.doubleTapListener = doubleTap
        cvTranslateText.singleTapListener = singleTap
        cvTranslateText.invokeRowItemDrawTranslate(
            translateFontView,
            translateTextAdapterModel,
            data[position].translateFontDrawModel,
            position
        )
        // The colour is read from the current playing pair at bind time, so a rebind is enough to
        // move the highlight.
        cvTranslateText.setBackgroundColor(
            getBackgroundColor(
                data[position].translateFontDrawModel.ayeNumber,
                data[position].translateFontDrawModel.sureNumber
            )
        )
    }

    private fun updateView() {
        notifyItemRangeChanged(
            calculateNotifyBeginRange(playingAyeNumber, playingSureNumber),
            calculateNotifyLastRange(playingAyeNumber, playingSureNumber)
        )
    }

    /**
     * A row with an empty lineAyeData matches only its own ayeNumber. Otherwise it matches any aye
     * listed there, so one row can match several ayes. The sura is not checked here.
     */
    private fun checkAyeNumberCondition(item: TranslateItemAdapter, ayeNumber: Int): Boolean {
        if (item.translateFontDrawModel.lineAyeData.isEmpty())
            return (item.translateFontDrawModel.ayeNumber == ayeNumber)
        for (ayeItem in item.translateFontDrawModel.lineAyeData) {
            if (ayeItem.ayeNumber == ayeNumber)
                return true
        }
        return false
    }

    private fun getAyeAdapterFirstIndex(ayeNumber: Int, sureNumber: Int): Int {
        for ((index, item) in data.withIndex()) {
            if (checkAyeNumberCondition(item, ayeNumber))
                if (item.translateFontDrawModel.sureNumber == sureNumber)
                    return index
        }
        return -1
    }

    /**
     * For example, while aye 3 of sura 2 plays, that row gets selectedItemBackgroundColor. Aye 4
     * of any sura gets evenBackgroundColor, and aye 7 gets oddBackgroundColor.
     */
    private fun getBackgroundColor(ayeNumber: Int, sureNumber: Int): Int {
        val backgroundColorModel = translateTextAdapterModel.translateBackgroundColorModel
        if (ayeNumber == playingAyeNumber && sureNumber == playingSureNumber) return backgroundColorModel.selectedItemBackgroundColor
        return if (ayeNumber % 2 == 0) backgroundColorModel.evenBackgroundColor else backgroundColorModel.oddBackgroundColor
    }

    fun highlightPlayingAye(playingAyeNumber: Int, playingSureNumber: Int) {
        // The old aye's range has to be requested before the fields change, because updateView
        // reads them. The rebind runs later with the new pair, which clears the old tint.
        if (this.playingAyeNumber != -1)
            updateView()
        this.playingAyeNumber = playingAyeNumber
        this.playingSureNumber = playingSureNumber
        updateView()
    }

    fun deSelectItem() {
        // The old pair is kept so its rows can still be found after the fields are reset to -1.
        val ayeSavedIn = playingAyeNumber
        val sureSavedIn = playingSureNumber
        playingAyeNumber = -1
        playingSureNumber = -1
        notifyItemRangeChanged(
            calculateNotifyBeginRange(ayeSavedIn, sureSavedIn),
            calculateNotifyLastRange(ayeSavedIn, sureSavedIn)
        )
    }

    // *********************************************************** ViewHolder Class
    inner class QuranTranslateLineModeViewHolder(val binding: ItemTranslateLineBinding) :
        RecyclerView.ViewHolder(binding.root)

    // ************************************************************* LongPress callback
    private lateinit var longPressListener: LongPressListener
    private lateinit var singleTap: SingleTapListener
    private lateinit var doubleTap: DoubleTapListener
    fun setLongPressListener(longPressListener: LongPressListener) {
        this.longPressListener = longPressListener
        // This setter also clears playingAyeNumber but leaves playingSureNumber unchanged.
        playingAyeNumber = -1
    }

    fun setDoubleTapListener(doubleTap: DoubleTapListener) {
        this.doubleTap = doubleTap
    }

    fun setSingleTapListener(singleTap: SingleTapListener) {
        this.singleTap = singleTap
    }

    fun interface LongPressListener {
        fun onLongPress(cellState: CellState)
    }

    interface SingleTapListener {
        fun onQuranItemSingleTap()
    }

    fun interface DoubleTapListener {
        fun onDoubleTap(cellState: CellState)
    }
}
