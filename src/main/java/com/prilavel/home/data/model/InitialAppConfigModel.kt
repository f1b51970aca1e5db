package com.prilavel.home.data.model

import com.prilavel.update.data.models.AppChangelogConfigModel
import d2.b_2

/**
 * Subscription and both timeout groups default to full instances and pollInterval to 360;
 * workManagerConstraints, appChangelogConfigModel and sentry stay null when absent.
 */
data class InitialAppConfigModel(
    @b_2("subscription")
    val subscription: Subscription = Subscription(),
    @b_2("apiTimeout")
    val apiTimeout: ApiTimeout = ApiTimeout(),
    @b_2("downloadTimeout")
    val downloadTimeout: DownloadTimeout = DownloadTimeout(),
    @b_2("workManagerConstraints")
    var workManagerConstraints: WorkManagerConstraints? = null,

    @b_2("pollInterval")
    val pollInterval: Int = 360,

    @b_2("appChangelogConfig")
    var appChangelogConfigModel: AppChangelogConfigModel? = null,

    @b_2("sentry")
    var sentry: SentryConfig? = null

)
