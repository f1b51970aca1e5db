/*
 * Posts a chat message to a ticket as a multipart form and maps the call outcome to a return
 * value. The form holds an optional "file" part and then the "text" part. A success returns the
 * response model's id, which may be null, and results other than success or error return null.
 */
package ticket.message

import app.network.ApiResult
import app.network.ApiCaller
import chat.ChatMessage
import com.prilavel.ticket.models.ticket_messages_models.SendMessageResponseModel
import repository.TicketRepository
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class TicketMessageSender(
    private val apiService: TicketRepository
) {
    suspend fun sendMessage(message: ChatMessage, ticketId: String?, file: File?): Any? {
        val description = message.text
        val multipartBuilder = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // With a null file, only the text part is sent.
            file?.let {
                addPart(
                    MultipartBody.Part.createFormData(
                        "file", it.name, it.asRequestBody(MultipartBody.FORM)
                    )
                )
            }
            addFormDataPart("text", description)
        }
        val requestBody = multipartBuilder.build()

        val result = ApiCaller.callApi {
            apiService.sendTicketMessage(ticketId, requestBody)
        }

        return when (result) {
            is ApiResult.Success -> (result.data as SendMessageResponseModel?)?.id
            // HTTP 406 is reported to the caller as -1
            is ApiResult.Error -> if (result.code == 406) -1 else null
            else -> null
        }
    }
}
