package ticket

import apiclient.retrofitClientFor
import com.prilavel.ticket.data.api.TicketApi
import io.sentry.internal.debugmeta.c_2

/**
 * Fetches ticket settings through the shared support Retrofit client.
 */
suspend fun getTicketSetting(dataSource: c_2): Any {
    val response = retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .getTicketSetting()
    return response
}
