/*
 * Binds a mixed list of ListItem rows by view type: headers, plain text, ad banners and download
 * rows. A download row's name, type, description and folder come from the numbers in its file
 * name. Its progress is the size of the matching .tmp file on disk measured against item.fileSize.
 * All taps reach one onClick, which finds the row through the holder stored in each view's tag and
 * forwards to DownloadQueueListener. A long press asks mManageLongPress to enter selection mode,
 * and updateList later swaps in the items together with the longPress flag that switches each row
 * between its action button and its checkbox.
 */
package com.prilavel.download.ui.queue

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ads.AdsBannerView
import app.config4.FontConfig
import app.listitems.BannerItem
import app.listitems.ListItem
import app.listitems.ModelItem
import app.listitems.TextItem
import app.listitems.TwoTextItem
import app.storage.ContentStore
import app.storage.StoragePathResolver
import com.prilavel.hablolmatin.R
import com.prilavel.serviceAndWorker.DownloadService
import java.io.File
import downloadmodel.DownloadItem

class DownloadQueueAdapter(
    private val mContext: Context,
    private var adapterItems: List<ListItem>,
    private val mListener: DownloadQueueListener,
    private val mManageLongPress: DownloadQueueEventListener,
    private var longPress: Boolean
) : RecyclerView.Adapter<ViewHolder>(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Read once in init and reused for the action text, the progress tint and the normal percent
     * color.
     */
    private val greenColor: Int
    private val downloadFileUtil: DownloadFileUtil

    init {
        greenColor = mContext.resources.getColor(R.color.download_green)
        downloadFileUtil = DownloadFileUtil(mContext)
    }

    /**
     * The checked state is copied into the model so that rebinding in selection mode restores it
     * at checkBox.isChecked = downloadItem.isChecked.
     */
    private fun onCheckBoxClick(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (adapterItems[position] as ModelItem).model
        val downloadItemsHolder = holder as ItemViewHolder
        item.isChecked = downloadItemsHolder.checkBox.isChecked
        mListener.onCheckBoxClick(item, downloadItemsHolder.checkBox.isChecked)
    }

    /**
     * Integer ratio in Long arithmetic, truncated: 512 bytes of a 2048-byte file gives 25, shown
     * as "25%".
     */
    private fun calculatePercent(item: DownloadItem): String {
        val size = getSizeOfDownloadFile(item)
        val percent = (size * 100 / item.fileSize).toInt()
        return (percent.toString() + PERCENT_SYMBOL)
    }

    /**
     * Types 2 and 3 use the ContentStore name for firstId. Every other type uses secondId as
     * decimal text, so type 1 with secondId 7 gives "7".
     */
    private fun getDownloadFileName(
        fileType: Int,
        firstId: Int,
        secondId: Int
    ): String {
        var fileName = ""
        when (fileType) {
            3 -> fileName += ContentStore.getInstance(mContext).getNameById(
                firstId,
                fileType
            )

            2 -> fileName += ContentStore.getInstance(mContext).getNameById(
                firstId,
                fileType
            )

            else -> fileName += secondId
        }
        return fileName
    }

    /**
     * Status 4 asks the listener to pause. Statuses 2, 3, 5 and 6 ask it to start, and any other
     * status, such as 1, does nothing. The holder goes along so the listener can update this row.
     */
    private fun onDownloadBtnClick(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (adapterItems[position] as ModelItem).model
        val status = item.downloadStatus
        if (4 == status) {
            mListener.onPauseDownloadClick(item)
        } else if (5 == status || 2 == status
            || 3 == status || 6 == status
        ) {
            mListener.onPlayDownloadClick(item, holder as ItemViewHolder)
        }
    }

    private fun onMoreClick(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (adapterItems[position] as ModelItem).model


        val itemViewHolder = holder as ItemViewHolder
        mListener.onMoreClick(item, itemViewHolder.moreButton)
    }

    /**
     * Same ratio as calculatePercent, but it is routed through updateProgressbar so the bar is
     * changed on the UI thread.
     */
    private fun setProgressBar(holder: ItemViewHolder, item: DownloadItem) {
        val size = getSizeOfDownloadFile(item)
        val progress = (size * 100 / item.fileSize).toInt()
        updateProgressbar(holder, progress)
    }

    /**
     * Rebuilds the partial file's path from the file-name numbers. For type 2 with content name N,
     * the folder and the file name both come from N, giving "<download dir>/Tarjomeh/N.tmp". A
     * missing file counts as 0 bytes.
     */
    private fun getSizeOfDownloadFile(item: DownloadItem): Long {
        val fileName = item.fileName
        val fileNameParts = DownloadFileUtil.parseFileNameParts(fileName)
        val reciter = fileNameParts[0]
        val firstId = fileNameParts[1]
        val fileType = fileNameParts[2]
        val folderName =
            ContentStore.getInstance(mContext).getNameById(firstId, fileType)
        // getSavePath creates the directory as a side effect, even though this method only reads a
        // size.
        // Only tafsir parts (type 5) carry a sura; other rows leave the column empty.
        val saveDir = getSavePath(fileType, folderName, item.sure ?: "")
        val filePath = (saveDir + getDownloadFileName(fileType, firstId, reciter) + ".tmp")
        val file = File(filePath)
        if (file.exists()) {
            return file.length()
        }
        return 0L
    }

    /**
     * Sets the action text, its color, whether the button-and-progress area shows and the tint of
     * layer 1 of the progress drawable, chosen by status. Statuses 1 and 2 hide the area without
     * touching the bar. Any other status leaves the holder as it was.
     */
    private fun manageDownloadButton(holder: ItemViewHolder, item: DownloadItem) {
        val progressDrawable = holder.progressBar.progressDrawable as LayerDrawable
        val color = mContext.resources.getColor(R.color.download_gray)
        val btnContainer = holder.actionContainer
        val actionButton = holder.actionButton
        when (item.downloadStatus) {
            1 -> {
                actionButton.text = (mContext.getString(R.string.redownload_file))
                actionButton.setTextColor(mContext.resources.getColor(R.color.download_gray_dark))
                btnContainer.visibility = View.GONE
            }

            2 -> {
                actionButton.text = (mContext.getString(R.string.continue_download))
                actionButton.setTextColor(greenColor)
                btnContainer.visibility = View.GONE
            }

            3 -> {
                val redColor = mContext.resources.getColor(R.color.download_red)
                actionButton.text = (mContext.getString(R.string.continue_download))
                actionButton.setTextColor(redColor)
                btnContainer.visibility = View.VISIBLE
                setProgressBar(holder, item)
                progressDrawable.getDrawable(1).setColorFilter(redColor, PorterDuff.Mode.SRC_IN)
            }

            // Rows in status 4 or 6 hand their holder to the listener through setDataHolder, so it
            // can push later progress into this row.
            4, 6 -> {
                mListener.setDataHolder(holder)
                actionButton.text = (mContext.getString(R.string.pause_file))
                actionButton.setTextColor(color)
                btnContainer.visibility = View.VISIBLE
                setProgressBar(holder, item)
                progressDrawable.getDrawable(1)
                    .setColorFilter(greenColor, PorterDuff.Mode.SRC_IN)
            }

            5 -> {
                actionButton.text = (mContext.getString(R.string.continue_download))
                actionButton.setTextColor(greenColor)
                btnContainer.visibility = View.VISIBLE
                setProgressBar(holder, item)
                progressDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            else -> {}
        }
    }

    /**
     * Only status 3 shows the error line and turns the percent red. Every other status hides it
     * and uses green.
     */
    private fun manageErrorView(holder: ItemViewHolder, item: DownloadItem) {
        val errorTv = holder.errorView
        val redColor = mContext.resources.getColor(R.color.download_red)
        if (3 == item.downloadStatus) {
            errorTv.visibility = View.VISIBLE
            holder.percentView.setTextColor(redColor)
            showErrorView(holder, item)
        } else {
            errorTv.visibility = View.GONE
            val normalColor = greenColor
            holder.percentView.setTextColor(normalColor)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return adapterItems[position].viewType
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    /**
     * Row types are 0 for headers, 2 for text, 3 for banners, and any other value for download
     * rows, matching the viewType each ListItem reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val viewEmpty = inflater.inflate(R.layout.item_custom_text, parent, false)
                EmptyViewHolder(viewEmpty)
            }

            0 -> {
                val headerView = inflater.inflate(R.layout.item_header_download, parent, false)
                HeaderViewHolder(headerView)
            }

            3 -> {
                val viewBanner = inflater.inflate(R.layout.ads_banner_layout, parent, false)
                AdsViewHolder(viewBanner)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_list_download, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            3 ->                 //ads
            {
                val itemBannerAd = adapterItems[position] as BannerItem
                val ads = holder as AdsViewHolder
                val banner = itemBannerAd.banner
                // With no banner, the banner view is hidden and binding stops here.
                if (banner == null) {
                    ads.bannerView.visibility = View.GONE
                    return
                }
                ads.adsBanner = AdsBannerView(mContext, ads.bannerView, banner)
                ads.adsBanner.showBanner()
            }

            2 -> {
                val EmptyItem = adapterItems[position] as TextItem
                val emptyViewHolder = holder as EmptyViewHolder
                emptyViewHolder.empty_tv.text = EmptyItem.text
            }

            0 -> {
                val twoTextItem = adapterItems[position] as TwoTextItem
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.headerTitle_tv.text = twoTextItem.leftText
                // The download-path hint shows only for a header whose right text equals
                // "not_complete_dl", ignoring case, and only while FontConfig.isFontEnabled is
                // false.
                if ("not_complete_dl".equals(twoTextItem.rightText, ignoreCase = true)
                    && !FontConfig.isFontEnabled
                ) {
                    headerViewHolder.downloadPathView.visibility = View.VISIBLE
                } else {
                    headerViewHolder.downloadPathView.visibility = View.GONE
                }
            }

            1 -> {
                val listItem = adapterItems[position] as ModelItem
                val downloadItem = listItem.model
                val itemViewHolder = holder as ItemViewHolder

                // manageDownloadButton may call showProgressOnUi, which runs at once because
                // binding happens on the UI thread. It writes " 25 %" into percentView, and the
                // "25%" set further down replaces it.
                manageDownloadButton(itemViewHolder, downloadItem)
                manageErrorView(itemViewHolder, downloadItem)
                val name = downloadFileUtil.getReciterNameByDownloadItem(downloadItem)
                itemViewHolder.nameView.text = (name)
                val typeTitle = getDownloadTypeName(downloadItem)
                itemViewHolder.typeView.text = (typeTitle)
                val showDownloadType = downloadFileUtil.showDownloadTypeByDownloadItem(downloadItem)
                itemViewHolder.descriptionView.setText(showDownloadType, TextView.BufferType.SPANNABLE)
                val itemSize = DownloadService.formatSize(downloadItem.fileSize.toLong())
                itemViewHolder.sizeView.text = (itemSize)
                val percent = calculatePercent(downloadItem)
                itemViewHolder.percentView.text = (percent)
                val isLongPress = longPress
                val actionButton = itemViewHolder.actionButton
                val checkBox = itemViewHolder.checkBox
                // In selection mode the checkbox takes the action button's place and shows the
                // state kept in the model.
                if (isLongPress) {
                    checkBox.visibility = View.VISIBLE
                    actionButton.visibility = View.GONE
                    checkBox.isChecked = downloadItem.isChecked
                } else {
                    checkBox.visibility = View.GONE
                    actionButton.visibility = View.VISIBLE
                }
            }

            else -> {}
        }
    }

    override fun onClick(view: View) {
        // Each clickable view stores its holder in its tag, set in the holder's init.
        // layoutPosition then finds the row in adapterItems.
        val holder = view.tag as RecyclerView.ViewHolder
        val position = holder.layoutPosition
        if (view.id == R.id.item_download_btnDownloadAction) {
            onDownloadBtnClick(holder, position)
        } else if (view.id == R.id.item_download_tv_more) {
            onMoreClick(holder, position)
        } else if (view.id == R.id.item_not_complete_download_layout) {
            mListener.onDownloadPathInfoClick()
        } else if (view.id == R.id.item_downlaod_tvErrorTitle) {
            val listItem = adapterItems[position] as ModelItem
            val downloadItem = listItem.model
            mListener.onErrorTextClick(downloadItem)
        } else if (view.id == R.id.item_download_chBox) {
            onCheckBoxClick(holder, position)
        }
    }

    override fun onLongClick(view: View): Boolean {
        // Only a LinearLayout view starts selection mode, and only when it is not already on.
        // Returning false leaves the event unconsumed.
        if (view is LinearLayout && !longPress) {
            mManageLongPress.manageLongPressed()
        }
        return false
    }

    /**
     * The path depends on the type: 2 and 3 share one folder per kind, 1 and 4 add folderId, and
     * any other type adds folderId and sure. Type 1 with folder "A" gives "<download
     * dir>/Tartil/A/". The path always ends with "/" so a file name can be appended directly.
     */
    private fun getSavePath(type: Int, folderId: String, sure: String): String {
        val resolver = StoragePathResolver()
        val downloadDir = resolver.getDownloadPath(mContext)
        val savePath = when (type) {
            2 -> "${downloadDir}/Tarjomeh/"
            3 -> "${downloadDir}/Tafsir/"
            1 -> "${downloadDir}/Tartil/${folderId}/"
            4 -> "${downloadDir}/Tarjomeh/${folderId}/guya/"
            else -> "${downloadDir}/Tafsir/${folderId}/guya/${sure}/"
        }
        File(savePath).mkdirs()
        return savePath
    }

    /**
     * Items and the selection flag are replaced in the same UI-thread task, so no bind sees the
     * new list with the old flag. The whole list is then redrawn.
     */
    fun updateList(newItems: List<ListItem>, isLongPress: Boolean) {
        val activity = mContext as Activity?
        activity?.runOnUiThread {
            adapterItems = newItems
            longPress = isLongPress
            notifyDataSetChanged()
        }
    }

    /**
     * This may be called from any thread, because the work is posted to the UI thread. A percent
     * of -1 makes the bar indeterminate.
     */
    fun updateProgressbar(holder: ItemViewHolder, percent: Int) {
        val activity = mContext as Activity?
        activity?.runOnUiThread { showProgressOnUi(percent, holder) }
    }

    /**
     * The message is the error label, then the result text for both codes cut to 35 characters,
     * then the item label with the codes offset by 100 and 200. For codes 2 and 5 it ends "102,205
     * )". The same codes go to the listener.
     */
    private fun showErrorView(holder: ItemViewHolder, item: DownloadItem) {
        val intResultArray = intArrayOf(item.errorCode1, item.errorCode2)
        val errorItem = " " + mContext.getString(R.string.item) +
            (item.errorCode1 + 100) + "," + (item.errorCode2 + 200)
        val errorMessage = mContext.getString(R.string.error) + " " +
            DownloadService.buildResultText(intResultArray)
                .take(MAX_ERROR_TEXT) +
            errorItem + " )"
        holder.errorView.visibility = View.VISIBLE
        holder.errorView.text = errorMessage
        holder.errorView.setOnClickListener(this)
        mListener.manageShowChangePathOfDownload(intResultArray)
    }

    /**
     * onErrorBannerImage hides the banner area. adsBanner is assigned only when a row binds with a
     * non-null banner.
     */
    inner class AdsViewHolder(itemView: View) : ViewHolder(itemView),
        AdsBannerView.OnBannerErrorListener {
        lateinit var adsBanner: AdsBannerView
        val bannerView: View = itemView.findViewById(R.id.layout_banner)
        override fun onErrorBannerImage() {
            bannerView.visibility = View.GONE
        }
    }

    /**
     * The hint view stores this holder in its tag, because onClick reads a holder from every
     * tapped view.
     */
    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        val headerTitle_tv: TextView
        val downloadPathView: View

        init {
            headerTitle_tv = itemView.findViewById(R.id.item_downlaod_tbHeaderTitle)
            downloadPathView = itemView.findViewById(R.id.item_not_complete_download_layout)
            downloadPathView.setOnClickListener(this@DownloadQueueAdapter)
            downloadPathView.tag = this
        }
    }

    inner class EmptyViewHolder(itemView: View) : ViewHolder(itemView) {
        val empty_tv: TextView

        init {
            empty_tv = itemView.findViewById(R.id.item_custom_text)
        }
    }

    /**
     * The checkbox, action button, more button and error line share the adapter as click listener
     * and keep this holder as their tag. The root view gets the long-click listener.
     */
    inner class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        val nameView: TextView
        val errorView: TextView
        val typeView: TextView
        val descriptionView: TextView
        val sizeView: TextView
        val percentView: TextView
        val actionContainer: View
        val actionButton: TextView
        val moreButton: TextView
        val progressBar: ProgressBar
        val checkBox: CheckBox

        init {
            nameView = itemView.findViewById(R.id.item_download_tvTitleCat)
            errorView = itemView.findViewById(R.id.item_downlaod_tvErrorTitle)
            typeView = itemView.findViewById(R.id.item_download_tvTitleHeader)
            descriptionView = itemView.findViewById(R.id.item_download_tvSubDescription)
            itemView.findViewById<View>(R.id.item_download_layoutBtns)
            sizeView = itemView.findViewById(R.id.item_downlaod_tvSize)
            percentView = itemView.findViewById(R.id.item_downlaod_tvPercent)
            actionContainer = itemView.findViewById(R.id.item_download_llBtnAndProgress)
            actionButton = itemView.findViewById(R.id.item_download_btnDownloadAction)
            moreButton = itemView.findViewById(R.id.item_download_tv_more)
            progressBar = itemView.findViewById(R.id.item_download_progressBar)
            checkBox = itemView.findViewById(R.id.item_download_chBox)
            checkBox.setOnClickListener(this@DownloadQueueAdapter)


            actionButton.setOnClickListener(this@DownloadQueueAdapter)
            moreButton.setOnClickListener(this@DownloadQueueAdapter)
            errorView.setOnClickListener(this@DownloadQueueAdapter)
            itemView.setOnLongClickListener(this@DownloadQueueAdapter)


            errorView.tag = this
            actionButton.tag = this
            moreButton.tag = this
            checkBox.tag = this
        }
    }

    /**
     * The third file-name number picks the type heading. Types 2, 3, 4 and 5 have their own
     * strings, and any other type gets the recitation title.
     */
    private fun getDownloadTypeName(item: DownloadItem): String {
        val fileName = item.fileName
        val fileNameParts = DownloadFileUtil.parseFileNameParts(fileName)
        val type = fileNameParts[2]
        var string = ""
        string = when (type) {
            3 -> mContext.getString(R.string.TafsirTitle)
            2 -> mContext.getString(R.string.TarjomeTitle)
            5 -> mContext.getString(R.string.TafsirGuyaTitle)
            4 -> mContext.getString(R.string.TarjomeGuyaTitle)
            else -> mContext.getString(R.string.RecitationTilte)
        }
        return string
    }

    companion object {
        private const val INDEX_OF_SECOND_COLOR = 1
        private const val MAX_ERROR_TEXT = 35
        private const val PERCENT_SYMBOL = "%"
        /**
         * This writes straight to the views, so callers must be on the UI thread;
         * updateProgressbar does that. Progress 25 shows as " 25 %".
         */
        fun showProgressOnUi(percent: Int, itemViewHolder: ItemViewHolder) {
            // -1 switches the bar to indeterminate mode
            if (percent == -1) {
                itemViewHolder.progressBar.isIndeterminate = true
            } else {
                val percentString = " $percent %"
                itemViewHolder.progressBar.isIndeterminate = false
                itemViewHolder.progressBar.progress = percent
                itemViewHolder.percentView.text = percentString
            }
        }
    }


    /**
     * Callbacks the adapter sends its row events to. setDataHolder receives the holder of each row
     * bound in status 4 or 6, and manageShowChangePathOfDownload receives the two error codes of
     * each error row shown.
     */
    interface DownloadQueueListener {
        fun onPlayDownloadClick(item: DownloadItem, holder: ItemViewHolder)

        fun onPauseDownloadClick(item: DownloadItem)

        fun onMoreClick(item: DownloadItem, moreButton: View)

        fun onCheckBoxClick(item: DownloadItem, checked: Boolean)

        fun onDownloadPathInfoClick()

        fun onErrorTextClick(item: DownloadItem)

        fun setDataHolder(holder: ItemViewHolder)

        fun manageShowChangePathOfDownload(intResultArray: IntArray)
    }
}
