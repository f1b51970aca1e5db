/*
 * Fetches subscription info from the payment API, caches it in app preferences, and decides when a
 * fetch is needed. Both conditional fetch methods check the cached record and the authentication
 * check, then hand off to the single network fetch. That fetch saves any successful body, and
 * saving preloads a changed gift image into Glide's disk cache before it overwrites the cache. The
 * renewal and remaining-day helpers read an expiry, stored in seconds under "expire_date", and
 * compare it with the current time.
 */
package com.prilavel.payment.consumeproduct.data.repositories

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prilavel.MyApplication
import com.prilavel.payment.consumeproduct.data.datasources.remote.api.PaymentApi
import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import helper.AppHelper
import app.network.ApiCaller
import app.network.ApiResult
import android.text.TextUtils as StringUtils2
import java.util.Calendar
import java.util.TimeZone

class SubscriptionInfoRepositoryImpl : SubscriptionInfoRepository {

    private val retrofitClient = AppHelper.retrofitClientFor("payment_retrofit_client")

    private val preference: AppPreferences by lazy { AppPreferences.getInstance(MyApplication.getAppContext()) }

    private fun manageCacheGiftImage(info1: SubscriptionInfo?, info2: SubscriptionInfo?) {
        // Equal URLs, including both null, need no preload, so the method returns early.
        if (info1?.active?.giftImage == info2?.active?.giftImage) return

        // A null new URL skips preloading, even when the old record had an image.
        info2?.active?.giftImage?.let { newUrl ->
            val context = MyApplication.getAppContext()
            Glide.get(context).requestManagerRetriever.get(context).load(newUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
        }
    }

    private suspend fun shouldGetSubscriptionInfoAfterGetUrl(): Boolean {
        val cachedInfo = preference.getSubscriptionInfo()
        val isAuthenticated = shouldGetSubscriptionsInfo()

        // After getting the URL, an active cached subscription blocks the network call.
        val required = isAuthenticated && cachedInfo?.active == null
        return required
    }

    private suspend fun shouldGetSubscriptionInfoFromHome(): Boolean {
        val cachedInfo = preference.getSubscriptionInfo()
        val isAuthenticated = shouldGetSubscriptionsInfo()

        // From home, the method also refetches inside the renewal window, even when an active
        // record is cached.
        val required = isAuthenticated && (isInRenewalTime() || cachedInfo?.active == null)
        return required
    }

    override suspend fun fetchSubscriptionsInfo(): ApiResult<SubscriptionInfo> {

        val result = ApiCaller.callApi {
            val service = retrofitClient.create(PaymentApi::class.java)
            service.getSubscriptionInfo()
        }

        // Only a success with non-null data is saved; failures and empty bodies leave the cache as
        // it was.
        if (result is ApiResult.Success) result.data?.let { saveSubscriptionsInfo(it) }

        // A success without a body cannot be told apart from one with it by callers.
        @Suppress("UNCHECKED_CAST")
        return result as ApiResult<SubscriptionInfo>
    }

    override suspend fun fetchSubscriptionsInfoAfterGetUrl(): ApiResult<SubscriptionInfo>? {
        return if (shouldGetSubscriptionInfoAfterGetUrl()) {
            fetchSubscriptionsInfo()
        } else {
            null
        }
    }

    override suspend fun fetchSubscriptionsInfoFromHome(): ApiResult<SubscriptionInfo>? {
        return if (shouldGetSubscriptionInfoFromHome()) {
            fetchSubscriptionsInfo()
        } else {
            null
        }
    }

    fun isInRenewalTime(): Boolean {

        val cacheInfo = preference.getSubscriptionInfo()
        // A cached reserve means this is never treated as renewal time.
        if (cacheInfo?.reserve != null) return false

        val expireTimeString = preference.preferences.getString("expire_date", "")!!
        // The stored value is in seconds, so it is scaled to milliseconds. An empty value gives 0,
        // which is in the past, so the result is false.
        val expireDateInMills =
            if (StringUtils2.isEmpty(expireTimeString)) 0L else expireTimeString.toLong() * 1000

        val daysRemain = preference.getInitialAppConfig().subscription.renewalDays.toLong()

        val timeZone: TimeZone = TimeZone.getDefault()
        val date = Calendar.getInstance(timeZone)
        val nowTimeInMills = date.timeInMillis

        // With renewalDays 3 and expiry 2 days away, 172800000 < 259200000 gives true. Once expiry
        // has passed, the first condition gives false.
        val timeRemainInMills = expireDateInMills - nowTimeInMills

        // 86400000 ms is one day
        return expireDateInMills > nowTimeInMills && timeRemainInMills < daysRemain * 86400000L
    }

    fun remainingDaysToSubscriptionEnd(): Int {

        val expireTimeString = preference.preferences.getString("expire_date", "")!!
        val expireDateInMills =
            if (StringUtils2.isEmpty(expireTimeString)) 0L else expireTimeString.toLong() * 1000

        val timeZone: TimeZone = TimeZone.getDefault()
        val date = Calendar.getInstance(timeZone)
        val nowTimeInMills = date.timeInMillis

        // Integer division truncates toward zero before adding one. For example, 36 hours left
        // gives 1 + 1 = 2, and 10 hours past expiry gives 0 + 1 = 1.
        return (((expireDateInMills - nowTimeInMills) / (86400000L)) + 1)
            .toInt()
    }

    override suspend fun saveSubscriptionsInfo(info: SubscriptionInfo) {
        // The old record must be read before it is overwritten, or the image comparison would
        // always see equal URLs.
        manageCacheGiftImage(preference.getSubscriptionInfo(), info)

        preference.setSubscriptionInfo(info)
    }

    override suspend fun shouldGetSubscriptionsInfo(): Boolean {
        val manager = PaymentManager(MyApplication.getAppContext())

        val isAuthenticated = manager.hasAuthenticated()
        val isDigramMode = FontConfig.isFontEnabled

        // A fetch is allowed only when authenticated and when FontConfig.isFontEnabled is false.
        val required = isAuthenticated && !isDigramMode

        return required
    }
}
