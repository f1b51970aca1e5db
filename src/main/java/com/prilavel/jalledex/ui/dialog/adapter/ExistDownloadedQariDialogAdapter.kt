package com.prilavel.jalledex.ui.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.ContentItem
import com.prilavel.hablolmatin.R

/**
 * Rows of ExistDownloadedQariDialog: the reciters (ContentItem, type 1) that already have the
 * chosen sura downloaded, each with its name and a play button. downloadedQariList holds each
 * reciter's index in ContentStore.entries[1]. Play goes to the listener, which opens the reader
 * with recitation.
 */
class ExistDownloadedQariDialogAdapter(
    private val context: Context,
    private val qariList: ArrayList<Any?>,
    private val downloadedQariList: ArrayList<Any?>,
    private val listener: OnPlayClickListener,
) : RecyclerView.Adapter<ExistDownloadedQariDialogAdapter.ViewHolder>() {

    interface OnPlayClickListener {
        fun onPlayClick()
    }

    class ViewHolder(view: View, val listener: OnPlayClickListener) : RecyclerView.ViewHolder(view) {
        val qariName: TextView = view.findViewById(R.id.exist_qari_tv_qariName)
        val play: View = view.findViewById(R.id.exist_qari_tv_play)

        companion object {
            @JvmStatic
            fun dispatchPlayClick(holder: ViewHolder, view: View?) {
                holder.listener.onPlayClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_exist_qari, parent, false)
        return ViewHolder(view, listener)
    }

    override fun getItemCount(): Int = qariList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = qariList[position]
        holder.qariName.text = (item as? ContentItem)?.title ?: item?.toString().orEmpty()
        holder.play.setOnClickListener { ViewHolder.dispatchPlayClick(holder, it) }
    }
}
