package com.prilavel.ticket.data.api;

import com.prilavel.ticket.data.model.TicketModel;
import com.prilavel.ticket.data.model.TicketSettingModel;
import com.prilavel.ticket.models.ticket_messages_models.NewTicketResponseModel;
import com.prilavel.ticket.models.ticket_messages_models.SendMessageResponseModel;
import com.prilavel.ticket.models.ticket_messages_models.TicketMessagesResponseModel;

import network.call.e0_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.b0_2;
import okhttp3.t_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit suspend endpoints. Each wraps its result in the response type passed through the
 * continuation.
 */
public interface TicketApi {

    @GET("/android/habl/tickets")
    Object getTicketList(Continuation<? super e0_2<List<TicketModel>>> continuation);

    @POST("/android/habl/ticket")
    Object sendTicket(@Body t_2 body, Continuation<? super e0_2<NewTicketResponseModel>> continuation);

    /**
     * With no leading slash, this path resolves relative to the base URL's path, while the others
     * resolve from the host root.
     */
    @GET("android/habl/ticket/{id}/messages")
    Object getTicketMessages(@Path("id") int ticketId, Continuation<? super e0_2<TicketMessagesResponseModel>> continuation);

    @GET("/android/habl/ticket/config")
    Object getTicketSetting(Continuation<? super e0_2<TicketSettingModel>> continuation);

    /**
     * The body is Void, so only the response status carries meaning.
     */
    @GET("/android/habl/tickets/notification")
    Object getTicketNotifications(Continuation<? super e0_2<Void>> continuation);

    /**
     * The ticket id is a String here, while the messages GET takes an int.
     */
    @POST("/android/habl/ticket/{id}/messages")
    Object sendTicketMessage(@Path("id") String id, @Body b0_2 requestBody, Continuation<? super e0_2<SendMessageResponseModel>> continuation);
}
