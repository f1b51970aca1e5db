package app.update3

import com.prilavel.update.data.remote.UpdateMessageApi

class FetchWhatsNewAction(
    val repository: UpdateMessageRepositoryImpl,
    val versionCode: Int
) {
    /**
     * Every call creates a new API proxy from the holder, which is initialized lazily.
     */
    suspend operator fun invoke() =
        repository.lazyHolder.value
            .create(UpdateMessageApi::class.java)
            .callWhatsNew(versionCode)
}
