/*
 * Shows a titled, scrollable list of strings in a bottom sheet and hands the tapped row back to
 * the caller. onCreateView inflates the layout, onViewCreated fills the title and attaches
 * ItemAdapter to the RecyclerView, and onDestroyView releases the layout. ItemAdapter reads the
 * fragment's items and selectedIndex directly. Each row's click calls onItemSelected with a
 * SelectedItemModel and then closes the sheet.
 */
package com.prilavel.bottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.databinding.BottomSheetListBinding
import com.prilavel.hablolmatin.databinding.BottomSheetListItemAdapterBinding

/**
 * A bottom sheet listing texts under a title with the current choice checked (-1: none); a tap
 * reports the row and closes the sheet.
 */
class ListBottomSheetFragment(
    private val items: List<String>,
    private val title: String,
    private val selectedIndex: Int,
    private val onItemSelected: (SelectedItemModel) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Holds the layout only between onCreateView and onDestroyView.
     */
    private var _binding: BottomSheetListBinding? = null
    /**
     * Throws if used outside that window, so the layout must not be touched after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.rvListOfItems.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvListOfItems.adapter = ItemAdapter()
        // Scrolls only for a positive index. -1 means no choice, and row 0 already shows at the
        // top.
        if (selectedIndex > 0) binding.rvListOfItems.scrollToPosition(selectedIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed layout so the fragment does not keep its views alive.
        _binding = null
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
        inner class Holder(val itemBinding: BottomSheetListItemAdapterBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(BottomSheetListItemAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Only the row equal to selectedIndex is checked; with -1 none is. The value never
            // changes because the sheet closes on a tap.
            holder.itemBinding.rbItem.isChecked = position == selectedIndex
            // The shown text is trimmed, but the callback below receives the untrimmed item.
            holder.itemBinding.tvItemTitle.text = items[position].trim()
            holder.itemBinding.root.setOnClickListener {
                onItemSelected(SelectedItemModel(position, items[position]))
                // Closes the sheet even if the host has already saved its state, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }
}
