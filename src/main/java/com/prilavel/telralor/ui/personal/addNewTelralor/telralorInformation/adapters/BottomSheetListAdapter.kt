/*
 * Lists plain strings in a bottom sheet, one title row per entry, and reports a tap by its
 * position. Callers fill data and call setListener before the list is shown, and a tap made before
 * a listener is set is ignored.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.databinding.ItemSimpleBottomSheetBinding
import app.ui.listener.ItemClickListener

class BottomSheetListAdapter(val mContext: Context) :
    RecyclerView.Adapter<BottomSheetListAdapter.ViewHolder>() {

    /**
     * Assigning a new array does not notify the view, so set it before the adapter is attached to
     * a RecyclerView.
     */
    var data = emptyArray<String>()

    private lateinit var listener: ItemClickListener

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bindView =
            ItemSimpleBottomSheetBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(bindView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mBinding.tvTitle.text = data[position]

        holder.mBinding.tvTitle.setOnClickListener {
            if (::listener.isInitialized) {
                // Passes the position captured at bind time, which is this row's index into data.
                listener.onItemClick(position)
            }
        }
    }

    class ViewHolder(var mBinding: ItemSimpleBottomSheetBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
