/*
 * Sets up a screen header by wiring an inflated toolbar view once: fill the Builder's fields, give
 * it the root view, then call build, which finds the back, title and help views and attaches their
 * listeners. A missing child view is skipped without error, but a missing root view throws. The
 * Header that build returns keeps only the root view.
 */
package header

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.prilavel.hablolmatin.R
import ui.showcase.BackClickListener

/**
 * Screen header on the shared toolbar layout (toolbar_public_new: backFI, titleTV, firstIcon): a
 * back button, the title and, when showHelp is set, a help icon that explains the screen and can
 * lead on (helpListener, e.g. to support). backListener is a BackClickListener or a Kotlin
 * function () -> Unit.
 */
class Header private constructor(val root: View) {

    class Builder {
        private var root: View? = null
        var title: String? = null
        var showBackButton: Boolean = true
        var showHelp: Boolean = false
        var helpTitle: String? = null
        var helpMessage: String? = null
        var helpListener: (() -> Unit)? = null
        /**
         * Typed as Any so either a BackClickListener or a no-argument Kotlin function fits; any
         * other value does nothing on click.
         */
        var backListener: Any? = null

        fun setView(view: View) {
            root = view
        }

        fun setRootView(view: View) {
            root = view
        }

        /**
         * Read when the button is clicked, so changing backListener after build still takes
         * effect.
         */
        private fun onBack() {
            when (val listener = backListener) {
                is BackClickListener -> listener.onToolbarBackClick()
                is Function0<*> -> listener.invoke()
            }
        }

        fun build(): Header {
            val view = root ?: throw IllegalStateException("Header needs its root view")
            view.findViewById<View>(R.id.backFI)?.let { back ->
                back.visibility = if (showBackButton) View.VISIBLE else View.INVISIBLE
                back.setOnClickListener { onBack() }
            }
            view.findViewById<TextView>(R.id.titleTV)?.text = title
            view.findViewById<TextView>(R.id.firstIcon)?.let { help ->
                if (showHelp) {
                    help.text = "ℹ"
                    help.visibility = View.VISIBLE
                    help.contentDescription = helpTitle
                    help.setOnClickListener {
                        val dialog = AlertDialog.Builder(view.context)
                            .setTitle(helpTitle)
                            .setMessage(helpMessage)
                            .setNegativeButton(android.R.string.cancel, null)
                        // Only when a helpListener is set does the dialog get an OK button that
                        // runs it; otherwise it offers just cancel.
                        helpListener?.let { listener ->
                            dialog.setPositiveButton(android.R.string.ok) { _, _ -> listener() }
                        }
                        dialog.show()
                    }
                } else {
                    help.visibility = View.GONE
                }
            }
            return Header(view)
        }
    }
}
