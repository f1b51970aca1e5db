package io.sentry.internal.debugmeta

import android.content.Context
import app.api2.GiftApiConfig
import com.prilavel.update.data.models.UpdatePromptResponse
import com.prilavel.update.data.remote.UpdateMessageApi
import retrofit2.Response

/**
 * App helper parked under a library package name: asks the app's server for the newest release
 * (GET /api/app-changelog/upcoming on the gift host).
 */
class AppUpdateRepository(val context: Context) {

    suspend fun fetchUpcomingRelease(): Response<UpdatePromptResponse> =
        (GiftApiConfig.instance ?: GiftApiConfig().also { GiftApiConfig.instance = it })
            .create(UpdateMessageApi::class.java)
            .callUpdatePrompt()
}
