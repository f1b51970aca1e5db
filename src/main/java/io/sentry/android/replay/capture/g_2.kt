package io.sentry.android.replay.capture

import android.content.Context
import app.api2.HablApiConfig
import com.prilavel.download.data.dataSource.remote.FreeSoundApi

/**
 * Shrinker-named holder of the free-sound remote source: a is the context, b the FreeSoundApi
 * service, created on first use (download/repository/FreeSoundDataContinuation reads it).
 */
class g_2(@JvmField val a: Context) {
    @JvmField
    val b: Lazy<FreeSoundApi> = lazy {
        HablApiConfig.getInstance().createService(FreeSoundApi::class.java)
    }
}
