/*
 * Top-level app configuration parsed by Gson, grouping subscription, timeouts, work-manager
 * constraints, poll interval, changelog and Sentry settings. Subscription and timeouts fall back
 * to default instances, but work-manager constraints, changelog and Sentry config stay null when
 * missing, so readers must handle null.
 */
package com.prilavel.home.data.model

import com.prilavel.update.data.models.AppChangelogConfigModel
import com.google.gson.annotations.SerializedName

data class InitialAppConfigModel(
    @SerializedName("subscription")
    val subscription: Subscription = Subscription(),
    @SerializedName("apiTimeout")
    val apiTimeout: ApiTimeout = ApiTimeout(),
    @SerializedName("downloadTimeout")
    val downloadTimeout: DownloadTimeout = DownloadTimeout(),
    @SerializedName("workManagerConstraints")
    var workManagerConstraints: WorkManagerConstraints? = null,

    @SerializedName("pollInterval")
    val pollInterval: Int = 360,

    @SerializedName("appChangelogConfig")
    var appChangelogConfigModel: AppChangelogConfigModel? = null,

    @SerializedName("sentry")
    var sentry: SentryConfig? = null

)
