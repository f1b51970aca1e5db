/*
 * Shows the update bottom sheet when the response carries update messages. It wires the user's
 * choice to UpdateSheetListener and resets the open-app counter each time the sheet is shown. With
 * a null or empty message list, nothing is shown and the counter is left as it is.
 */
package app.update

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.update3.RepositoryHolder
import app.update3.ResetOpenAppIntervalCounterAction
import com.prilavel.update.data.models.UpdatePromptResponse
import com.prilavel.update.ui.bottomsheet.UpdateMessageBottomSheet
import com.prilavel.update.ui.bottomsheet.UpdateType
import eh.CoroutineLauncher
import dialog.InfoDialog
class UpdateDialogPresenter(
    val context: Context,
    val updateMessageRepositoryHelper: RepositoryHolder,
    val infoDialog: InfoDialog
) {
    fun showUpdateMessage(
        updatePromptResponse: UpdatePromptResponse,
        latestVersionCode: Int,
        fragmentManager: FragmentManager
    ) {
        // Display the update message bottom sheet
        updatePromptResponse.updateMessages?.takeIf { it.isNotEmpty() }?.let {
            // The force-update flag from the response is passed on, so the sheet itself decides
            // how a mandatory update is presented.
            val updateMessageBottomSheet = UpdateMessageBottomSheet.create(
                UpdateType.UPDATE_AVAILABLE,
                it,
                updatePromptResponse.hasForceUpdate
            )
            // Not cancelable, so a back press or an outside tap doesn't dismiss it. The user
            // leaves it through the listener's confirm or cancel.
            updateMessageBottomSheet.isCancelable = false
            updateMessageBottomSheet.setListener(
                UpdateSheetListener(
                    this,
                    updatePromptResponse,
                    latestVersionCode
                )
            )

            // Reset open app interval counter
            CoroutineLauncher.execute(
                ResetOpenAppIntervalCounterAction(updateMessageRepositoryHelper)::invoke
            )

            // The counter reset is launched before the sheet is shown, so the display interval
            // counts again from this display.
            updateMessageBottomSheet.show(fragmentManager, "updateMessageBottomSheet")
        }
    }
}
