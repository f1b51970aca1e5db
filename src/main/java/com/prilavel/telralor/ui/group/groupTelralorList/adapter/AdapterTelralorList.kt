/*
 * Shows a RecyclerView list of group telralors in which a placeholder item can appear as an ad
 * banner row. Telralor rows show a shortened title, reading progress, remaining pages and like
 * state. Taps on a row are forwarded to an optional ItemListener, which is skipped if none was
 * set. A banner whose image fails drops the ad data and removes its row, so later binds treat any
 * leftover placeholder as an ordinary item.
 */
package com.prilavel.telralor.ui.group.groupTelralorList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsBannerView
import com.prilavel.ads.data.model.AdsBannerModel
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.AdsBannerBinding
import com.prilavel.hablolmatin.databinding.ItemGroupTelralorBinding
import app.chart.TelralorModel

class AdapterTelralorList(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var itemListener: ItemListener

    /**
     * Rows in display order; onLikeClick and onErrorBannerImage change this list in place.
     */
    var data: ArrayList<TelralorModel>

    /**
     * Read once per banner holder at creation; while it is null, placeholder rows get view type 0.
     */
    var structAdsData: AdsBannerModel? = null

    init {
        data = ArrayList()
    }

    private fun setTelralorItemView(itemView: ViewHolderPublicItem, position: Int) {
        // bind item view for telralor data and set on click listener on it
        val binding = itemView.mBinding
        val title = data[position].titleTelralor
        try {
            // For "Morning-Group" this shows "Morning". With no '-', index is -1, substring
            // throws, and the full title is shown.
            val index = title.indexOf('-')
            binding.tvTitle.text = title.substring(0, index)
        } catch (e: Exception) {
            binding.tvTitle.text = title
        }

        binding.tvDate.text = data[position].date

        // Integer division rounds down, so 302 pages read gives 30200 / 604 = 50 percent.
        val percent = (data[position].pagesRead * 100) / 604
        binding.progressBar.progress = percent
        binding.tvCompletedTelralorProgress.text = mContext.resources.getString(R.string.per_percent, percent)

        binding.tvSuggestionName.text = data[position].suggestionName

        // For 302 pages read, this shows 604 - 302 = 302 remaining.
        binding.tvTelralorLeft.text = mContext.resources.getString(
            R.string.telralor_remain, 604 - data[position].pagesRead
        )

        binding.tvLikeCount.text = data[position].likeCount.toString()

        setLikeView(itemView, position)
        setOnClickListener(itemView, position)
    }

    private fun setLikeView(itemView: ViewHolderPublicItem, position: Int) {
        // liked is an int: 1 means liked, and any other value shows the unliked icon and colour.
        val like = data[position].liked == 1
        val binding = itemView.mBinding
        binding.fitLike.text = mContext.resources.getString(if (like) R.string.fa_like_a else R.string.fa_like)
        binding.fitLike.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (like) R.color.app_color_1 else R.color.secondary_text_color
            )
        )
    }

    private fun setOnClickListener(itemView: ViewHolderPublicItem, position: Int) {
        val binding = itemView.mBinding
        // The handlers read the holder's current position at tap time.
        binding.clMain.setOnClickListener { itemView.adapterPosition.let { if (it != RecyclerView.NO_POSITION) onItemClick(it) } }
        binding.fitMenu.setOnClickListener { itemView.adapterPosition.let { if (it != RecyclerView.NO_POSITION) onMenuClick(it) } }
        binding.fitLike.setOnClickListener { itemView.adapterPosition.let { if (it != RecyclerView.NO_POSITION) onLikeClick(it) } }
    }

    /**
     * The listener gets the state before the toggle. With liked 0 it receives false, then liked
     * becomes 1 and the row is rebound. Without a listener, nothing changes.
     */
    private fun onLikeClick(position: Int) {
        if (::itemListener.isInitialized) {
            itemListener.onItemLike(
                data[position].id, data[position].liked == 1
            )
            data[position].liked = if (data[position].liked == 1) 0 else 1
            notifyItemChanged(position)
        }
    }

    fun onItemClick(position: Int) {
        if (::itemListener.isInitialized) {
            itemListener.onItemClickListener(data[position])
        }
    }

    private fun onMenuClick(position: Int) {
        if (::itemListener.isInitialized) {
            itemListener.onMenuItemClick(data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * An item with id -1000 is a placeholder for the ad row, not a real telralor.
     */
    override fun getItemViewType(position: Int): Int {
        // A banner row whose ad data was dropped after a failed image (onErrorBannerImage) but
        // that a list reload put back has nothing to show as a banner.
        return if (data[position].id == -1000 && structAdsData != null) {
            -1000
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than 0, in practice -1000, gets an ad holder.
        return if (viewType == 0) {
            val itemGroupTelralorBinding = ItemGroupTelralorBinding.inflate(LayoutInflater.from(mContext),
                parent, false)
            ViewHolderPublicItem(itemGroupTelralorBinding)
        } else {
            val binding = AdsBannerBinding.inflate(LayoutInflater.from(mContext), parent, false)
            ViewHolderAdsItem(binding)
        }
    }

    /**
     * Ad holders are set up once in their init and are not touched on rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderPublicItem) {
            setTelralorItemView(holder, position)
        }
    }

    fun setListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    class ViewHolderPublicItem(var mBinding: ItemGroupTelralorBinding) : RecyclerView.ViewHolder(mBinding.root)

    /**
     * Declared inner so it can read mContext and structAdsData and can edit data. The banner is
     * built once, with the ad data current at creation.
     */
    inner class ViewHolderAdsItem(var mBinding: AdsBannerBinding) :
        RecyclerView.ViewHolder(mBinding.root), AdsBannerView.OnBannerErrorListener {
        init {
            val adsBannerGenerator = AdsBannerView(mContext, mBinding.root, structAdsData)
            adsBannerGenerator.holder = this
            adsBannerGenerator.showBanner()
        }

        /**
         * Clearing structAdsData stops getItemViewType from returning -1000. Then data loses the
         * item at index 1, and the adapter is told of that removal so its count matches the list.
         */
        override fun onErrorBannerImage() {
            structAdsData = null
            data.removeAt(1)
            notifyItemRemoved(1)
        }

    }

    /**
     * Callbacks for row taps. onItemLike receives the like state from before the tap flips it.
     */
    interface ItemListener {
        fun onItemClickListener(data: TelralorModel)
        fun onMenuItemClick(data: TelralorModel)
        fun onItemLike(id: Int, isLiked: Boolean)
    }

}
