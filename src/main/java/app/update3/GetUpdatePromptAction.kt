/*
 * Fetches the update prompt through UpdateMessageApi, built from the repository's lazy dependency,
 * which must be a GiftApiConfig or the cast throws. The response is returned as is.
 */
package app.update3

import app.api2.GiftApiConfig
import com.prilavel.update.data.remote.UpdateMessageApi
import com.prilavel.update.data.models.UpdatePromptResponse
import retrofit2.Response

class GetUpdatePromptAction(val repository: UpdateMessagesRepositoryImpl) {
    suspend operator fun invoke(): Response<UpdatePromptResponse> =
        (repository.lazyDependency.value as GiftApiConfig)
            .create(UpdateMessageApi::class.java)
            .callUpdatePrompt()
}
