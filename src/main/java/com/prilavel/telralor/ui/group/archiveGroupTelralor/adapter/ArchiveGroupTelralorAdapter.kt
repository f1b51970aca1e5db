/*
 * Binds archived group items to rows of a RecyclerView list, one row per entry in data. Each row
 * shows a read-count line, a read check box with an overlay, an optional reminder start date, a
 * progress bar with a percentage, and the part of the title before a dash. Clicks on the row, its
 * menu icon and its check box pass the item's mId to an optional ItemListener. Check box changes
 * are also written back into data so that a rebind keeps the new state.
 */
package com.prilavel.telralor.ui.group.archiveGroupTelralor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chart.TelralorModel
import ch.StringUtils2
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemArchiveGroupTelralorBinding

class ArchiveGroupTelralorAdapter(val mContext: Context) :
    RecyclerView.Adapter<ArchiveGroupTelralorAdapter.ViewHolder>() {

    /**
     * Backing list read by position in every bind and click handler.
     */
    var data: ArrayList<TelralorModel> = ArrayList()
    /**
     * Optional listener. Each handler checks isInitialized first, so clicks before setListener are
     * ignored.
     */
    lateinit var itemListener: ItemListener

    override fun getItemCount() = data.size

    fun setListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveGroupTelralorAdapter.ViewHolder {
        val binding = ItemArchiveGroupTelralorBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArchiveGroupTelralorAdapter.ViewHolder, position: Int) {

        // Each helper sets every view it touches in both branches, because recycled holders still
        // carry the previous item's state.
        setReadStatusView(holder, position)
        setHasReminderView(holder, position)
        setupProgressBar(holder, position)

        //set title
        val part = data[position].titleTelralor
        val index = StringUtils2.indexOf(part, '-')
        // Keeps only the characters before the index returned for '-'.
        holder.mBinding.tvTitle.text = part.substring(0, index)

        // The lambdas capture the position given to this bind, not a later adapter position.
        setOnClickListener(holder , position)

    }

    private fun setHasReminderView(holder: ViewHolder, position: Int) {
        val binding = holder.mBinding
        // Only the value 1 counts as having a reminder. Otherwise the date is cleared so a
        // recycled row shows no stale date.
        if (data[position].hasReminder == 1)
            binding.tvStartDate.text = data[position].startDate
        else
            binding.tvStartDate.text = ""

        binding.fitHasReminder.visibility =
            if (data[position].hasReminder == 1) View.VISIBLE else View.GONE
    }

    private fun setOnClickListener(holder: ViewHolder, position: Int) {

        holder.mBinding.clMain.setOnClickListener { v -> handleItemClick(position, v) }

        holder.mBinding.fitMenu.setOnClickListener { v -> handleMenuClick(position, v) }

    }

    private fun handleItemClick(position: Int, v: View?) {
        if (::itemListener.isInitialized) {
            itemListener.onItemClickListener(data[position].mId)
        }
    }


    private fun handleMenuClick(position: Int, v: View?) {
        if (::itemListener.isInitialized) {
            itemListener.onMenuItemClick(data[position].mId)
        }
    }

    private fun setReadStatusView(holder: ViewHolder, position: Int) {
        //set read status (x/y)
        val readStatus = "${mContext.getString(
            R.string.read_prefix_status)} ${data[position].completedCount} " +
                "${mContext.getString(R.string.from)} ${data[position].totalCount} " +
                mContext.getString(R.string.page)

        val isRead = data[position].isRead
        val binding = holder.mBinding

        binding.tvRead.text = readStatus
        binding.cbRead.isChecked = isRead
        binding.vDisable.visibility = if (isRead) View.VISIBLE else View.GONE

        // On click, isChecked already holds the toggled value. The overlay and listener follow it,
        // and storing it in data keeps the row consistent on rebind.
        binding.cbRead.setOnClickListener {
            val checked = binding.cbRead.isChecked
            binding.vDisable.visibility = if (checked) View.VISIBLE else View.GONE
            if (::itemListener.isInitialized) {
                itemListener.onReadItemCheckedChangeListener(data[position].mId, checked)
            }
            data[position].isRead = checked
        }
    }

    private fun setupProgressBar(holder: ViewHolder, position: Int) {
        val binding = holder.mBinding
        // A negative pagesRead hides both progress views, while 0 still shows 0%.
        if (data[position].pagesRead >= 0) {
            binding.progressBar.visibility = View.VISIBLE
            binding.tvCompletedTelralorProgress.visibility = View.VISIBLE
            // Integer division truncates, so 302 gives 50 and 151 gives 25.
            val percent = data[position].pagesRead * 100 / 604
            binding.progressBar.progress = percent
            binding.tvCompletedTelralorProgress.text = percent.toString() + mContext.resources.getString(R.string.percent)
        } else {
            binding.tvCompletedTelralorProgress.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }


    class ViewHolder(var mBinding: ItemArchiveGroupTelralorBinding) : RecyclerView.ViewHolder(mBinding.root)

    /**
     * Every callback receives the item's mId rather than its position.
     */
    interface ItemListener {
        fun onItemClickListener(mId: Int)
        fun onReadItemCheckedChangeListener(mId: Int, readStatus: Boolean)
        fun onMenuItemClick(mId: Int)
    }

    companion object {
        /** Entry point of the shared click dispatcher (PositionClickListener): the read check box. */
        @JvmStatic
        fun handleReadCheckChange(binding: ItemArchiveGroupTelralorBinding, adapter: ArchiveGroupTelralorAdapter, position: Int, view: View) {
            // Does the same as the inline check box handler, but works on a binding and adapter
            // passed in: it updates the overlay, notifies the listener if one is set, then stores
            // the state in data.
            val checked = binding.cbRead.isChecked
            binding.vDisable.visibility = if (checked) View.VISIBLE else View.GONE
            if (adapter::itemListener.isInitialized) {
                adapter.itemListener.onReadItemCheckedChangeListener(adapter.data[position].mId, checked)
            }
            adapter.data[position].isRead = checked
        }
    }
}
