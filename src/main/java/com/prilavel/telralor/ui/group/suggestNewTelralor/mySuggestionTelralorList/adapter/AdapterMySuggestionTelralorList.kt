/*
 * Renders a list of TelralorModel entries as either regular item rows or an ad banner row. The
 * banner row is marked by an entry whose id is -1000. getItemViewType turns that marker into a
 * view type, and onCreateViewHolder inflates the matching binding. onBindViewHolder fills only
 * item rows: each row gets an enabled published look for status 2 or 3 and a disabled look
 * otherwise, then its status text, title, date and progress. Click handlers look up the holder's
 * current position and pass the entry to itemListener, and the like button also flips likeState
 * locally and rebinds the row.
 */
package com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.chart.TelralorModel

import app.ads.AdsBannerView

import ch.StringUtils2

import com.prilavel.ads.data.model.AdsBannerModel
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.AdsBannerBinding
import com.prilavel.hablolmatin.databinding.ItemGroupTelralorBinding

class AdapterMySuggestionTelralorList(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed directly by adapter position, so callers must notify the adapter after changing it.
     */
    var data = ArrayList<TelralorModel>()
    lateinit var itemListener: ItemListener
    /**
     * Handed to each banner holder when it is created, and cleared when the banner image fails to
     * load.
     */
    var structAdsData: AdsBannerModel? = null

    fun setListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    override fun getItemViewType(position: Int): Int {
        // Only an id of exactly -1000 yields the banner type; every other entry is type 0.
        return if (data[position].id == -1000) {
            -1000
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets a banner holder.
        return if (viewType == 0) {
            val binding = ItemGroupTelralorBinding.inflate(LayoutInflater.from(mContext), parent, false)
            ViewHolderPublicItem(binding)
        } else {
            val binding = AdsBannerBinding.inflate(LayoutInflater.from(mContext), parent, false)
            ViewHolderAdsItem(binding)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolderAdsItem(var mBinding: AdsBannerBinding) :
        RecyclerView.ViewHolder(mBinding.root), AdsBannerView.OnBannerErrorListener {
        init {
            // The banner is built and shown once at holder creation, using structAdsData as it is
            // at that moment.
            val adsBanner = AdsBannerView(mContext, mBinding.root, structAdsData)

            adsBanner.holder = this

            adsBanner.showBanner()
        }

        override fun onErrorBannerImage() {
            structAdsData = null
            // The entry at index 1 is dropped and that slot is notified, so the banner row is
            // taken to sit at position 1.
            data.removeAt(1)
            notifyItemRemoved(1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Banner holders are set up in their init block, so binding skips them.
        if (holder is ViewHolderPublicItem) {
            setTelralorItemView(holder, position)
        }
    }

    inner class ViewHolderPublicItem(var mBinding: ItemGroupTelralorBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    private fun setTelralorItemView(item: ViewHolderPublicItem, position: Int) {
        /**
         * Statuses 2 and 3 get the enabled published look; any other status gets the disabled
         * look.
         */
        if (data[position].status != 2.toByte() && data[position].status != 3.toByte()) {
            setUnPublishView(item, position)
        } else {
            setPublishedView(item, position)
        }

        item.mBinding.apply {
            // Status is a 1-based index into telralor_status, so status 1 reads element 0; a
            // status outside 1 to the array size throws.
            tvTelralorLeft.text = mContext.resources.getStringArray(R.array.telralor_status)[data[position].status.toInt() - 1]

            when (data[position].status) {
                1.toByte() -> {
                    setTvTelralorLeftTextColor(item, R.color.gray8a)
                }
                4.toByte() -> {
                    setTvTelralorLeftTextColor(item, R.color.red19)
                }
                2.toByte() -> {
                    // 604 is the total page count of the Quran
                    tvTelralorLeft.text = mContext.resources.getString(R.string.tv_left_to_completion, 604 - data[position].pagesRead)
                    setTvTelralorLeftTextColor(item, R.color.grayF8)
                }
                3.toByte() -> {
                    setTvTelralorLeftTextColor(item, R.color.grayF8)
                }
            }

            val title = data[position].title
            try {
                // For example, "Khatm-2" is cut to "Khatm". Any exception, such as substring
                // getting a negative index, falls back to the full title.
                val indexSeparator: Int = StringUtils2.indexOf(title, '-')

                tvTitle.text = title.substring(0, indexSeparator)

            } catch (e: Exception) {
                tvTitle.text = title
            }

            tvDate.text = data[position].date

            // Integer division truncates, so 302 pages gives 50 and 603 gives 99.
            val progressPercent: Int = (data[position].pagesRead * 100) / 604
            progressBar.progress = progressPercent

            tvCompletedTelralorProgress.text =
                mContext.resources.getString(R.string.perCompletedProcess, progressPercent)

            tvSuggestionName.text = data[position].suggestionName

            // Listeners are reattached on every bind because holders are reused for other rows.
            setOnClickListener(item, position)
        }
    }

    private fun setTvTelralorLeftTextColor(item: ViewHolderPublicItem, color: Int) {
        item.mBinding.tvTelralorLeft.setTextColor(ContextCompat.getColor(mContext, color))
    }

    private fun setOnClickListener(item: ViewHolderPublicItem, position: Int) {
        item.mBinding.apply {
            // Listeners are set again on every bind and read the holder's current position on click.
            clMain.setOnClickListener {
                val pos = item.adapterPosition
                // NO_POSITION skips clicks on a holder that is being removed, and the
                // isInitialized check ignores clicks made before setListener is called.
                if (pos != RecyclerView.NO_POSITION && this@AdapterMySuggestionTelralorList::itemListener.isInitialized) {
                    itemListener.onItemClickListener(data[pos])
                }
            }

            fitMenu.setOnClickListener {
                val pos = item.adapterPosition
                if (pos != RecyclerView.NO_POSITION && this@AdapterMySuggestionTelralorList::itemListener.isInitialized) {
                    itemListener.onMenuItemClick(data[pos])
                }
            }

            fitLike.setOnClickListener {
                val pos = item.adapterPosition
                if (pos != RecyclerView.NO_POSITION && this@AdapterMySuggestionTelralorList::itemListener.isInitialized) {
                    // The listener gets the like state from before the click, so true means the
                    // user is unliking. likeCount is not changed here.
                    itemListener.onItemLike(data[pos].id, data[pos].likeState == 1)

                    data[pos].likeState = if (data[pos].likeState == 1) 0 else 1

                    // Rebinding lets setLikeView redraw the heart for the flipped state.
                    notifyItemChanged(pos)
                }
            }
        }
    }

    /**
     * Views are re-enabled here because a recycled holder may come from a disabled row.
     */
    private fun setPublishedView(item: ViewHolderPublicItem, position: Int) {
        item.mBinding.apply {
            fitLike.isEnabled = true
            fitMenu.isEnabled = true
            clMain.isEnabled = true

            fitMenu.setTextColor(ContextCompat.getColor(mContext, R.color.grayF8))
            fitLike.setTextColor(ContextCompat.getColor(mContext, R.color.grayF8))
            tvLikeCount.text = data[position].likeCount.toString()
        }

        setLikeView(item, position)
    }

    private fun setUnPublishView(item: ViewHolderPublicItem, position: Int) {
        item.mBinding.apply {
            fitMenu.setTextColor(ContextCompat.getColor(mContext, R.color.grayEA))
            fitLike.setTextColor(ContextCompat.getColor(mContext, R.color.grayEA))
            // Disabled rows always show an empty heart and a count of 0, whatever the model holds.
            fitLike.text = mContext.resources.getString(R.string.fa_icon_heart_o)

            fitLike.isEnabled = false
            fitMenu.isEnabled = false
            clMain.isEnabled = false
            tvLikeCount.text = "0"
        }
    }

    /**
     * Only a likeState of 1 counts as liked. This runs after setPublishedView, so its heart color
     * replaces the grayF8 set there.
     */
    private fun setLikeView(item: ViewHolderPublicItem, position: Int) {
        val isLike = data[position].likeState == 1
        item.mBinding.apply {
            fitLike.text = mContext.resources.getString(
                if (isLike) R.string.fa_icon_heart
                else R.string.fa_icon_heart_o
            )

            fitLike.setTextColor(
                ContextCompat.getColor(
                    mContext, if (isLike) R.color.primaryColor
                    else R.color.grayF8
                )
            )
        }
    }

    interface ItemListener {
        fun onItemClickListener(telralorModel: TelralorModel)
        fun onMenuItemClick(telralorModel: TelralorModel)
        /**
         * Receives the entry id and whether it was liked before the tap.
         */
        fun onItemLike(telralorId: Int, isLike: Boolean)
    }
}
