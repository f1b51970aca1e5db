package com.prilavel.update.data.remote;

import com.prilavel.update.data.models.NewUserTokenResponse;

import kotlin.coroutines.Continuation;

import network.call.e0_2;

import ji.o_2;

public interface AuthenticationApi {

    /**
     * Suspending call with no arguments; the wrapped response arrives through the continuation.
     */
    @o_2("general/replace-token")
    Object getNewUserToken(Continuation<? super e0_2<NewUserTokenResponse>> continuation);
}
