/*
 * Shows a RecyclerView list that mixes verse header rows with dictionary word rows. labelPos gives
 * the adapter positions of the header rows, and dicStructArray gives, in order, the record ids for
 * all other rows, so the item count is the sum of both lengths. Binding a word row maps its
 * position back to a dicStructArray index and loads that record from the DictionaryViewModel. It
 * then renders the Arabic word to a bitmap with the TextRenderer set up in initFont and shows the
 * meaning beside it. Header rows reuse the same layout and only change which views are visible.
 */
package com.prilavel.dictionary.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.font.FontLoader
import com.prilavel.hablolmatin.R
import com.prilavel.setting.pref.AppPreferences
import dictionary.state.DictionaryViewModel
import app.text.render.TextRenderer
import dictionary.QuranDictionaryTranslate as RecordQuranDictionary

class DictionaryAdapter(
    private val mContext: Context,
    private val dicStructArray: IntArray,
    private val labelPos: IntArray,
    private val manageDBDic: DictionaryViewModel
) : RecyclerView.Adapter<DictionaryAdapter.ViewHolder>() {

    private var farsiFont: Typeface? = null
    private var qfontToImage: TextRenderer? = null
    private var tarjomeTextColor: Int = 0
    /**
     * Verse number of the header row bound most recently, counted from 1. It follows binding
     * order, so after scrolling up it can be smaller than the number of a header further down.
     */
    var showAyeh: Int = 1
        private set
    private var getPreference: AppPreferences? = null

    init {
        initFont()
        getPreference = AppPreferences.getInstance(mContext)
    }

    /**
     * Returns one plus the last index whose label position is at or before position, which is the
     * count of headers so far when labelPos is ascending. With labelPos = [0, 3], position 4 gives
     * 2 and position 1 gives 1, so subtracting the result gives dicStructArray indexes 2 and 0.
     */
    private fun getAyehIndex(position: Int): Int {
        var sign = 0
        for (i in labelPos.indices) {
            if (labelPos[i] <= position) {
                sign = i + 1
            }
        }
        return sign
    }

    private fun getImageMenu(arabicIntArrayText: IntArray): Bitmap {
        return qfontToImage!!.renderToBitmap(arabicIntArrayText)
    }

    /**
     * Colors and the typeface name are read from AppPreferences only here, at construction, so a
     * preference change after that is not seen by this adapter.
     */
    private fun initFont() {
        val getPreference: AppPreferences = AppPreferences.getInstance(mContext)
        val arabicColor = getPreference.arabicColor
        val arabicErabColor = getPreference.arabicErabColor
        tarjomeTextColor = getPreference.color2

        qfontToImage = TextRenderer(mContext)
        qfontToImage!!.textColor = arabicColor
        qfontToImage!!.accentColor = arabicErabColor
        // A transparent background lets the row color set in onBindViewHolder show behind the
        // rendered word.
        qfontToImage!!.backgroundColor = mContext.resources.getColor(R.color.transparent)
        qfontToImage!!.fixedWidth = false

        farsiFont = Typeface.createFromAsset(
            mContext.assets, "fonts/" + getPreference.typeface
        )
    }

    /**
     * Returns the index of position in labelPos, or -1 for a word row; the verse number shown is
     * this index plus one.
     */
    private fun isLabelAyeh(position: Int): Int {
        for (i in labelPos.indices) {
            if (labelPos[i] == position) {
                return i
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows of both kinds are recycled into each other, so each branch sets the visibility of
        // all three views.
        if (isLabelAyeh(position) != -1) {
            ViewHolder.getDicTextView(holder).visibility = View.GONE
            ViewHolder.getWordImageView(holder).visibility = View.GONE
            ViewHolder.getAyehLabelView(holder).visibility = View.VISIBLE

            val showAyeh = (isLabelAyeh(position) + 1)
            val titleAyeh = mContext.getString(R.string.verse) +
                    " " + showAyeh

            this.showAyeh = showAyeh

            ViewHolder.getAyehLabelView(holder).text = titleAyeh
            ViewHolder.getAyehLabelView(holder).typeface = FontLoader.lightTypeface
            ViewHolder.getAyehLabelView(holder).setTextColor(mContext.resources.getColor(R.color.dimgray))

            holder.itemView.setBackgroundColor(mContext.resources.getColor(R.color.dic_ayeh_label))

        } else {
            ViewHolder.getDicTextView(holder).visibility = View.VISIBLE
            ViewHolder.getWordImageView(holder).visibility = View.VISIBLE
            ViewHolder.getAyehLabelView(holder).visibility = View.GONE

            // The dicStructArray index skips the header rows that come before this position; see
            // getAyehIndex.
            val itemDicDBST: RecordQuranDictionary =
                manageDBDic.getQuranDicRecord(dicStructArray[position - getAyehIndex(position)])

            val arabicText = itemDicDBST.quranDictionaryEntity.arabicWord

            // Trailing zero bytes are not part of the word
            val trimmedText = arabicText?.toList()?.dropLastWhile { it.toInt() == 0 }

            // Each element of the trimmed word is converted through getSuraOrder into the IntArray
            // that renderToBitmap draws.
            val quranWordAyehPos_i = IntArray(trimmedText!!.size)
            var j = 0
            for (i in trimmedText) {
                quranWordAyehPos_i[j++] = manageDBDic.getSuraOrder(i)
            }

            val wordMeaning = itemDicDBST.quranDictionaryTranslateEntity

            ViewHolder.getDicTextView(holder).text = "" + wordMeaning.meaning
            ViewHolder.getDicTextView(holder).typeface = farsiFont
            ViewHolder.getDicTextView(holder).textSize = getPreference!!.fontSize.toFloat()
            ViewHolder.getDicTextView(holder).setTextColor(tarjomeTextColor)
            ViewHolder.getWordImageView(holder).setImageBitmap(getImageMenu(quranWordAyehPos_i))

            // Backgrounds alternate by adapter position, with odd positions white and even ones
            // latestColor. Header rows also count toward the position, so two word rows on either
            // side of a header can share a color.
            if (position % 2 == 1) {
                holder.itemView.setBackgroundColor(mContext.resources.getColor(R.color.white))
            } else {
                holder.itemView.setBackgroundColor(mContext.resources.getColor(R.color.latestColor))
            }

            ViewHolder.getAyehLabelView(holder).setTextColor(mContext.resources.getColor(R.color.dark))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_titr_search, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dicStructArray.size + labelPos.size
    }

    /**
     * Holds the three views of item_titr_search; the companion getters let the outer adapter reach
     * the private fields.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dic_tv: TextView = itemView.findViewById(R.id.kalameh_itemicon_tp3)
        private val word_tv: ImageView = itemView.findViewById(R.id.titr_search_tv)
        private val ayehLabel_tv: TextView = itemView.findViewById(R.id.ayeh_label)

        companion object {
            fun getAyehLabelView(viewHolder: ViewHolder): TextView = viewHolder.ayehLabel_tv

            fun getDicTextView(viewHolder: ViewHolder): TextView = viewHolder.dic_tv

            fun getWordImageView(viewHolder: ViewHolder): ImageView = viewHolder.word_tv
        }

    }
}
