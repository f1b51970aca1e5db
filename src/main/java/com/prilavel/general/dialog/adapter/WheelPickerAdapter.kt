/*
 * Adapts a list of strings for a RecyclerView, with one row per string inflated from item_wheel.
 * Each bound row shows the string at its position in its tv_title text view, and the row count is
 * the list size.
 */
package com.prilavel.general.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prilavel.hablolmatin.R

class WheelPickerAdapter(private val data: List<String>) :
    RecyclerView.Adapter<WheelPickerAdapter.WheelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelViewHolder {
        val wheelView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wheel, parent, false)
        return WheelViewHolder(wheelView)
    }

    override fun onBindViewHolder(
        holder: WheelViewHolder,
        position: Int
    ) {
        holder.tvTitle.text = data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class WheelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView

        init {
            // The text view is looked up once per holder, so binding only has to set its text.
            tvTitle = itemView.findViewById(R.id.tv_title)
        }
    }
}
