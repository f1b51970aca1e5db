package app.update.domain

import com.prilavel.update.data.models.UpdateMessageData
import com.prilavel.update.data.models.UpdatePromptResponse

/**
 * The what's-new messages of an upgrade and the update prompt, from the server
 * (app/update3/UpdateMessagesRepositoryImpl).
 */
interface WhatsNewRepository {
    suspend fun fetchUpdateMessages(lastVersion: Int): List<UpdateMessageData>

    suspend fun fetchUpdatePrompt(): UpdatePromptResponse?
}
