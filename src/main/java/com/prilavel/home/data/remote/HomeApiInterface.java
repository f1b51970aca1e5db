/*
 * Declares a Retrofit GET endpoint that fetches the initial app configuration as a coroutine call,
 * returning the full HTTP response.
 */
package com.prilavel.home.data.remote;

import config.AppConfig;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface HomeApiInterface {
    @GET("api/app-config/initial")
    Object getInitialAppConfig(Continuation<? super Response<AppConfig>> continuation);
}
