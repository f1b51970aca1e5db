/*
 * Fetches the ticket list through a TicketApi built per call from the "support_retrofit_client"
 * client and returns the Retrofit Response.
 */
package ticket

import helper.AppHelper.Companion.retrofitClientFor
import retrofit2.Response
import com.prilavel.ticket.data.model.TicketModel
import com.prilavel.ticket.data.api.TicketApi
import repository.TicketRepository

suspend fun getTicketList(dataSource: TicketRepository): Response<List<TicketModel>> {
    return retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .getTicketList()
}
