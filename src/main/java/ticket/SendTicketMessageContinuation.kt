package ticket

import apiclient.retrofitClientFor
import com.prilavel.ticket.data.api.TicketApi
import io.sentry.internal.debugmeta.c_2
import okhttp3.t_2

/**
 * Posts a message body to the ticket identified by ticketId.
 */
suspend fun sendTicketMessage(
    dataSource: c_2,
    ticketId: String,
    body: t_2,
): Any {
    val response = retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .sendTicketMessage(ticketId, body)
    return response
}
