/*
 * Retrieves the ticket settings as a TicketSettingModel through a TicketApi created on each call
 * from the "support_retrofit_client" Retrofit client.
 */
package ticket

import helper.AppHelper.Companion.retrofitClientFor
import retrofit2.Response
import com.prilavel.ticket.data.model.TicketSettingModel
import com.prilavel.ticket.data.api.TicketApi
import repository.TicketRepository

suspend fun getTicketSetting(dataSource: TicketRepository): Response<TicketSettingModel> {
    return retrofitClientFor("support_retrofit_client").create(TicketApi::class.java)
        .getTicketSetting()
}
