/*
 * Shows ticket types as a radio-style list in a bottom sheet and reports taps to the caller by
 * position. Each row's checked state comes only from the item's selected flag. For a tap to show,
 * the caller must update that flag and refresh the adapter.
 */
package com.prilavel.ticket.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.databinding.BottomSheetListItemAdapterBinding
import com.prilavel.ticket.data.model.TicketTypeModel

internal class NewTicketBottomSheetAdapter(
    val items: List<TicketTypeModel>,
    val onItemClick: (Int) -> Unit,
    private var currentSelectedItem: Int = -1
) : RecyclerView.Adapter<NewTicketBottomSheetAdapter.BottomSheetListViewHolder>() {

    class BottomSheetListViewHolder(val binding: BottomSheetListItemAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BottomSheetListViewHolder, position: Int) {
        val item = items[position]

        holder.binding.apply {

            rbItem.isChecked = item.selected
            // Trims the name, then removes any newline left inside it.
            tvItemTitle.text =
                item.name.trim().replace("\n", "")


            // The listener captures the position from bind time, so the index it reports is the
            // row's position when it was last bound.
            root.setOnClickListener {
                onItemClick(position)
                currentSelectedItem = position
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetListViewHolder {

        val binding =
            BottomSheetListItemAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )


        return BottomSheetListViewHolder(binding)
    }
}
