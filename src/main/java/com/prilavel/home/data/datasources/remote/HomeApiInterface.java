/*
 * Declares one Retrofit GET call to api/app-config/initial in suspend form: the Continuation is
 * resumed with the HTTP Response, whose body holds an InitialAppConfigModel.
 */
package com.prilavel.home.data.datasources.remote;

import com.prilavel.home.data.model.InitialAppConfigModel;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;

public interface HomeApiInterface {

    @GET(
            "api/app-config/initial"
    )
    Object getInitialAppConfig(
            Continuation<? super Response<InitialAppConfigModel>> $completion
    );
}
