package ticket

import apiclient.retrofitClientFor
import com.prilavel.ticket.data.api.TicketApi
import io.sentry.internal.debugmeta.c_2

/**
 * Fetches the messages of the ticket with the given id.
 */
suspend fun getTicketMessages(
    dataSource: c_2,
    id: Int,
): Any {
    val response = retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .getTicketMessages(id)
    return response
}
