/*
 * Shows a list of QariUiModel rows with single selection and a play-sample toggle. Both states are
 * written straight into the shared data list, and changed rows are redrawn with notifyItemChanged.
 * Click listeners are attached once per view holder and read bindingAdapterPosition at click time,
 * so they follow whichever row the holder currently shows. bind only reads the model flags, so a
 * flag change appears on screen only after that row is notified. getData returns the same list
 * object, so callers see these flags and can change them.
 */
package com.prilavel.jalledex.ui.dialog.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.SelectQariListItemBinding

import app.ixvedex.QariUiModel

class DialogListQariAdapter(private val listener: OnQariSelectListener, private val data: ArrayList<QariUiModel>) :
    RecyclerView.Adapter<DialogListQariAdapter.DialogListItem>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogListItem {
        return DialogListItem(
            SelectQariListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DialogListItem, position: Int) {
        holder.bind(data[position])
    }

    inner class DialogListItem(private val binding: SelectQariListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val adapterPosition: Int = bindingAdapterPosition
                // NO_POSITION occurs while the holder is being removed or before it is laid out,
                // and returning here avoids indexing data with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // The selection is updated before the listener runs, so the listener already sees
                // the new isSelected flags.
                updateSelectedItem(adapterPosition)
                listener.onItemClick(adapterPosition)
            }

            binding.tvPlaySample.setOnClickListener {
                val adapterPosition: Int = bindingAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // After this loop at most one row is playing: the tapped row flips and every other
                // playing row is switched off. For example, tapping row 2 while row 0 plays
                // redraws both rows.
                for ((index, qari) in data.withIndex()) {
                    if (adapterPosition == index) {
                        qari.isPlaying = !qari.isPlaying
                        notifyItemChanged(index)
                    } else {
                        if (qari.isPlaying) {
                            qari.isPlaying = false
                            notifyItemChanged(index)
                        }
                    }
                }

                // The listener gets the state after the toggle, where true means the row now shows
                // the pause icon.
                listener.onPlaySampleClick(data[adapterPosition].qariEnglishName, data[adapterPosition].isPlaying)
            }
        }

        private fun updateSelectedItem(adapterPosition: Int) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // The previously selected row is cleared and the tapped row is set. Tapping a row
                // that is already selected hits only the first branch, so it is cleared and no row
                // stays selected.
                for ((index, qari) in data.withIndex()) {
                    if (qari.isSelected) {
                        qari.isSelected = false
                        notifyItemChanged(index)
                    } else {
                        if (adapterPosition == index) {
                            qari.isSelected = true
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        fun bind(itemDate: QariUiModel) {
            setSelectedQari(itemDate)
            setQariName(itemDate.qariName)
            changePlayDrawable(itemDate.isPlaying)
            setQariPicture(itemDate.imageResourcesId)
            setDownloadedSureCount(itemDate.downloadedSureCount, itemDate.isLock)
            lockQari(itemDate.isLock)
        }

        private fun lockQari(isLock: Boolean) {
            binding.ivLock.visibility = if (isLock) VISIBLE else GONE
        }

        private fun changePlayDrawable(showIcon: Boolean) {
            binding.tvPlaySample.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (showIcon) R.drawable.ic_pause_circle else R.drawable.ic_play_circle, 0, 0, 0
            )
        }

        private fun setDownloadedSureCount(count: Int, isLock: Boolean) {
            if (count > 0) {
                // The text is set only for a positive count. A zero count hides the view and
                // leaves its old text in place.
                val sureCount: String = binding.root.context.resources.getString(R.string.downloadedSuresCount, count)
                binding.tvDownloadedSureCount.text = sureCount
            }

            // Locked rows hide the count even when sures have been downloaded.
            binding.tvDownloadedSureCount.visibility = if (count == 0 || isLock) GONE else VISIBLE
        }

        private fun setSelectedQari(qari: QariUiModel) {
            with(binding.ivQariSelector) {
                this.visibility = if (qari.isSelected) VISIBLE else GONE
            }
        }

        private fun setQariName(qariName: String?) {
            with(binding.tvTitle) {
                text = qariName
            }
        }

        private fun setQariPicture(imageResourcesId: Int) {
            // 0 is never a valid Android resource id, so it means there is no picture and the
            // image view is hidden.
            if (imageResourcesId != 0) {
                binding.ivQari.setImageResource(imageResourcesId)
                binding.ivQari.visibility = VISIBLE
            } else {
                binding.ivQari.visibility = GONE
            }
        }
    }

    fun getData(): ArrayList<QariUiModel> {
        return data
    }

    /**
     * onItemClick gets the adapter position, which is an index into the same list that getData
     * returns.
     */
    interface OnQariSelectListener {
        fun onPlaySampleClick(qariEnglishName: String, isPlaying: Boolean)
        fun onItemClick(position: Int)
    }
}
