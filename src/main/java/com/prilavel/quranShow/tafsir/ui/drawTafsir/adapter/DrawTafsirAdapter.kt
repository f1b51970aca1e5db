/*
 * Adapts a list of tafsir items to RecyclerView rows. Each row's custom text view gets the shared
 * font view, the shared adapter model, that item's draw model and the part of the current
 * selection that falls on that row. The selection sits in one field. updateSelection replaces it
 * first and then notifies the affected rows with a "SELECTION" payload. This order matters because
 * the rebind reads the field, so it must already hold the new state.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.adapter

import tafsirfont.TafsirFontView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tafsir.selection.TafsirSelectionState
import com.prilavel.hablolmatin.databinding.ItemTafsirLineBinding
import tafsir2.TafsirAdapterModel
import tafsir2.TafsirItemAdapter

class DrawTafsirAdapter(
    private val tafsirTextDraw: TafsirFontView,
    private val tafsirAdapterModel: TafsirAdapterModel,
    private val data: ArrayList<TafsirItemAdapter>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as DEFAULT. Every bind reads it through rangeForLine, so a row shows whatever
     * selection is current at the moment it is bound.
     */
    private var selectionState: TafsirSelectionState = TafsirSelectionState.DEFAULT

    fun updateSelection(newState: TafsirSelectionState) {
        val oldState = selectionState
        selectionState = newState
        
        // Find range of lines that need to be redrawn
        val wasActive = oldState.isActive
        val isActive = newState.isActive
        
        // If neither the old nor the new state is active, no row had a highlight and none gains
        // one, so nothing is redrawn.
        if (!wasActive && !isActive) return

        // The rows to redraw span from the lower firstLine to the higher start of whichever states
        // are active. For example, old firstLine 2 / start 5 and new firstLine 4 / start 7 give
        // rows 2..7, while a newly active 3 / 6 gives 3..6. If the start row is greater than the
        // end row, the loop runs zero times.
        val startRedraw = if (!wasActive) newState.firstLine else if (!isActive) oldState.firstLine else minOf(oldState.firstLine, newState.firstLine)
        val endRedraw = if (!wasActive) newState.start else if (!isActive) oldState.start else maxOf(oldState.start, newState.start)
        
        for (i in startRedraw..endRedraw) {
            // Skips positions outside the list, so a selection that reaches past the data cannot
            // notify rows that do not exist.
            if (i in data.indices) {
                notifyItemChanged(i, "SELECTION")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTafsirLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuranTafsirLineModeViewHolder(binding)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val quranTafsirViewHolder = holder as QuranTafsirLineModeViewHolder
        setTafsirTextView(quranTafsirViewHolder.binding, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any payload, including "SELECTION", triggers the same full rebind. With no payload,
        // super routes the call to the two-argument bind.
        if (payloads.isNotEmpty()) {
            val quranTafsirViewHolder = holder as QuranTafsirLineModeViewHolder
            setTafsirTextView(quranTafsirViewHolder.binding, position)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    private fun setTafsirTextView(binding: ItemTafsirLineBinding, position: Int) {
        val tafsirFontDrawModel = data[position].tafsirFontDrawModel

        // Gets this row's slice of the selection from the row position and the number of text
        // lines in this item.
        val lineRange = selectionState.rangeForLine(position, tafsirFontDrawModel.textLineData.size)

        val cvTafsirText = binding.cvTafsirText
        cvTafsirText.tafsirFontView = tafsirTextDraw
        cvTafsirText.tafsirTextAdapterModel = tafsirAdapterModel
        cvTafsirText.tafsirFontDrawModel = tafsirFontDrawModel
        cvTafsirText.viewWidth = position
        cvTafsirText.setBackgroundColor(tafsirAdapterModel.tafsirBackgroundColorModel.tafsirBackgroundColor)
        cvTafsirText.setLineSelectionRange(lineRange)
    }

    /**
     * Only keeps the generated binding, so binds can reach cvTafsirText.
     */
    class QuranTafsirLineModeViewHolder(val binding: ItemTafsirLineBinding) : RecyclerView.ViewHolder(binding.root)
}
