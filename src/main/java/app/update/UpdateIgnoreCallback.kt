/*
 * Second step of the optional update check. Once the stored ignore record arrives, it fetches the
 * open-app counter in the background. It then hands both, together with the config and response,
 * to UpdateCheckCallback, which makes the final decision.
 */
package app.update

import app.update3.GetOpenAppIntervalCounterAction
import com.prilavel.update.data.models.AppChangelogConfigModel
import com.prilavel.update.data.models.UpdatePromptResponse
import eh.CoroutineLauncher
import wd.UpdateCallback
import wd.UpdateIgnoreModel

class UpdateIgnoreCallback(val controller: UpdateController, val changelogConfig: AppChangelogConfigModel, val promptResponse: UpdatePromptResponse) : UpdateCallback<UpdateIgnoreModel> {
    override fun onSuccess(updateIgnoreModel: UpdateIgnoreModel) {
        CoroutineLauncher.execute(
                GetOpenAppIntervalCounterAction(
                    controller.repositoryHelper,
                    UpdateCheckCallback(
                        controller,
                        changelogConfig,
                        updateIgnoreModel,
                        promptResponse
                    )
                )::invoke
            )
    }
}
