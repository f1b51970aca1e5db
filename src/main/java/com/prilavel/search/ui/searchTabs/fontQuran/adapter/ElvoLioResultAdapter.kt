package com.prilavel.search.ui.searchTabs.fontQuran.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemFontElvoLioResultBinding
import app.search2.FontQuranResultSearchModel as ElvoLioResult

class ElvoLioResultAdapter(private val context: Context) :
    RecyclerView.Adapter<ElvoLioResultAdapter.ViewHolder>() {

    private lateinit var resultData: ArrayList<ElvoLioResult>
    private var clickOnAye: ((suraIndex: Int, ayeNumber: Int) -> Unit?)? = null

    /**
     * Extracts a human-readable name for a Quran sura (chapter) based on its index and result data.
     *
     * @param suraIndex The index of the sura in the Quran.
     * @param ayeList The position of the result item whose number of found verses is shown.
     * @return A human-readable name for the Quran sura (chapter), including its name and number of
     *     found verses.
     */
    private fun getSureName(suraIndex: Int, ayeList: Int): String {
        val suraNameValue =
            context.resources.getStringArray(R.array.array_fontQuranSuros)[suraIndex - 1]
        val suraName =
            suraNameValue.substring(suraNameValue.indexOf(".") + 1).trim()
        // The ayeList parameter is the adapter position. The result reads: name, dash, found-verse
        // count, then the ayah label.
        return "$suraName- ${resultData[ayeList].ayeList.size} ${
            context.getString(R.string.fontQuranAyah)
        }"
    }

    /**
     * Updates the data and click listener for the ElvoLioResultAdapter.
     *
     * @param data The new list of ElvoLioResult items to display in the adapter.
     * @param clickOnAye An optional callback function that handles item click events.
     */
    fun setData(data: ArrayList<ElvoLioResult>, clickOnAye: ((suraIndex: Int, ayeNumber: Int) -> Unit?)? = null) {
        this.resultData = data
        this.clickOnAye = clickOnAye
    }

    /**
     * Configures and sets up an AYAH list RecyclerView for the given position.
     *
     * @param holder The ViewHolder instance that contains the RecyclerView.
     * @param position The position of the item in the adapter.
     */
    private fun setUpAyeListRecyclerView(holder: ViewHolder, position: Int) {
        // A fresh inner adapter is built on each bind. Clicks report the sura number with the
        // verse number.
        QuranResultAyeListAdapter(context).apply {
            setData(resultData[position].ayeList) {
                clickOnAye?.invoke(resultData[position].sureNumber, it)
            }
        }.also { holder.binding.rvAyeList.adapter = it }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        ItemFontElvoLioResultBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.run {
            // Holders are recycled, so visibility is restored from the item's isOpen on every
            // bind.
            rvAyeList.visibility =
                if (resultData[position].isOpen) View.VISIBLE else View.GONE
            fiExpandArrow.text = rvAyeList.context.getString(
                if (resultData[position].isOpen) R.string.downDoubleArrow else R.string.rightDoubleArrow
            )
            tvSureName.text = getSureName(resultData[position].sureNumber, position)
            cvResult.setOnClickListener {
                if (resultData[position].isOpen) {
                    rvAyeList.visibility = View.GONE
                    fiExpandArrow.text = rvAyeList.context.getString(R.string.rightDoubleArrow)
                } else {
                    rvAyeList.visibility = View.VISIBLE
                    fiExpandArrow.text = rvAyeList.context.getString(R.string.downDoubleArrow)
                }
                // Toggled after the views change, so the check above reads the old state. Keeping
                // it on the item lets it survive scrolling.
                resultData[position].isOpen = !resultData[position].isOpen
            }
        }
        setUpAyeListRecyclerView(holder, position)
    }

    override fun getItemCount(): Int = resultData.size

    /**
     * A ViewHolder that holds the views for a single item in a Font Quran search result list.
     */
    inner class ViewHolder(val binding: ItemFontElvoLioResultBinding) :
        RecyclerView.ViewHolder(binding.root)
}
