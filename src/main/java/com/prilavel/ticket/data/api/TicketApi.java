/*
 * Retrofit interface for the ticket endpoints: listing tickets, opening a ticket with a multipart
 * body, reading and posting a ticket's messages, and fetching settings and notifications. Each
 * method takes a Kotlin Continuation, so from Kotlin it is a suspend call whose result is a
 * Retrofit Response wrapping the parsed model.
 */
package com.prilavel.ticket.data.api;

import com.prilavel.ticket.data.model.TicketModel;
import com.prilavel.ticket.data.model.TicketSettingModel;
import com.prilavel.ticket.models.ticket_messages_models.NewTicketResponseModel;
import com.prilavel.ticket.models.ticket_messages_models.SendMessageResponseModel;
import com.prilavel.ticket.models.ticket_messages_models.TicketMessagesResponseModel;

import retrofit2.Response;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketApi {

    @GET("/android/habl/tickets")
    Object getTicketList(Continuation<? super Response<List<TicketModel>>> continuation);

    @POST("/android/habl/ticket")
    Object sendTicket(@Body MultipartBody body, Continuation<? super Response<NewTicketResponseModel>> continuation);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the paths that start with a slash are taken from the host root.
     */
    @GET("android/habl/ticket/{id}/messages")
    Object getTicketMessages(@Path("id") int ticketId, Continuation<? super Response<TicketMessagesResponseModel>> continuation);

    @GET("/android/habl/ticket/config")
    Object getTicketSetting(Continuation<? super Response<TicketSettingModel>> continuation);

    /**
     * With a Void body only the status and headers of the Response are used.
     */
    @GET("/android/habl/tickets/notification")
    Object getTicketNotifications(Continuation<? super Response<Void>> continuation);

    /**
     * The id here is a String, while getTicketMessages takes an int for the same path segment.
     */
    @POST("/android/habl/ticket/{id}/messages")
    Object sendTicketMessage(@Path("id") String id, @Body RequestBody requestBody, Continuation<? super Response<SendMessageResponseModel>> continuation);
}
