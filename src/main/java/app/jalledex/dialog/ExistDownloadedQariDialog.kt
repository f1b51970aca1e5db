/*
 * Dialog that lists reciters for a content item, separating those already downloaded, and lets the
 * user go straight to reading with recitation. Row play taps (through the adapter), Confirm,
 * Cancel and Close all close the dialog. Only the play path and Confirm also call
 * onQariSelectedListener.openQuran with the stored position; Cancel and Close just dismiss.
 */
package app.jalledex.dialog

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dratalor.SureListHolder
import app.storage.ContentItem
import com.prilavel.core.customwidget.LinearLayoutManagerWithSmoothScroller
import com.prilavel.core.dialog.BaseDialog
import com.prilavel.hablolmatin.R
import com.prilavel.jalledex.ui.activity.JalleDexActivity
import com.prilavel.jalledex.ui.dialog.adapter.ExistDownloadedQariDialogAdapter

/**
 * position is passed unchanged to openQuran. contentItem supplies only the name shown in the
 * description.
 */
class ExistDownloadedQariDialog(
    activity: JalleDexActivity,
    private val qariList: ArrayList<Any?>,
    private val downloadedQariList: ArrayList<Any?>,
    private val contentItem: ContentItem,
    private val position: Int,
    private val onQariSelectedListener: SureListHolder
) : BaseDialog(activity, R.layout.dialog_exist_downloaded_qari),
    ExistDownloadedQariDialogAdapter.OnPlayClickListener {
    private lateinit var rvQariList: RecyclerView
    private lateinit var btnConfirm: Button
    private lateinit var btnCancel: Button
    private lateinit var tvDescription: TextView
    private lateinit var ivClose: ImageView
    override fun onPlayClick() {
        // The dialog is destroyed before the reader is opened, so it does not stay on screen over
        // the new content.
        destroy()
        onQariSelectedListener.openQuran(
            position,
            true
        )
    }

    override fun onCreateDialog() {
        // The base call must come first, because currView, which every lookup below uses, is read
        // after it.
        super.onCreateDialog()
        rvQariList = currView.findViewById(R.id.rvQariList)
        btnConfirm = currView.findViewById(R.id.btnConfirm)
        btnCancel = currView.findViewById(R.id.btnCancel)
        tvDescription = currView.findViewById(R.id.tvDescription)
        ivClose = currView.findViewById(R.id.ivClose)
        // Confirm opens the reader at the sura with recitation, like the play button of a row.
        btnConfirm.setOnClickListener { onPlayClick() }
        // Cancel and the close icon only dismiss. The listener is not called, so nothing opens.
        btnCancel.setOnClickListener { destroy() }
        ivClose.setOnClickListener { destroy() }
        val layoutManager = LinearLayoutManagerWithSmoothScroller(mContext, LinearLayoutManager.VERTICAL, false)
        rvQariList.layoutManager = layoutManager
        // Passing this as the OnPlayClickListener sends a row's play tap back to onPlayClick.
        val existDownloadedQariDialogAdapter = ExistDownloadedQariDialogAdapter(mContext, qariList, downloadedQariList, this)
        rvQariList.adapter = existDownloadedQariDialogAdapter
        rvQariList.requestFocus()
        // The item name fills the single format argument of exist_downloaded_qari_string.
        tvDescription.text = mContext.getString(R.string.exist_downloaded_qari_string, *arrayOf<Any>(contentItem.name))
    }
}
