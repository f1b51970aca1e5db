package telralor.data

import api.MainApiConfig
import com.prilavel.telralor.data.remote.TelralorApiHandler

/**
 * Use case for participating in favorite telralor.
 */
class FavoriteParticipateRequest(
    private val repository: FavoriteTelralorRepository,
    private val telralorId: Int,
    private val pageCount: Int
) {
    suspend operator fun invoke(): Any? {
        val service = MainApiConfig.getInstance().createService(TelralorApiHandler::class.java)
        // Id and page count go out as decimal strings, e.g. telralor 12 with 7 pages sends "12", "7".
        return service.callGetTelralorPagesParticipate(telralorId.toString(), pageCount.toString())
    }
}
