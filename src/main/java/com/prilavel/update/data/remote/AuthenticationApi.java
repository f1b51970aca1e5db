/*
 * Retrofit declaration of one suspending POST to general/replace-token that returns the raw
 * Response around a NewUserTokenResponse.
 */
package com.prilavel.update.data.remote;

import com.prilavel.update.data.models.NewUserTokenResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.POST;

public interface AuthenticationApi {

    @POST("general/replace-token")
    Object getNewUserToken(Continuation<? super Response<NewUserTokenResponse>> continuation);
}
