/*
 * Retrofit declarations for two suspending changelog GETs that return raw Responses. The leading
 * slash resolves each path from the host root.
 */
package com.prilavel.update.data.remote;

import com.prilavel.update.data.models.UpdatePromptResponse;
import com.prilavel.update.data.models.WhatsNewResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpdateMessageApi {

    @GET("/api/app-changelog/upcoming")
    Object callUpdatePrompt(Continuation<? super Response<UpdatePromptResponse>> continuation);

    /**
     * For example, 42 is sent as ?previousVersionCode=42 on the applied endpoint.
     */
    @GET("/api/app-changelog/applied")
    Object callWhatsNew(
            @Query("previousVersionCode") int previousVersionCode,
            Continuation<? super Response<WhatsNewResponse>> continuation);
}
