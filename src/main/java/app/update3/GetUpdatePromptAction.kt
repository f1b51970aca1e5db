package app.update3

import com.prilavel.update.data.remote.UpdateMessageApi

class GetUpdatePromptAction(val repository: UpdateMessageRepositoryImpl) {
    /**
     * Unlike the what's-new request, this call sends no version code.
     */
    suspend operator fun invoke() =
        repository.lazyHolder.value
            .create(UpdateMessageApi::class.java)
            .callUpdatePrompt()
}
