package ticket

import apiclient.retrofitClientFor
import com.prilavel.ticket.data.api.TicketApi
import io.sentry.internal.debugmeta.c_2

/**
 * Fetches pending ticket notifications through the support Retrofit client.
 */
suspend fun getTicketNotifications(dataSource: c_2): Any {
    val response = retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .getTicketNotifications()
    return response
}
