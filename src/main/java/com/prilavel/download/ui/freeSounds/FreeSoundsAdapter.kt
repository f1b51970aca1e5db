/*
 * Lists free sura audio items, each with a download button. The owner supplies items through
 * updateList, which replaces the whole list and redraws every row. Binding shows the sura name;
 * downloaded items also get the file size and a check icon, and the others get a download icon.
 * Tapping the button on an item not yet downloaded starts the activity from the download intent
 * built with that item's qaruId and suraId.
 */
package com.prilavel.download.ui.freeSounds

import android.app.Activity
import android.content.Context
import android.text.Layout
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import drawable.ButtonDrawableBuilder
import app.font.FontLoader
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FreeSoundSuraItemBinding
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import app.config4.GlobalFunction

class FreeSoundsAdapter(val activity: Activity) : RecyclerView.Adapter<FreeSoundsAdapter.FreeSoundViewHolder>() {

    private val freeSoundItems: MutableList<FreeSound> = mutableListOf()

    /**
     * The click listener is attached once per holder and looks up the item by
     * absoluteAdapterPosition at tap time, so it stays correct after the holder is rebound. The
     * range check ignores taps on a holder that is no longer bound, where the position is -1, and
     * taps past the end of a shortened list.
     */
    inner class FreeSoundViewHolder(val binding: FreeSoundSuraItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemDownloadSoundDownloadBtn.setOnClickListener {
                val size = freeSoundItems.size
                val position = absoluteAdapterPosition
                if (position >= 0 && position < size) {
                    val item = freeSoundItems[absoluteAdapterPosition]
                    // Taps on items that are already downloaded do nothing.
                    if (!item.isDownloaded) {
                        val intent = GlobalFunction.getInstance()
                            .getDownloadIntentForSures(activity, item.qaruId, 1, arrayListOf(item.suraId))
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * No diff is computed, so notifyDataSetChanged rebinds every visible row.
     */
    fun updateList(freeSounds: List<FreeSound>) {
        freeSoundItems.clear()
        freeSoundItems.addAll(freeSounds)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FreeSoundViewHolder {
        val binding = FreeSoundSuraItemBinding.inflate(LayoutInflater.from(parent.context))
        return FreeSoundViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return freeSoundItems.size
    }

    override fun onBindViewHolder(
        holder: FreeSoundViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        val mContext = binding.root.context
        val item = freeSoundItems[position]
        binding.tvSelectedSura.text = getSureName(context = mContext, suraPosition = item.suraId)
        // Both branches set the text, the icon and the size visibility, because a recycled holder
        // keeps the previous item's state.
        if (item.isDownloaded) {
            binding.tvFileSize.makeVisible()
            binding.tvFileSize.text = item.size
            binding.itemDownloadSoundDownloadBtn.apply {
                text = mContext.getString(R.string.downloaded)
                setCompoundDrawablesWithIntrinsicBounds(getCheckDraawable(mContext), null, null, null)
            }
        } else {
            binding.tvFileSize.makeGone()
            binding.itemDownloadSoundDownloadBtn.apply {
                text = mContext.getString(R.string.download)
                setCompoundDrawablesWithIntrinsicBounds(getDownloadDrawable(mContext), null, null, null)
            }
        }
    }

    /**
     * suraPosition counts from 1, so sura 1 reads element 0 of R.array.sureItem. The text after
     * the first '.' is kept, and spaces and control characters around it are trimmed. An entry "2.
     * Name" yields "Name", and an entry with no '.' is kept whole because indexOf returns -1.
     */
    private fun getSureName(context: Context, suraPosition: Int): String {
        val suraList = context.resources.getStringArray(R.array.sureItem)
        val suraName = suraList[suraPosition - 1]
        val suraNumber = context.getString(R.string.sure)
        return "$suraNumber ${
            suraName.substring(suraName.indexOf(".") + 1).trim { it <= ' ' }
        }"
    }

    /**
     * The check and download drawables are built the same way and differ only in the glyph string
     * they draw.
     */
    private fun getCheckDraawable(context: Context): ButtonDrawableBuilder {
        val typeFace = FontLoader.iconTypeface
        return ButtonDrawableBuilder(context).apply {
            setAlignment(Layout.Alignment.ALIGN_CENTER)
            applyDoneIcon()
            setFont(typeFace)
            setText(context.getString(R.string.font_done))
            setTextColor(ContextCompat.getColorStateList(context, R.color.green_007bff))
        }
    }

    private fun getDownloadDrawable(context: Context): ButtonDrawableBuilder {
        val typeFace = FontLoader.iconTypeface
        return ButtonDrawableBuilder(context).apply {
            setAlignment(Layout.Alignment.ALIGN_CENTER)
            applyDoneIcon()
            setFont(typeFace)
            setText(context.getString(R.string.font_download))
            setTextColor(ContextCompat.getColorStateList(context, R.color.green_007bff))
        }
    }
}
