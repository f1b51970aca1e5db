package snackbar

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import util.AppFlags

/**
 * A lasting hint at the bottom of a screen (anchored above anchorView), with a button that closes
 * it for the rest of the session (AppFlags.isSnackBarDismissed).
 */
class SnackBarBuilder {
    var activity: Activity? = null
    var msg: String? = null
    var view: View? = null
    var anchorView: View? = null
    private var snackbar: Snackbar? = null

    fun show() {
        val root = view ?: activity?.findViewById(android.R.id.content) ?: return
        snackbar = Snackbar.make(root, msg.orEmpty(), Snackbar.LENGTH_INDEFINITE).apply {
            this@SnackBarBuilder.anchorView?.let { setAnchorView(it) }
            setAction(android.R.string.ok) {
                AppFlags.isSnackBarDismissed = true
                dismiss()
            }
            show()
        }
    }

    fun dismiss() {
        snackbar?.dismiss()
        snackbar = null
    }
}
