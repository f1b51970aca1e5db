/*
 * Declares a POST to general/replace-token that returns an ApiResponse of NewUserTokenResponse
 * through the continuation.
 */
package com.prilavel.update.data.api;

import kotlin.coroutines.Continuation;

import com.prilavel.update.data.models.NewUserTokenResponse;

import network.ApiResponse;

import http.Post;

public interface AuthenticationApi
{
    @Post("general/replace-token")
    Object getNewUserToken(Continuation<? super ApiResponse<NewUserTokenResponse>> continuation);
}
