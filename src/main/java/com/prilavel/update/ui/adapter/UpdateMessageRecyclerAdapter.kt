/*
 * Shows update message blocks in a RecyclerView, where each row holds a title with an icon and a
 * column of bullet lines. Callers must assign data and updateType before the list is laid out,
 * because both are lateinit and are read while counting and binding items. Each bind first
 * rebuilds the bullet rows. It then sets the title and a placeholder icon chosen by update type,
 * loads a remote icon if one is given, and applies one tint to both.
 */
package com.prilavel.update.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemUpdateMessageBulletBinding
import com.prilavel.hablolmatin.databinding.ItemUpdateMessageContentBinding
import com.prilavel.update.data.models.UpdateMessageData
import com.prilavel.update.ui.bottomsheet.UpdateType

class UpdateMessageRecyclerAdapter(
    private val context: Context
) : RecyclerView.Adapter<UpdateMessageRecyclerAdapter.UpdateMessageViewHolder>() {

    /**
     * Read by getItemCount, so reading it before assignment throws.
     */
    lateinit var data: List<UpdateMessageData>

    lateinit var updateType: UpdateType

    /**
     * Rocket icon for UPDATE_AVAILABLE, bookmark star for every other type.
     */
    private fun getPlaceHolder(): Int {
        return if (updateType == UpdateType.UPDATE_AVAILABLE) R.drawable.ic_rocket_launch
        else R.drawable.ic_bookmark_star
    }

    private fun setUpViewMessageContent(holder: UpdateMessageViewHolder, index: Int) {
        holder.mBinding.apply {
            // Rows are recycled, so old bullets are cleared first; without this a reused row would
            // keep the previous block's lines too.
            llMessagesContainer.removeAllViews()
            data[index].message.forEach { msg ->
                ItemUpdateMessageBulletBinding.inflate(
                    LayoutInflater.from(context),
                    holder.mBinding.root,
                    false
                ).apply {
                    this.tvMessage.text = msg
                }.let { llMessagesContainer.addView(it.root) }
            }
        }
    }

    private fun setUpViewTitle(holder: UpdateMessageViewHolder, index: Int) {
        holder.mBinding.apply {
            tvTitle.text = data[index].title
            // The placeholder is set first so the row shows an icon even when no URL is given or
            // Glide has not finished.
            ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, getPlaceHolder()))

            // Remote icon replaces the placeholder only when a non-empty URL is given
            data[index].icon?.takeIf { it.isNotEmpty() }?.let {
                Glide.with(context)
                    .load(it)
                    .placeholder(AppCompatResources.getDrawable(context, getPlaceHolder()))
                    .into(ivIcon)
            }

            // One color tints both title and icon; the ImageView's filter also covers an image
            // Glide sets later.
            val color = context.resources.getColor(R.color.blueS3)
            tvTitle.setTextColor(color)
            ivIcon.setColorFilter(color)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: UpdateMessageViewHolder, position: Int) {
        setUpViewMessageContent(holder, position)
        setUpViewTitle(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateMessageViewHolder {
        ItemUpdateMessageContentBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ).also {
            return UpdateMessageViewHolder(it)
        }
    }

    inner class UpdateMessageViewHolder(
        val binding: ItemUpdateMessageContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val mBinding: ItemUpdateMessageContentBinding = binding
    }
}
