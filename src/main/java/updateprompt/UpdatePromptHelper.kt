package updateprompt

import app.update3.UpdateMessagesRepositoryImpl
import app.update4.UpdatePromptFetchContinuation
import com.prilavel.update.data.models.UpdatePromptResponse
import eh.CoroutineLauncher
import wd.UpdateCallback

/**
 * Holds the update-messages repository for the update prompt. The application component builds a
 * new one on each request; the prompt fetch reads updateMessagesRepository.
 */
class UpdatePromptHelper(val updateMessagesRepository: UpdateMessagesRepositoryImpl) {

    /**
     * Fetches the update prompt off the caller's thread and hands it to callback.
     */
    fun fetchAndProcessUpdateMessage(callback: UpdateCallback<UpdatePromptResponse?>) {
        CoroutineLauncher.execute(UpdatePromptFetchContinuation(this, callback)::invoke)
    }
}
