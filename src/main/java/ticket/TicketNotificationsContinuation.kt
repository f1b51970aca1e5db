/*
 * Calls the ticket notifications endpoint through a per-call TicketApi; with a Void body type,
 * only the status and headers of the Response carry information.
 */
package ticket

import helper.AppHelper.Companion.retrofitClientFor
import retrofit2.Response
import com.prilavel.ticket.data.api.TicketApi
import repository.TicketRepository

suspend fun getTicketNotifications(dataSource: TicketRepository): Response<Void> {
    return retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .getTicketNotifications()
}
