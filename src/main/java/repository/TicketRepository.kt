package repository

import android.content.Context
import app.network.ApiCaller
import app.network.ApiResult
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.ticket.data.model.TicketModel
import com.prilavel.ticket.models.ticket_messages_models.SendMessageResponseModel
import com.prilavel.ticket.models.ticket_messages_models.TicketMessagesResponseModel
import okhttp3.MultipartBody
import retrofit2.Response
import ticket.getTicketList
import ticket.getTicketMessages
import ticket.sendTicketMessage

/**
 * The support tickets of the logged-in user on the support server (TicketApi through the
 * functions in the ticket package), plus the preferences the ticket screens cache settings in.
 */
class TicketRepository(private val context: Context) {

    fun getAppPreferences(): AppPreferences = AppPreferences.getInstance(context)

    fun getPreferenceHolder(): AppPreferences = getAppPreferences()

    suspend fun getTicketList(): ApiResult<List<TicketModel>?> =
        ApiCaller.callApi { getTicketList(this) }

    suspend fun getMessagesById(ticketId: Int): ApiResult<TicketMessagesResponseModel?> =
        ApiCaller.callApi { getTicketMessages(this, ticketId) }

    suspend fun sendTicketMessage(ticketId: String?, body: MultipartBody): Response<SendMessageResponseModel> =
        sendTicketMessage(this, ticketId ?: "", body)
}
