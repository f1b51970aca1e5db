package com.prilavel.search.ui.searchTabs.fontQuran.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemFontQuranResultAyeBinding

class QuranResultAyeListAdapter(private val context: Context) :
    RecyclerView.Adapter<QuranResultAyeListAdapter.ViewHolder>() {
    private var clickOnAye: ((Int) -> Unit)? = null
    /**
     * setData must run before the adapter is attached, or getItemCount throws on the uninitialized
     * list.
     */
    private lateinit var ayeList: ArrayList<Int>

    /**
     * Initializes the RecyclerView adapter with data and an optional click listener for items.
     *
     * @param data The list of integers to be displayed.
     * @param clickOnAye Optional callback function that handles item click events.
     */
    fun setData(data: ArrayList<Int>, clickOnAye: ((Int) -> Unit)?) {
        // The list is kept by reference and no notify is sent, so set data before attaching.
        this.ayeList = data
        this.clickOnAye = clickOnAye
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        ItemFontQuranResultAyeBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set the text for the aye number TextView using a formatted string
        holder.binding.tvAyeNumber.text =
            context.getString(R.string.fontQuranNumberAyeFormat, ayeList[position])
        // Passes the verse number, not the list position. A null callback makes the click do
        // nothing.
        holder.binding.llItemChild.setOnClickListener { clickOnAye?.invoke(ayeList[position]) }
    }

    override fun getItemCount(): Int = ayeList.size

    /**
     * A ViewHolder that holds the views for a single AYAH item in the list.
     */
    inner class ViewHolder(val binding: ItemFontQuranResultAyeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
