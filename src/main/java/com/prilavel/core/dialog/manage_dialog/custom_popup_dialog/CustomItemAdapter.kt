/*
 * Shows popup rows of text and value, tints the selected row grey and all others white, and passes
 * the tapped item to itemClickListener. Selection is read from each item's isSelected at bind
 * time; the adapter never changes it.
 */
package com.prilavel.core.dialog.manage_dialog.custom_popup_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.CustomListItemBinding

class CustomItemAdapter(
    private val items: List<PopupItemData>,
    val itemClickListener: (PopupItemData) -> Unit
) : RecyclerView.Adapter<CustomItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CustomListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: CustomListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PopupItemData) {
            binding.apply {
                itemText.text = item.text
                itemValue.text = item.value

                // A new listener is set on each bind, so a recycled row reports the item it now
                // shows.
                root.setOnClickListener {
                    itemClickListener.invoke(item)
                }

                // The background is set in both cases, so a recycled row that was selected does
                // not keep its grey tint.
                llParent.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        if (item.isSelected) R.color.color_grey_text3 else R.color.white
                    )

                )
            }
        }
    }
}
