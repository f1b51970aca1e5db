package app.tafsir.selection

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.prilavel.hablolmatin.R

/**
 * The small popup over a text selection of the tafsir screens (drawn and HTML), with Copy and
 * Share. An item click marks the menu clicked, closes it and runs the item's action; a dismissal
 * from outside marks it dismissed, hides it and tells the listener (the order of the shrinker's
 * shared click listeners DialogClickListener / SwitchClickListener, which stay out of the build).
 */
class FloatingMenu(private val context: Context) {

    @JvmField
    var popupWindow: PopupWindow? = null

    @JvmField
    var clicked = false

    @JvmField
    var dismissed = false

    /** One entry of the menu. */
    class Item(val title: String, private val action: Runnable) {
        fun onSelected() {
            action.run()
        }
    }

    fun interface FloatingMenuListener {
        fun onDismiss()
    }

    /**
     * Shows the menu centred on anchorX of anchor, above anchorY (or below the selection of height
     * selectionHeight when there is no room above), replacing one already shown.
     */
    fun show(
        parent: View,
        anchor: View,
        anchorX: Float,
        anchorY: Float,
        selectionHeight: Float,
        onCopy: Runnable,
        onShare: Runnable,
        onDismiss: Runnable
    ) {
        dismiss()
        clicked = false
        dismissed = false
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.setBackgroundColor(0xFF424242.toInt())
        val items = listOf(
            Item(context.getString(android.R.string.copy), onCopy),
            Item(context.getString(R.string.shareWith), onShare)
        )
        for (item in items) {
            val itemView = TextView(context)
            itemView.text = item.title
            itemView.setTextColor(Color.WHITE)
            itemView.setPadding(32, 20, 32, 20)
            itemView.setOnClickListener {
                clicked = true
                close()
                item.onSelected()
            }
            row.addView(itemView)
        }
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val window = PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isOutsideTouchable = true
        window.setOnDismissListener {
            if (!clicked && !dismissed) {
                val listener = FloatingMenuListener { onDismiss.run() }
                dismissed = true
                hide()
                listener.onDismiss()
            }
        }
        popupWindow = window
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val x = location[0] + anchorX.toInt() - row.measuredWidth / 2
        var y = location[1] + anchorY.toInt() - row.measuredHeight
        if (y < 0)
            y = location[1] + (anchorY + selectionHeight).toInt()
        window.showAtLocation(parent, Gravity.NO_GRAVITY, maxOf(0, x), y)
    }

    /** Closes the menu after an item was chosen. */
    fun close() {
        dismiss()
    }

    /** Hides the menu after a dismissal from outside. */
    fun hide() {
        dismiss()
    }

    fun dismiss() {
        val window = popupWindow ?: return
        popupWindow = null
        if (window.isShowing)
            window.dismiss()
    }
}
