/*
 * Loads the messages of one ticket by its numeric id through a TicketApi created on each call from
 * the "support_retrofit_client" Retrofit client.
 */
package ticket

import helper.AppHelper.Companion.retrofitClientFor
import retrofit2.Response
import com.prilavel.ticket.models.ticket_messages_models.TicketMessagesResponseModel
import com.prilavel.ticket.data.api.TicketApi
import repository.TicketRepository

suspend fun getTicketMessages(
    dataSource: TicketRepository,
    id: Int,
): Response<TicketMessagesResponseModel> {
    return retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .getTicketMessages(id)
}
