/*
 * Submits a multipart ticket body to the support API, building a fresh TicketApi from the Retrofit
 * client registered as "support_retrofit_client" on every call.
 */
package ticket

import helper.AppHelper.Companion.retrofitClientFor
import retrofit2.Response
import com.prilavel.ticket.models.ticket_messages_models.NewTicketResponseModel
import com.prilavel.ticket.data.api.TicketApi
import repository.TicketRepository
import okhttp3.MultipartBody

suspend fun sendTicket(
    dataSource: TicketRepository,
    body: MultipartBody,
): Response<NewTicketResponseModel> {
    return retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .sendTicket(body)
}
