/*
 * Shows personal telralor rows in a RecyclerView and forwards taps to an optional ItemListener.
 * Rows come from the public data list, which callers replace directly; this class makes no notify
 * call, so callers must. onBindViewHolder fills each binding and attaches fresh click listeners
 * for that position.
 */
package com.prilavel.telralor.ui.personal.personalTelralorList.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemPersonalTelralorBinding
import app.telralor.model.PersonalTelralorItemDataModel

class PersonalTelralorAdapter(val mContext: Context) :
    RecyclerView.Adapter<PersonalTelralorAdapter.ViewHolder>() {

    /**
     * Optional: clicks are ignored until setListener assigns it, which is checked with
     * isInitialized.
     */
    lateinit var itemListener: ItemListener
    var data: ArrayList<PersonalTelralorItemDataModel> =
        ArrayList<PersonalTelralorItemDataModel>()

    class ViewHolder(var mBinding: ItemPersonalTelralorBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    private fun setOnClickListener(holder: ViewHolder, position: Int) {
        // The listeners capture position at bind time, so data must not change under a shown row
        // without rebinding it. Otherwise a click reports another item's id or indexes past the
        // list.
        holder.mBinding.clMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (this@PersonalTelralorAdapter::itemListener.isInitialized) {
                    itemListener.onItemClickListener(data.get(position).id)
                }
            }
        })
        holder.mBinding.fitMenu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (this@PersonalTelralorAdapter::itemListener.isInitialized) {
                    itemListener.onMenuItemClick(
                        data.get(position).id,
                        data.get(position).telralorName,
                        data.get(position).isActive
                    )
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mBinding.tvTitle.text = data.get(position).telralorName
        holder.mBinding.tvStartDate.text = data.get(position).startDate
        // howMuchRead drives both the bar and the formatted percentage label.
        holder.mBinding.progressBar.setProgress(data.get(position).howMuchRead)
        holder.mBinding.tvCompletedTelralorProgress.text =
            mContext.resources.getString(
                R.string.progress_of_completed_telralor,
                data.get(position).howMuchRead
            )
        holder.mBinding.tvHowToHold.text = data.get(position).howToHold
        holder.mBinding.tvTelralorLeft.text =
            mContext.resources.getString(R.string.telralor_left, data.get(position).telralorType)
        setOnClickListener(holder, position)
        // Inactive rows show vDisable over them and active rows hide it; setting it both ways also
        // resets a recycled holder.
        holder.mBinding.vDisable
            .setVisibility(if (data.get(position).isActive) View.GONE else View.VISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with attachToRoot set to false, because RecyclerView attaches the row itself.
        val binding =
            ItemPersonalTelralorBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Receives taps on the whole row and on its menu button.
     */
    interface ItemListener {
        fun onItemClickListener(id: Int)

        fun onMenuItemClick(itemId: Int, telralorName: String, isActive: Boolean)
    }
}
