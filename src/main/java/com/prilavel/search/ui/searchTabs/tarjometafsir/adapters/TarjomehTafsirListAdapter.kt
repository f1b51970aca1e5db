/*
 * Shows one row per translator or tafsir ContentItem, with its name, icon, download state and a
 * radio button marking the current choice. A row tap reports the item's content id through
 * onTranslatorSelected. A searchType of 2 uses qari icons and compares against
 * FontConfig.marginLeft; other values use menu icons and the repository's currentTafsir.
 */
package com.prilavel.search.ui.searchTabs.tarjometafsir.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.dratalor.DratalorSearchController
import app.storage.ContentItem
import app.storage.ContentStore

class TarjomehTafsirListAdapter(
    private val context: Context,
    private val searchType: Int,
    private val translators: List<ContentItem>,
    private val onTranslatorSelected: (contentId: Int) -> Unit

) : RecyclerView.Adapter<TarjomehTafsirListAdapter.ViewHolder>() {

    /**
     * Fetched on first use, which happens only in setRadioButtonStatus for non-translation lists.
     */
    private val appCoRepository: AppConfigRepository by lazy { AppConfigRepository.getInstance() }

     override fun getItemCount(): Int = translators.size

    private fun getContentId(position: Int): Int {
        return translators[position].id
    }

    /**
     * An item counts as downloaded only when exactly 114 downloaded items are reported for its id
     * and searchType.
     */
    private fun isTranslatorDownloaded(position: Int): Boolean {
        val count = ContentStore.getInstance(context).countDownloaded(translators[position].id, searchType)
        return count == 114
    }

    /**
     * The icon arrays are indexed by list position, so they must follow the same order as
     * translators.
     */
    private fun setContentPic(position: Int, holder: ViewHolder) {
        if (searchType == 2)
            holder.ivPic.setImageResource(DratalorSearchController.qariIconIds[position])
        else {
            holder.ivPic.setImageResource(DratalorSearchController.menuIconIds[position])
        }
    }

    /**
     * A downloaded row removes the download label and makes the overlay INVISIBLE, which keeps its
     * space. Otherwise both are shown.
     */
    private fun setDownloadStatus(position: Int, holder: ViewHolder) {
        if (isTranslatorDownloaded(position)) {
            holder.fiDownload.visibility = View.GONE
            holder.viewUnavailable.visibility = View.INVISIBLE
        } else {
            holder.fiDownload.visibility = View.VISIBLE
            holder.viewUnavailable.visibility = View.VISIBLE
        }
    }

    /**
     * The button is checked only when the item is fully downloaded and its id equals the current
     * selection. A selected but incomplete item shows unchecked.
     */
    private fun setRadioButtonStatus(position: Int, holder: ViewHolder) {
        if (searchType == 2) {
            holder.rbTranslator.isChecked = isTranslatorDownloaded(position) && FontConfig.marginLeft == getContentId(position)
        } else {
            holder.rbTranslator.isChecked = isTranslatorDownloaded(position) && appCoRepository.getLanguageConfig().currentTafsir == getContentId(position)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvTranslator: TextView = view.findViewById(R.id.translator_list_value_name_tv)
        val ivPic: ImageView = view.findViewById(R.id.translator_list_pic_iv)
        val fiDownload: TextView = view.findViewById(R.id.tv_download_translator_list)
        val viewUnavailable: View = view.findViewById(R.id.translator_unavailable)
        val rbTranslator: RadioButton = view.findViewById(R.id.radio_translator)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.list_item_translator_font, parent, false)
        )
    }

    /**
     * The position is stored in the tag and read back on click, and the listener is replaced on
     * each bind, so a recycled holder reports its latest item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = translators[position]
        holder.tvTranslator.text = item.title
        holder.itemView.tag = position
        setContentPic(position, holder)

        holder.itemView.setOnClickListener{
            onTranslatorSelected(getContentId(holder.itemView.tag.toString().toInt()))

        }

        setRadioButtonStatus(position, holder)
        setDownloadStatus(position, holder)
    }


}
