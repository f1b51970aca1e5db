/*
 * Shows one message through the injected InfoDialog, taking its title and accept-button label from
 * string resources; pressing accept cancels the dialog.
 */
package app.telralor.range

import com.prilavel.hablolmatin.R

import android.content.Context
import dialog.InfoDialog
import javax.inject.Inject

class AlertDialogPresenter @Inject constructor(val context: Context, val dialogBuilder: InfoDialog) {

    fun showMessageDialog(message: String) {
        dialogBuilder.Message(
                context.getString(R.string.result_tafseer_title),
                message,
                context.getString(R.string.accept_button),
                { dialogBuilder.dialog.cancel() })
    }
}
