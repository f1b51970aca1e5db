/*
 * Shows product titles as a single-choice list of radio buttons and remembers which row is chosen.
 * Each row's button sends its click to the adapter, which stores the new index, redraws the old
 * and new rows and reports the index to the listener set through setListener.
 */
package com.prilavel.payment.consumeproduct.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemConsumeProductBinding

class ProductConsumeAdapter(
    val context: Context,
    private val notConsumedProducts: List<String>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<ProductConsumeAdapter.ViewHolderInfo>(), View.OnClickListener {

    private lateinit var listener: OnClickItem
    private var lastSelectedPosition = selectedPosition

    interface OnClickItem {
        fun onClickOnItem(position: Int)
    }

    fun setListener(listener: OnClickItem) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolderInfo, position: Int) {
        holder.mBinding.rbProducts.text = notConsumedProducts[position]
        // A row is checked only when its index equals the stored selection. The value -1 means
        // nothing is chosen, so no row is checked.
        holder.mBinding.rbProducts.isChecked = selectedPosition != -1 && selectedPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderInfo {
        val binding = ItemConsumeProductBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolderInfo(binding)
    }

    override fun getItemCount() = notConsumedProducts.size

    inner class ViewHolderInfo(itemBinding: ItemConsumeProductBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val mBinding: ItemConsumeProductBinding

        init {
            mBinding = itemBinding
            // All rows share the adapter as their click listener. The holder is stored in the
            // button's tag, so onClick can tell which row was tapped.
            itemBinding.rbProducts.setOnClickListener(this@ProductConsumeAdapter)
            mBinding.rbProducts.tag = this
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rb_products) {
            val holderInfo = v.tag as ViewHolderInfo
            selectedPosition = holderInfo.layoutPosition
            // Example: if the selection moves from 0 to 2, rows 0 and 2 are rebound, and
            // onBindViewHolder unchecks row 0 and checks row 2. The first step is skipped while no
            // row was chosen before (-1).
            if (lastSelectedPosition != -1) notifyItemChanged(lastSelectedPosition)
            notifyItemChanged(selectedPosition)
            lastSelectedPosition = selectedPosition
            // setListener must have been called before any row is tapped, because the lateinit
            // listener is read here.
            listener.onClickOnItem(lastSelectedPosition)
        }
    }
}
