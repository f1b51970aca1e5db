package ticket

import apiclient.retrofitClientFor
import com.prilavel.ticket.data.api.TicketApi
import io.sentry.internal.debugmeta.c_2
import okhttp3.t_2

/**
 * Posts a new ticket; the body is sent unchanged.
 */
suspend fun sendTicket(
    dataSource: c_2,
    body: t_2,
): Any {
    val response = retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .sendTicket(body)
    return response
}
