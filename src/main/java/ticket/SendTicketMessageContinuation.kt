/*
 * Posts a multipart message to the ticket named by ticketId, creating a TicketApi from the
 * "support_retrofit_client" Retrofit client each time and returning the raw Response.
 */
package ticket

import helper.AppHelper.Companion.retrofitClientFor
import retrofit2.Response
import com.prilavel.ticket.models.ticket_messages_models.SendMessageResponseModel
import com.prilavel.ticket.data.api.TicketApi
import repository.TicketRepository
import okhttp3.MultipartBody

suspend fun sendTicketMessage(
    dataSource: TicketRepository,
    ticketId: String,
    body: MultipartBody,
): Response<SendMessageResponseModel> {
    return retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .sendTicketMessage(ticketId, body)
}
