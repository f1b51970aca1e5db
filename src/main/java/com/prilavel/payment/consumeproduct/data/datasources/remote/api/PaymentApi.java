/*
 * Retrofit endpoint that GETs subscription info; the Continuation parameter makes it a Kotlin
 * suspend call, so Java sees an Object return.
 */
package com.prilavel.payment.consumeproduct.data.datasources.remote.api;

import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo;

import retrofit2.Response;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
public interface PaymentApi {

    @GET("/api/user/subscription-Info")
    Object getSubscriptionInfo(Continuation<? super Response<SubscriptionInfo>> continuation);
}
