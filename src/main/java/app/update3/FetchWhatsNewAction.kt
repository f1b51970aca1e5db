/*
 * Calls the what's-new endpoint for the given version code. It builds UpdateMessageApi from the
 * repository's lazy dependency on each call and returns the Retrofit response as is, success or
 * not.
 */
package app.update3

import app.api2.GiftApiConfig
import com.prilavel.update.data.remote.UpdateMessageApi
import com.prilavel.update.data.models.WhatsNewResponse
import retrofit2.Response

class FetchWhatsNewAction(
    val repository: UpdateMessagesRepositoryImpl,
    val versionCode: Int
) {
    suspend operator fun invoke(): Response<WhatsNewResponse> =
        (repository.lazyDependency.value as GiftApiConfig)
            .create(UpdateMessageApi::class.java)
            .callWhatsNew(versionCode)
}
