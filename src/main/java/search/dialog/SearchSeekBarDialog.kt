/*
 * Shows the progress of a running search in a BaseDialog built from the seekbar_search layout.
 * onCreateDialog must run before updateProgress, since it binds the views that updateProgress
 * writes to. The seek bar swallows touches, so only updateProgress moves it. The back key and the
 * cancel button both call the listener's cancelSearch and then destroy the dialog.
 */
package search.dialog

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.fragment.app.FragmentActivity
import app.font.FontLoader
import com.prilavel.core.dialog.BaseDialog
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.SeekbarSearchBinding
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment.SearchCancelListener

class SearchSeekBarDialog(activity: FragmentActivity?,
                          private val callback: SearchCancelListener
) : BaseDialog(activity, R.layout.seekbar_search) {

    private lateinit var binding: SeekbarSearchBinding
    private val defaultTitle = " "

    override fun KeyBackPressed() {
        super.KeyBackPressed()
        callback.cancelSearch()
        destroy()
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(startIndex: Int,
                       endIndex: Int
    ) {
        // Progress only moves forward. With the bar at 5, a startIndex of 3 leaves it at 5, while
        // a startIndex of 7 sets it to 7.
        if (startIndex > binding.seekBarDi.progress) {
            binding.seekBarDi.progress = startIndex
        }
        // The title is the cancel hint, then " : ", then endIndex. An endIndex of 40 shows the
        // hint followed by " : 40".
        val progressInfo = mContext.getString(R.string.touch_to_cencel) + " : " + endIndex
        binding.titlelabel.text = progressInfo
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog() {
        super.onCreateDialog()
        binding = SeekbarSearchBinding.bind(currView)
        binding.titlelabel.typeface = FontLoader.lightTypeface
        binding.titlelabel.text = defaultTitle
        binding.layoutButtonOkCa.cancelBtn.typeface = FontLoader.lightTypeface
        binding.layoutButtonOkCa.cancelBtn.setOnClickListener {
            callback.cancelSearch()
            destroy()
        }
        binding.layoutButtonOkCa.confirmBtn.visibility = View.GONE
        binding.seekBarDi.setOnTouchListener(object : OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning true consumes every touch, so the user cannot drag the bar.
                return true
            }
        })
    }
}
