/*
 * Shows a list of ListItem entries in a RecyclerView and reports taps to the caller. Rows are
 * inflated through view binding. Each bind sets the row's icon, text and value, attaches a click
 * handler for that item, and colours the row by its selected flag.
 */
package com.prilavel.manage_dialog.custom_popup_dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.CustomListItemBinding

class CustomItemAdapter(
    private val items: List<ListItem>,
    private val itemClickListener: (ListItem) -> Unit
) : RecyclerView.Adapter<CustomItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CustomListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    inner class ViewHolder(private val binding: CustomListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem) {
            binding.itemIcon.setImageDrawable(item.icon)
            binding.itemText.text = item.text
            binding.itemValue.text = item.value
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows rather than the one it showed before.
            binding.root.setOnClickListener {
                itemClickListener.invoke(item)
            }
            // Both colours are set explicitly, so a recycled row never keeps the selected
            // background of an earlier item.
            binding.llParent.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (item.selected) R.color.colorSelectedItem else R.color.colorUnSelectedItem
                )
            )
        }
    }
}
