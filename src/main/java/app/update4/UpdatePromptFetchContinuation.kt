package app.update4

import com.prilavel.update.data.models.UpdatePromptResponse
import updateprompt.UpdatePromptHelper
import wd.UpdateCallback

/**
 * Coroutine body launched by [UpdatePromptHelper] to fetch the update prompt
 * from the repository and hand it to the callback.
 */
class UpdatePromptFetchContinuation internal constructor(
    private val helper: UpdatePromptHelper,
    private val callback: UpdateCallback<UpdatePromptResponse?>,
) {

    /**
     * onSuccess runs only after fetchUpdatePrompt returns; if the fetch throws, the exception
     * propagates out of invoke and the callback gets nothing.
     */
    suspend operator fun invoke() {
        val repository = helper.updateMessagesRepository
        val fetchedData = repository.fetchUpdatePrompt()
        callback.onSuccess(fetchedData)
    }
}
