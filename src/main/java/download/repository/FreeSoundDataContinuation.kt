/*
 * Forces the holder's lazy FreeSoundApi and returns the result of calling getFreeSoundData on it.
 */
package download.repository

import com.prilavel.download.data.dataSource.remote.FreeSoundApi
import io.sentry.android.replay.capture.g_2

suspend fun callFreeSoundData(holder: g_2): Any? {
    return (holder.b as Lazy<FreeSoundApi>).value.getFreeSoundData()
}
