/*
 * Shows a list of search words as rendered glyph images, each with a check box that toggles when
 * its row is tapped. The owner passes the models through setSearchData and registers a
 * SearchItemClickListener; a tap flips the model's isChecked flag and reports that model. Each
 * bound row's text is turned into glyph codes by getSearchWord and then drawn by a TextRenderer
 * whose colours come from AppPreferences at construction.
 */
package com.prilavel.search.ui.searchTabs.drawQuran.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R
import com.prilavel.setting.pref.AppPreferences
import app.text.render.TextRenderer
import search.SearchModel
import app.config4.GlobalFunction

class SearchSureItemAdapter(private val mContext: Context) :
    RecyclerView.Adapter<SearchSureItemAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Created and coloured in init; shared by every row, so each bind draws with the same colours.
     */
    private val qfontToImage: TextRenderer
    private var searchData: Array<SearchModel>? = null
    /**
     * Until setSearchData runs, the adapter reports five rows, and onBindViewHolder only sets
     * their tag and click listener because searchData is still null.
     */
    private var maxLen = 5
    private var listener: SearchItemClickListener? = null


    private fun getImageMenu(charArray: IntArray): Bitmap {
        return qfontToImage.renderToBitmap(charArray)
    }

    interface SearchItemClickListener {
        fun onSearItemClick(item: SearchModel)
    }

    // Shifts each character back by 10000 into an unsigned glyph code.
    private fun getSearchWord(fontString: String): IntArray {
        val szString = fontString.length
        val getSearchWordOut = IntArray(szString)
        val globalFunction = GlobalFunction.getInstance()
        for (idxInput in 0 until szString) {
            val idxOut: Int =
                (fontString[idxInput].code - 10000).toShort().toInt() and 0xFFFF
            getSearchWordOut[idxInput] = idxOut
        }
        return getSearchWordOut
    }

    override fun getItemCount(): Int {
        return maxLen
    }

    /**
     * The position comes from the tag that onBindViewHolder stores on the item view, so it is the
     * adapter position at bind time.
     */
    override fun onClick(v: View) {
        val position = v.tag.toString().toInt()
        searchData?.let { data ->
            data[position].isChecked = !data[position].isChecked
            val checkBox = v.findViewById<CheckBox>(R.id.cb_menuSearch)
            checkBox.isChecked = data[position].isChecked
            listener?.onSearItemClick(data[position])
        }
    }

    fun setListener(listener: SearchItemClickListener) {
        this.listener = listener
    }

    fun setSearchData(data: Array<SearchModel>) {
        this.searchData = data
        maxLen = this.searchData?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)
        searchData?.let { data ->
            holder.checkBox.isChecked = data[position].isChecked
            // The box ignores direct taps, so the row click in onClick is the only way its state
            // and the model's isChecked flag change.
            holder.checkBox.isClickable = false
            val imgSize: IntArray = data[position].fontWord.let { getSearchWord(it) }
            holder.imageView.setImageBitmap(getImageMenu(imgSize))
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_menuSearch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.search_draw_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Text and accent colours are read once, so later preference changes do not reach this
     * adapter's renderer.
     */
    init {
        val appPref = AppPreferences.getInstance(mContext)
        qfontToImage = TextRenderer(this.mContext)
        qfontToImage.backgroundColor = ContextCompat.getColor(mContext, R.color.arab_light)
        val color = appPref.arabicColor
        val accentColor = appPref.arabicErabColor

        qfontToImage.textColor = color
        qfontToImage.accentColor = accentColor
    }
}
