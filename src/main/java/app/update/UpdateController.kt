package app.update

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.update3.GetIgnoreUpdateCountAction
import app.update3.RepositoryHolder
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.update.data.models.AppChangelogConfigModel
import com.prilavel.update.data.models.UpdatePromptResponse
import eh.CoroutineLauncher

class UpdateController(context: Context, val repositoryHelper: RepositoryHolder, val dialogPresenter: UpdateDialogPresenter) {
    lateinit var homeActivity: HomeActivity

    /** A forced update, or one the user asked for: the sheet is shown at once. */
    fun checkMandatoryUpdateAndShowBottomSheet(
        updatePromptResponse: UpdatePromptResponse,
        latestVersionCode: Int,
        fragmentManager: FragmentManager
    ) {
        dialogPresenter.showUpdateMessage(updatePromptResponse, latestVersionCode, fragmentManager)
    }

    /**
     * An optional update: the stored ignore count and open-app counter decide (UpdateIgnoreCallback,
     * then UpdateCheckCallback) whether the sheet is shown this time.
     */
    fun checkOptionalUpdateAndShowBottomSheet(
        appChangelogConfigModel: AppChangelogConfigModel,
        updatePromptResponse: UpdatePromptResponse
    ) {
        CoroutineLauncher.execute(
            GetIgnoreUpdateCountAction(
                repositoryHelper,
                UpdateIgnoreCallback(this, appChangelogConfigModel, updatePromptResponse)
            )::invoke
        )
    }
}
