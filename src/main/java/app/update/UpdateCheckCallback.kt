/*
 * Decides whether the optional update sheet is shown, once the stored ignore record and the
 * open-app counter are known. A version other than the ignored one resets both counters and goes
 * on to the sheet. For the ignored version, the sheet waits for the display interval and stops
 * once the maximum ignore count is reached.
 */
package app.update

import app.update3.ResetIgnoreUpdateCountAction
import app.update3.ResetOpenAppIntervalCounterAction
import com.prilavel.update.data.models.AppChangelogConfigModel
import com.prilavel.update.data.models.UpdatePromptResponse
import eh.CoroutineLauncher
import wd.UpdateCallback
import wd.UpdateIgnoreModel

class UpdateCheckCallback(val controller: UpdateController, val changelogConfig: AppChangelogConfigModel, val updateIgnoreModel: UpdateIgnoreModel, val promptResponse: UpdatePromptResponse) : UpdateCallback<Int> {
    override fun onSuccess(openAppInterval: Int) {
        // Check if new update
        if (updateIgnoreModel.ignoredVersionCode != changelogConfig.latestVersionCode) {
            val repositoryHelper = controller.repositoryHelper
            // The resets run in the background and don't change updateIgnoreModel. The
            // ignore-count check below therefore still sees the old version code and lets the
            // sheet through.
            CoroutineLauncher.execute(
                ResetOpenAppIntervalCounterAction(repositoryHelper)::invoke
            )
            CoroutineLauncher.execute(
                ResetIgnoreUpdateCountAction(repositoryHelper)::invoke
            )
        } else if (openAppInterval != 0 && openAppInterval < changelogConfig.displayInterval) {
            // For the same version, wait until the open-app counter reaches the display interval
            return
        }

        // If ignoreCount reached max display limit then don't show any message about update
        if (updateIgnoreModel.ignoredVersionCode == changelogConfig.latestVersionCode && updateIgnoreModel.ignoreCount >= changelogConfig.maxDisplayLimit) return

        // Needs homeActivity to be set on the controller. Example with displayInterval 5 and
        // maxDisplayLimit 3: the same version at counter 3 returns early, while counter 0 or 5
        // with ignoreCount 2 reaches this call.
        controller.dialogPresenter.showUpdateMessage(
            promptResponse,
                changelogConfig.latestVersionCode,
            controller.homeActivity.supportFragmentManager
        )
    }

}
