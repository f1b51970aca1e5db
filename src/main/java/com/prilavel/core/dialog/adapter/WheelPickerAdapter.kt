/*
 * Binds a list of strings to item_dropdown_menu rows for the wheel pickers, one row per string,
 * each showing its string in tv_item_menu.
 */
package com.prilavel.core.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R

class WheelPickerAdapter(
    private val data: List<String>
) : RecyclerView.Adapter<WheelPickerAdapter.WheelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_dropdown_menu, parent, false)
        return WheelViewHolder(view)
    }

    override fun onBindViewHolder(holder: WheelViewHolder, position: Int) {
        val item = data[position]
        holder.tvTitle.text = item
    }

    override fun getItemCount(): Int = data.size


    /**
     * Looks up the title view once per holder, so binding a reused row only sets its text.
     */
    class WheelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_item_menu)
        }
    }
}
