/*
 * Shows RadioItemModel rows as radio buttons and keeps only one of them checked. A click first
 * reports the position to the listener from setListener, then marks that row alone as checked and
 * redraws the list.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.telralor.model.RadioItemModel
import app.ui.listener.ItemClickListener
import com.prilavel.hablolmatin.databinding.ItemRadioListBottomSheetBinding

class BottomSheetRadioListAdapter(
    val mContext: Context
) : RecyclerView.Adapter<BottomSheetRadioListAdapter.ViewHolder>() {
    var data: ArrayList<RadioItemModel> = arrayListOf()
    private var listener: ItemClickListener? = null

    class ViewHolder(var mBinding: ItemRadioListBottomSheetBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.mBinding.rbItem.text = data[position].title
        holder.mBinding.rbItem.isChecked = data[position].isChecked
        holder.mBinding.rbItem.setOnClickListener {
            // The listener is optional: without setListener, a click still moves the check mark.
            listener?.onItemClick(position)
            setRadioSelection(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemRadioListBottomSheetBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(view)
    }

    /**
     * Each row gets isChecked set to whether its index equals position, so a click at 2 in four
     * rows leaves false, false, true, false.
     */
    private fun setRadioSelection(position: Int) {
        data.forEachIndexed { index, radioModel ->
            radioModel.isChecked = index == position
        }
        // Every row is redrawn because the previously checked row may be anywhere in the list.
        notifyDataSetChanged()
    }
}
