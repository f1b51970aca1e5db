/*
 * Supplies what's-new messages and an update prompt from the server through ApiCaller.
 * fetchUpdateMessages falls back to loadUpdateMessages, which reads per-version string-array
 * resources, on any non-success result, missing data or non-cancellation exception.
 * fetchUpdatePrompt returns null on the same failures. Both rethrow coroutine cancellation.
 */
package app.update3

import app.di2.HiltBaseApplication
import app.network.ApiCaller
import app.network.ApiResult
import app.update.domain.WhatsNewRepository
import app.update2.UpdateAppPreferences
import com.prilavel.hablolmatin.R
import com.prilavel.payment.login.ui.otp.OtpDependencyProvider
import com.prilavel.update.data.models.UpdateMessageData
import com.prilavel.update.data.models.UpdatePromptResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Real implementation of WhatsNewRepository that fetches update messages
 * from server API or local resources
 */
class UpdateMessagesRepositoryImpl(
    val context: HiltBaseApplication,
    val api: UpdateAppPreferences,
) : WhatsNewRepository {

    val lazyDependency = lazy<Any?> { OtpDependencyProvider(1).invoke() }

    override suspend fun fetchUpdateMessages(lastVersion: Int): List<UpdateMessageData> {
        return try {
            // A success whose data or updateMessages is null also falls back to the bundled
            // resources, so callers never get null.
            when (val result = ApiCaller.callApi(FetchWhatsNewAction(this, lastVersion)::invoke)) {
                is ApiResult.Success -> result.data?.updateMessages ?: loadUpdateMessages(lastVersion)
                else -> {
                    loadUpdateMessages(lastVersion)
                }
            }
        } catch (e: CancellationException) {
            // Caught before the generic Exception so that coroutine cancellation propagates
            // instead of triggering the fallback.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            loadUpdateMessages(lastVersion)
        }
    }

    override suspend fun fetchUpdatePrompt(): UpdatePromptResponse? {
        return try {
            when (val result = ApiCaller.callApi(GetUpdatePromptAction(this)::invoke)) {
                is ApiResult.Success -> result.data
                else -> null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Load update messages from local resources
     */
    fun loadUpdateMessages(lastVersion: Int): ArrayList<UpdateMessageData> {
        val updateList = ArrayList<UpdateMessageData>()
        val packageName = context.packageName
        val packageManager = context.packageManager
        // Stays 1 if the package lookup fails, which makes the loop below empty whenever
        // lastVersion is 1 or more.
        var currentVersion = 1
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            currentVersion = info.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Walks newest first: with currentVersion 5 and lastVersion 2 it visits 5, 4 and 3, and if
        // lastVersion is at least currentVersion nothing is added.
        for (version in currentVersion downTo (lastVersion + 1)) {
            val arrayResId = "update_messages_v$version"
            // getIdentifier returns 0 when no array such as update_messages_v4 exists, so that
            // version is skipped.
            val arrayResourceId = context.resources.getIdentifier(arrayResId, "array", context.packageName)
            if (arrayResourceId > 0) {
                val messagesArray = context.resources.getStringArray(arrayResourceId)
                if (messagesArray.isEmpty()) continue
                // Element 0 of each array is the icon and the rest are the message lines.
                val vectorIcon = messagesArray[0]
                val messages = ArrayList(messagesArray.drop(1))
                updateList.add(UpdateMessageData(context.getString(R.string.update_feature), messages, vectorIcon))
            }
        }
        return updateList
    }
}
