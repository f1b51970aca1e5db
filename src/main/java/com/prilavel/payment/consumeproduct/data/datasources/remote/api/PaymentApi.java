package com.prilavel.payment.consumeproduct.data.datasources.remote.api;

import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo;

import response.ApiCall;

import coroutines.Continuation;

import http.Get;

public interface PaymentApi {

    /**
     * Suspending GET: the continuation receives the wrapped SubscriptionInfo response.
     */
    @Get("/api/user/subscription-Info")
    Object getSubscriptionInfo(Continuation<? super ApiCall<SubscriptionInfo>> continuation);
}
