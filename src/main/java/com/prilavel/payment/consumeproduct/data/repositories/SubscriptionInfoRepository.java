/*
 * Contract for checking, fetching and storing subscription info, written as Kotlin suspend
 * functions: each method takes a Continuation and returns Object so implementations can suspend.
 * The three fetch methods resolve to an ApiResult wrapping SubscriptionInfo, the check resolves to
 * a Boolean, and saveSubscriptionsInfo completes with Unit.
 */
package com.prilavel.payment.consumeproduct.data.repositories;

import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo;

import kotlin.Unit;

import app.network.ApiResult;

import kotlin.coroutines.Continuation;
public interface SubscriptionInfoRepository {

    Object shouldGetSubscriptionsInfo(Continuation<? super Boolean> continuation);

    Object fetchSubscriptionsInfo(Continuation<? super ApiResult<? extends SubscriptionInfo>> continuation);

    Object fetchSubscriptionsInfoFromHome(Continuation<? super ApiResult<? extends SubscriptionInfo>> continuation);

    Object fetchSubscriptionsInfoAfterGetUrl(Continuation<? super ApiResult<? extends SubscriptionInfo>> continuation);

    Object saveSubscriptionsInfo(SubscriptionInfo subscriptionInfo, Continuation<? super Unit> continuation);
}
